/*
 * Holds one stored link between an ingredient id and a livestock id; the table adapter in this
 * package reads and fills its protected fields directly.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

public class IngredientLivestockPreference
{
   protected Long _id;

   protected Long _ingredientId;

   protected Long _livestockId;

   public Long getId()
   {
      return _id;
   }

   public Long getIngredientId()
   {
      return _ingredientId;
   }

   public void setLivestockId( Long livestockId )
   {
      _livestockId = livestockId;
   }

   public void setIngredientId( Long ingredientId )
   {
      _ingredientId = ingredientId;
   }
}
