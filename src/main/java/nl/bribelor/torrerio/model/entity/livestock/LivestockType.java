/*
 * A read-only holder for one livestock type's id, name, owning livestock id and active flag.
 */
package nl.bribelor.torrerio.model.entity.livestock;

public class LivestockType {

    protected Long      _id;
    protected String    _referenceName;
    protected Long      _livestockId;
    protected Integer   _active;

    public Long getId() {
        return _id;
    }

    public Long getLivestockId() {
        return _livestockId;
    }

    public String getReferenceName() {
        return _referenceName;
    }

    public boolean isActive() {
        // Only a stored value of exactly 1 counts as active; null or any other number is inactive.
        return _active != null && _active == 1;
    }
}
