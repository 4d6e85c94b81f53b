/*
 * Maps Rule objects to the `Rule` table with three columns: id, rule text and feed type id. The
 * bind methods copy the three nullable fields into ContentValues or positional statement
 * parameters, using the null-aware binders so a null Long or String becomes SQL null, and
 * loadFromCursor reads them back by column name. Unlike an autoincrement table, the id is written
 * from the model's own value on insert, and every lookup, update and delete is keyed on it.
 */
package nl.bribelor.torrerio.model.entity.calculate;

import naming.NameUtils;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;

import adapter.ModelAdapter;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import registry.DatabaseRegistry;

import statement.BindableStatement;

import sql.SqlUtils;

/**
 * Table adapter for Rule
 */
public final class Rule_Table extends ModelAdapter<Rule> {

    public static final Property _id = new Property(Rule.class, "_id");
    
    public static final Property _rule = new Property(Rule.class, "_rule");
    
    public static final Property _feedTypeId = new Property(Rule.class, "_feedTypeId");
    
    /**
     * Order matches the column list in the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,_rule,_feedTypeId};
    
    public Rule_Table(DatabaseDefinition holderDefinition) {
        super(holderDefinition);
       
    }
    
    @Override
    public final Class<Rule> getModelClass() { return Rule.class; }
    
    @Override
    public final String getTableName() { return "`Rule`"; }
    
    @Override
    public final Rule newInstance() { return new Rule(); }
    
    public final Property getProperty(String name) {
        String quoted = NameUtils.quoteIfNeeded(name);
        // Only the backtick-quoted form produced by quoteIfNeeded matches a case; unknown names
        // throw IllegalArgumentException.
        switch (quoted) {
            case "`_id`": {
                return _id;
            }
            case "`_rule`": {
                return _rule;
            }
            case "`_feedTypeId`": {
                return _feedTypeId;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
    
    public final IProperty[] getAllColumnProperties() { return ALL_COLUMN_PROPERTIES; }
    
    @Override
    public final void bindToInsertValues(ContentValues values, Rule model) {
        values.put("`_id`", model._id);
        values.put("`_rule`", model._rule);
        values.put("`_feedTypeId`", model._feedTypeId);
    }
    
    /**
     * Parameters start at start + 1, so with start 0 the id, rule and feed type id land at 1, 2
     * and 3 as in getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement statement, Rule model, int start) {
        ((BindableStatement) statement).bindNumberOrNull((start + 1), model._id);
        ((BindableStatement) statement).bindStringOrNull((start + 2), model._rule);
        ((BindableStatement) statement).bindNumberOrNull((start + 3), model._feedTypeId);
    }
    
    /**
     * Parameter 4 is the WHERE id and gets the same value as the SET id at 1, so the row is
     * matched by the id it already has.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement statement, Rule model) {
        ((BindableStatement) statement).bindNumberOrNull(1, model._id);
        ((BindableStatement) statement).bindStringOrNull(2, model._rule);
        ((BindableStatement) statement).bindNumberOrNull(3, model._feedTypeId);
        ((BindableStatement) statement).bindNumberOrNull(4, model._id);
    }
    
    @Override
    public final void bindToDeleteStatement(SqlStatement statement, Rule model) {
        ((BindableStatement) statement).bindNumberOrNull(1, model._id);
    }
    
    @Override
    public final String getCreationQuery() {
        // PRIMARY KEY(`_id`) makes the id unique, so exists and the update and delete queries each
        // address at most one row.
        return "CREATE TABLE IF NOT EXISTS `Rule`(`_id` INTEGER, `_rule` TEXT, `_feedTypeId` INTEGER, PRIMARY KEY(`_id`))";
    }
    
    /**
     * Columns are read by name rather than position, so the order of columns in the query does not
     * matter.
     */
    @Override
    public final void loadFromCursor(SqlCursor cursor, Rule model) {
        model._id = cursor.getLongOrNull("_id");
        model._rule = cursor.getStringOrNull("_rule");
        model._feedTypeId = cursor.getLongOrNull("_feedTypeId");
    }
    
    @Override
    public final boolean exists(Rule model, SqlDatabase database) {
        // There is no id guard here, unlike the autoincrement table: the primary-key query runs
        // for every model passed in.
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), Rule.class),
        new QueryCondition[]{getPrimaryConditionClause(model)}, database);
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(Rule model) {
        ConditionGroup clause = new ConditionGroup();
        clause.and(_id.eq(model._id));
        return clause;
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Rule`(`_id`,`_rule`,`_feedTypeId`) VALUES (?,?,?)";
    }
    
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Rule` SET `_id`=?,`_rule`=?,`_feedTypeId`=? WHERE `_id`=?";
    }
    
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Rule` WHERE `_id`=?";
    }
    
}
