package nl.bribelor.torrerio.model.entity.calculate;

/**
 * Rule belonging to a feed type, stored as text
 */
public class Rule {
    /**
     * Boxed so a missing id stays null; the table has no AUTOINCREMENT, so the id normally comes
     * from the data.
     */
    protected Long _id;

    protected String _rule;

    protected Long _feedTypeId;

    /**
     * @return Id of rule
     */
    public Long getId() { return this._id; }

    /**
     * @return Text of the rule
     */
    public String getRule() { return this._rule; }
}
