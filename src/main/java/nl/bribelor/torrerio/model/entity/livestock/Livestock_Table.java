/*
 * Converts Livestock objects to and from rows of the `Livestock` table. Each SQL string (create,
 * insert, update, delete) is paired with a binder that copies the model's fields into that
 * string's placeholders, and a loader copies cursor columns back. The columns run in one fixed
 * order (_id, _referenceName, _typeName, _active) across the property array, the binders, the
 * loader and the SQL, so they must change together. _id is the only key: delete, the update's
 * WHERE, exists and getPrimaryConditionClause all use it.
 */
package nl.bribelor.torrerio.model.entity.livestock;

import naming.NameUtils;

import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;

import adapter.ModelAdapter;

import android.content.ContentValues;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import statement.BindableStatement;

import registry.DatabaseRegistry;

import sql.SqlUtils;

public final class Livestock_Table extends ModelAdapter<Livestock> {
    public static final Property _id = new Property(Livestock.class, "_id");
    public static final Property _referenceName = new Property(Livestock.class, "_referenceName");
    public static final Property _typeName = new Property(Livestock.class, "_typeName");
    public static final Property _active = new Property(Livestock.class, "_active");
    /**
     * Shared by reference through getAllColumnProperties, so changing an element would affect
     * every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
           _id, _referenceName, _typeName, _active
    };

    /**
     * Returns one of the four static constants, so repeated lookups give the same object; unknown
     * names throw IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        // Column names are matched in their quoted form
        columnName = NameUtils.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`": {
                return _id;
            }
            case "`_referenceName`": {
                return _referenceName;
            }
            case "`_typeName`": {
                return _typeName;
            }
            case "`_active`": {
                return _active;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public Livestock_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Index 1 is the lone placeholder in getDeleteStatementQuery; a null _id binds NULL and
     * deletes nothing.
     */
    public final void bindToDeleteStatement(SqlStatement statement, Livestock model) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(1, id);
    }

    /**
     * The offset start moves all four indices: for start 2 the values land at 3, 4, 5 and 6, in
     * the INSERT column order.
     */
    public final void bindToInsertStatement(SqlStatement statement, Livestock model, int start) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(start + 1, id);
        ((BindableStatement)statement).bindStringOrNull(start + 2, model._referenceName);
        ((BindableStatement)statement).bindStringOrNull(start + 3, model._typeName);

        Integer active = model._active;
        ((BindableStatement)statement).bindNumberOrNull(start + 4, active);
    }

    /**
     * Same four values as bindToInsertStatement, keyed by backticked column names, with nulls kept
     * as entries.
     */
    public final void bindToInsertValues(ContentValues values, Livestock model) {
        Long id = model._id;
        values.put("`_id`", id);
        values.put("`_referenceName`", model._referenceName);
        values.put("`_typeName`", model._typeName);

        Integer active = model._active;
        values.put("`_active`", active);
    }

    /**
     * Binds the four SET values at 1 to 4, then binds the model's current _id again at 5 for the
     * WHERE clause, so a changed _id looks for a row under the new id.
     */
    public final void bindToUpdateStatement(SqlStatement statement, Livestock model) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(1, id);
        ((BindableStatement)statement).bindStringOrNull(2, model._referenceName);
        ((BindableStatement)statement).bindStringOrNull(3, model._typeName);

        Integer active = model._active;
        ((BindableStatement)statement).bindNumberOrNull(4, active);
        id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(5, id);
    }

    /**
     * True when SqlUtils.exists finds a Livestock row that meets the _id condition on the given
     * wrapper.
     */
    public final boolean exists(Livestock model, SqlDatabase wrapper) {
        Database database = DatabaseRegistry.select();
        Query query = new Query(database, Livestock.class);
        return SqlUtils.exists(query, new QueryCondition[]{getPrimaryConditionClause(model)}, wrapper);
    }

    /**
     * A group with one term, `_id` equal to the model's _id, which exists uses to pick the row.
     */
    public final ConditionGroup getPrimaryConditionClause(Livestock model) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(model._id));
        return conditionGroup;
    }

    /**
     * Overwrites all four fields from the current cursor row; nulls stay null because the fields
     * are boxed.
     */
    public final void loadFromCursor(SqlCursor cursor, Livestock model) {
        model._id = cursor.getLongOrNull("_id");
        model._referenceName = cursor.getStringOrNull("_referenceName");
        model._typeName = cursor.getStringOrNull("_typeName");
        model._active = cursor.getIntOrNull("_active");
    }

    @Override
    public final Livestock newInstance() {
        return new Livestock();
    }

    @Override
    public final String getTableName() {
        String tableName = "`Livestock`";
        return tableName;
    }

    @Override
    public final Class<Livestock> getModelClass() {
        Class<Livestock> modelClass = Livestock.class;
        return modelClass;
    }

    @Override
    public final String getCompiledStatementQuery() {
        String insertQuery = "INSERT INTO `Livestock`(`_id`,`_referenceName`,`_typeName`,`_active`) VALUES (?,?,?,?)";
        return insertQuery;
    }

    @Override
    public final String getCreationQuery() {
        // _typeName is plain TEXT with no constraint tying it to another table; IF NOT EXISTS
        // keeps repeat runs from failing.
        String creationQuery = "CREATE TABLE IF NOT EXISTS `Livestock`(`_id` INTEGER, `_referenceName` TEXT, `_typeName` TEXT, `_active` INTEGER, PRIMARY KEY(`_id`))";
        return creationQuery;
    }

    @Override
    public final String getUpdateStatementQuery() {
        String updateQuery = "UPDATE `Livestock` SET `_id`=?,`_referenceName`=?,`_typeName`=?,`_active`=? WHERE `_id`=?";
        return updateQuery;
    }

    @Override
    public final String getDeleteStatementQuery() {
        String deleteQuery = "DELETE FROM `Livestock` WHERE `_id`=?";
        return deleteQuery;
    }
}
