/*
 * Holds one sachet's stored fields and converts its price between the stored value and the current
 * user's country. Price reads and writes look up the user and country on every call, while
 * setMixRatio and setWeight save the whole sachet at once through saveSachet. Checked state is not
 * kept on the sachet; it is worked out from PreferenceService, which holds the id of a single
 * preferred sachet.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import nl.bribelor.torrerio.model.entity.country.Country;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.UserService;

public class Sachet implements SelectableMarketItem {

    protected Long          _id;
    protected String       referenceName;
    protected String       groupNameReference;
    /**
     * Kept without any country factor; getPrice multiplies by the factor on the way out and
     * setPrice divides by it on the way in.
     */
    protected double        price;
    protected double        mixRatio;
    protected double        weight;

    @Override
    public String getGroupNameReference() {
        return groupNameReference;
    }

    @Override
    public Long getId() {
        return _id;
    }

    @Override
    public double getMixRatio() {
        return mixRatio;
    }

    // The stored price is scaled by the factor of the current user's country.
    @Override
    public double getPrice(DatabaseService databaseService, UserService userService) {
        // With no user service, no current user or no country for the user's id, the stored price
        // is returned unchanged.
        if (userService != null) {
            final User currentUser = userService.getCurrentUser();
            if (currentUser != null) {
                final Country country = databaseService.getCountryForId(currentUser.getCountry());

                return country != null ?
                    (price * country.getFactor())
                    : price;
            }
        }
        return price;
    }

    @Override
    public String getReferenceName() {
        return referenceName;
    }

    public double getWeight() { return weight; }

    public void setId(Long id) {
        this._id = id;
    }

    @Override
    public void setMixRatio(DatabaseService databaseService, double mixRatio) {
        this.mixRatio = mixRatio;
        databaseService.saveSachet(this);
    }

    /**
     * The inverse of getPrice: with factor 2, a shown price of 10 stores 5, and getPrice turns
     * that back into 10. Unlike setMixRatio and setWeight, it does not call saveSachet.
     */
    @Override
    public void setPrice(double price, DatabaseService databaseService, UserService userService) {
        if (userService != null) {
            final User currentUser = userService.getCurrentUser();
            if (currentUser != null) {
                final Country country = databaseService.getCountryForId(currentUser.getCountry());

                if (country != null) {
                    this.price = price / country.getFactor();
                    return;
                }
            }
        }
        this.price = price;
    }

    public void setWeight(DatabaseService databaseService, double weight) {
        this.weight = weight;
        databaseService.saveSachet(this);
    }

    @Override
    public boolean isChecked(PreferenceService preferenceService) {
        // Compares ids with equals, so this is false when no preferred sachet is set or when a
        // different sachet is preferred.
        return (preferenceService.getPreferredSachet() != null && preferenceService.getPreferredSachet().getId().equals(this._id));
    }

    @Override
    public void setChecked(PreferenceService preferenceService, boolean checked) {
        // Unchecking clears the preference only when this sachet is the preferred one.
        if (!checked && !isChecked(preferenceService)) {
            return;
        }
        // Checking stores this sachet's id and replaces any earlier preferred sachet; unchecking
        // the preferred one stores null.
        preferenceService.setPreferredSachet(checked ? this._id : null);
    }
}
