/*
 * Holds one livestock preference: the ids of the chosen livestock, type, feed type and sachet,
 * plus quantity, age and feeding unit, all reached through plain getters and setters.
 */
package nl.bribelor.torrerio.model.entity.livestock;

public class LivestockPreference {

    /**
     * A primitive, so it is 0 until an id is set. The table adapter treats 0 or less as not yet
     * stored and writes the generated id back into this field.
     */
    protected long      _id;
    protected Long      _livestockId;
    protected Long      _livestockTypeId;
    protected Long      _feedTypeId;
    protected Long      _sachetId;
    protected Integer   _livestockQuantity;
    protected Integer   _livestockAge;
    protected Integer   _feedingUnit;

    public Long getFeedTypeId() {
        return _feedTypeId;
    }

    public Integer getFeedingUnit() {
        return _feedingUnit;
    }

    public Long getId() {
        return _id;
    }

    public Integer getLivestockAge() {
        return _livestockAge;
    }

    public Long getLivestockId() {
        return _livestockId;
    }

    public Integer getLivestockQuantity() {
        return _livestockQuantity;
    }

    public Long getLivestockTypeId() {
        return _livestockTypeId;
    }

    public Long getSachetId() {
        return _sachetId;
    }

    /**
     * Takes a primitive long, so this setter and the other id setters taking long cannot set a
     * value to null; only setSachetId accepts null.
     */
    public void setFeedTypeId(long _feedTypeId) {
        this._feedTypeId = _feedTypeId;
    }

    public void setFeedingUnit(Integer _feedingUnit) {
        this._feedingUnit = _feedingUnit;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public void setLivestockAge(Integer _livestockAge) {
        this._livestockAge = _livestockAge;
    }

    public void setLivestockId(long _livestockId) {
        this._livestockId = _livestockId;
    }

    public void setLivestockQuantity(Integer _livestockQuantity) {
        this._livestockQuantity = _livestockQuantity;
    }

    public void setLivestockTypeId(long _livestockTypeId) {
        this._livestockTypeId = _livestockTypeId;
    }

    public void setSachetId(Long _sachetId) {
        this._sachetId = _sachetId;
    }
}
