/*
 * Holds one stored row that ties an ingredient and a feed type to a ratio, a price and a creation
 * time. Its fields are protected so that the table adapter in this package can read and fill them
 * directly, including _id and _feedTypeId, which it reads without getters.
 */
package nl.bribelor.torrerio.model.entity.history;

import java.util.Date;

public class IngredientRatioHistory
{
    /**
     * This is a primitive, so a record that was never saved reads 0. The adapter's exists check
     * treats any value not above 0 as not stored.
     */
    protected long   _id;

    protected Date _creationDate;

    protected Long _feedTypeId;

    protected Long _ingredientId;

    protected Double _ratio;

    protected Double _price;

    public Date getCreationDate()
    {
        return _creationDate;
    }

    public Long getIngredientId()
    {
        return _ingredientId;
    }

    public Double getPrice()
    {
        return _price;
    }

    public Double getRatio()
    {
        return _ratio;
    }

    public void setCreationDate( Date creationDate )
    {
        _creationDate = creationDate;
    }

    public void setFeedTypeId( Long feedTypeId )
    {
        _feedTypeId = feedTypeId;
    }

    public void setIngredientId( Long ingredientId )
    {
        _ingredientId = ingredientId;
    }

    public void setPrice( Double value )
    {
        _price = value;
    }

    public void setRatio( Double value )
    {
        _ratio = value;
    }
}
