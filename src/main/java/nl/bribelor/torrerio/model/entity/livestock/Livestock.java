/*
 * A read-only holder for one livestock entry's id, names and active flag.
 */
package nl.bribelor.torrerio.model.entity.livestock;

public class Livestock {

    protected Long      _id;
    protected String    _referenceName;
    protected String    _typeName;
    protected Integer   _active;

    public Long getId() {
        return _id;
    }

    public String getReferenceName() {
        return _referenceName;
    }

    public String getTypeName() {
        return _typeName;
    }

    public boolean isActive() {
        // Only a stored value of exactly 1 counts as active; null or any other number is inactive.
        return _active != null && _active == 1;
    }
}
