/*
 * Describes one feed ingredient: display and reference names, a group name, a base price, and a
 * long list of numeric values kept in public fields. As a SelectableMarketItem it answers
 * selection and price queries. Its checked state lives in PreferenceService, and its price is
 * scaled by the factor of the current user's country, found through UserService and
 * DatabaseService. Ingredients carry no mix ratio, so the ratio accessors are fixed.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import nl.bribelor.torrerio.model.entity.country.Country;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.UserService;

public class Ingredient implements SelectableMarketItem
{
   /**
    * Nullable wrapper, so an ingredient without an assigned id reports null from getId.
    */
   protected Long _id;

   public int sortPriority;

   public String referenceName;

   public String name;

   public String groupNameReference;

   /**
    * isRoughage compares groupNameReference against this value.
    */
   public static String ROUGHAGE_GROUP_NAME = "roughage";

   /**
    * Base price before any country factor; getPrice and setPrice convert between this and the
    * user-facing value.
    */
   public double price;

   /**
    * This and each double field after it holds one numeric value for the ingredient, 0.0 until
    * set. No method in this class reads them.
    */
   public double vppi;

   public double oelh;

   public double oebr;

   public double deomni;

   public double digpomni;

   public double cho;

   public double sug;

   public double staew;

   public double ne2015kcal;

   public double ne2015mj;

   public double ewcvb2015;

   public double cp;

   public double dcysp;

   public double dlysp;

   public double dthrp;

   public double dtryp;

   public double dilep;

   public double dmcp;

   public double dvalp;

   public double dargp;

   public double dneaa;

   public double k;

   public double f_ash;

   public double f_cal;

   public double f_carb;

   public double f_cfat;

   public double f_cfib;

   public double f_cp;

   public double f_de;

   public double f_digp;

   public double f_dm;

   public double f_mois;

   public double f_nit;

   public double f_phos;

   public double f_sod;

   public double phetyr;

   public double dm;

   public double moist;

   public double opp;

   public double f_staew;

   public double f_phyt;

   public double c20;

   public double c182;

   public double ca;

   public double p;

    public double ip;

   public double na;

   public double cl;

   public double mc;

   public double ash;

   public double val;

   public double cys;

   public double ile;

   public double lys;

   public double arg;

   public double thr;

   public double trp;

   public double met;

   public double phe;

   public double tyr;

   public double leu;

   public double his;

   public double sidcys;

   public double sidile;

   public double sidlys;

   public double sidmc;

   public double sidthr;

   public double sidtrp;

   public double sidmet;

   public double sidneaa;

   public double cfat;

   public double cfibre;

   public double decat;

   public double dmetp;

   public double ailecat;

   public double alyscat;

   public double athrcat;

   public double atrpcat;

   public double aargcat;

   public double avalcat;

   public double aleucat;

   public double aphecat;

   public double atyrcat;

   public double amccat;

   public double ahiscat;

   public double acyscat;

   public double ametcat;

   public double pcat;

   public double aptcat;

   public String getName()
   {
      return name;
   }

   @Override
   public String getReferenceName()
   {
      return referenceName;
   }

   @Override
   public String getGroupNameReference()
   {
      return groupNameReference;
   }

   @Override
   public Long getId()
   {
      return _id;
   }

   @Override
   public double getMixRatio()
   {
      // Always 0.0, matching the no-op setter.
      return 0.0;
   }

    @Override
   public void setMixRatio( DatabaseService databaseService, double value )
   {
            // do nothing as ingredients have no mix ratio
   }

   @Override
   public boolean isChecked( PreferenceService preferenceService )
   {
      // Checked state is not kept on the object; each call asks the preference service.
      return preferenceService.isIngredientChecked( this );
   }

   @Override
   public void setChecked( PreferenceService preferenceService, boolean value )
   {
      preferenceService.setIngredient( this, value );
   }

    /**
     * Returns the base price times the factor of the current user's country. If the service, the
     * user or the country is null, the base price is returned unscaled. For example, a base price
     * of 10 with factor 1.2 gives 12.
     */
    @Override
    public double getPrice( DatabaseService databaseService, UserService userService )
    {
       if( userService != null )
       {
          User user = userService.getCurrentUser();
          if( user != null )
          {
             Country country = databaseService.getCountryForId( user.getCountry() );
             if( country != null )
             {
                return price * country.getFactor();
             }
          }
       }

       return price;
    }

    /**
     * The inverse of getPrice: the value is divided by the same country factor, so setPrice(12)
     * with factor 1.2 stores 10 and a later getPrice returns 12 again. Without a user or country,
     * the value is stored as is.
     */
    @Override
   public void setPrice( double value, DatabaseService databaseService, UserService userService )
   {
      if( userService != null )
      {
         User user = userService.getCurrentUser();
         if( user != null )
         {
            Country country = databaseService.getCountryForId( user.getCountry() );
            if( country != null )
            {
               price = value / country.getFactor();
               return;
            }
         }
      }

      price = value;
   }

   public boolean isRoughage()
   {
      // equals is called on the constant, so a null groupNameReference gives false instead of
      // throwing.
      return ROUGHAGE_GROUP_NAME.equals( groupNameReference );
   }

   public void setId( Long id )
   {
      this._id = id;
   }
}
