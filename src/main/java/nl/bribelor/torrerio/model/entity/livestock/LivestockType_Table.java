/*
 * Converts LivestockType objects to and from rows of the `LivestockType` table. It holds the SQL
 * for create, insert, update and delete, binds a model's fields into those statements'
 * placeholders, and copies cursor columns back into a model. Every binder, the cursor loader and
 * each SQL string list the columns in the same order (_id, _referenceName, _active, _livestockId),
 * so changing a column means changing all of them. Rows are found by _id alone.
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

public final class LivestockType_Table extends ModelAdapter<LivestockType> {
    public static final Property _id = new Property(LivestockType.class, "_id");
    public static final Property _referenceName = new Property(LivestockType.class, "_referenceName");
    public static final Property _active = new Property(LivestockType.class, "_active");
    public static final Property _livestockId = new Property(LivestockType.class, "_livestockId");
    /**
     * getAllColumnProperties returns this same array rather than a copy, so callers share it and
     * must not modify it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
           _id, _referenceName, _active, _livestockId
    };

    /**
     * Any name outside the four backticked cases, such as a column from another table, throws
     * IllegalArgumentException instead of returning null.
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
            case "`_active`": {
                return _active;
            }
            case "`_livestockId`": {
                return _livestockId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public LivestockType_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Binds _id to index 1, the only placeholder in getDeleteStatementQuery; a null _id is bound
     * as SQL NULL, which matches no row.
     */
    public final void bindToDeleteStatement(SqlStatement statement, LivestockType model) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(1, id);
    }

    /**
     * Fills the four placeholders of getCompiledStatementQuery at start+1 to start+4, so with
     * start 0 _id goes to index 1 and _livestockId to index 4; null fields bind as SQL NULL.
     */
    public final void bindToInsertStatement(SqlStatement statement, LivestockType model, int start) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(start + 1, id);
        ((BindableStatement)statement).bindStringOrNull(start + 2, model._referenceName);

        Integer active = model._active;
        ((BindableStatement)statement).bindNumberOrNull(start + 3, active);
        Long livestockId = model._livestockId;
        ((BindableStatement)statement).bindNumberOrNull(start + 4, livestockId);
    }

    /**
     * Keys are the backticked column names, and null fields are put as null entries rather than
     * skipped.
     */
    public final void bindToInsertValues(ContentValues values, LivestockType model) {
        Long id = model._id;
        values.put("`_id`", id);
        values.put("`_referenceName`", model._referenceName);

        Integer active = model._active;
        values.put("`_active`", active);
        Long livestockId = model._livestockId;
        values.put("`_livestockId`", livestockId);
    }

    /**
     * Indices 1 to 4 fill the SET list in column order, and index 5 fills WHERE `_id`=?.
     */
    public final void bindToUpdateStatement(SqlStatement statement, LivestockType model) {
        Long id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(1, id);
        ((BindableStatement)statement).bindStringOrNull(2, model._referenceName);

        Integer active = model._active;
        ((BindableStatement)statement).bindNumberOrNull(3, active);
        Long livestockId = model._livestockId;
        ((BindableStatement)statement).bindNumberOrNull(4, livestockId);
        // The WHERE key is also the model's current _id, so after _id changes on a model the
        // update targets the row with the new id, not the old one.
        id = model._id;
        ((BindableStatement)statement).bindNumberOrNull(5, id);
    }

    /**
     * Asks SqlUtils.exists whether a LivestockType row matches the primary-key condition, running
     * the check on the given wrapper.
     */
    public final boolean exists(LivestockType model, SqlDatabase wrapper) {
        Database database = DatabaseRegistry.select();
        Query query = new Query(database, LivestockType.class);
        return SqlUtils.exists(query, new QueryCondition[]{getPrimaryConditionClause(model)}, wrapper);
    }

    public final ConditionGroup getPrimaryConditionClause(LivestockType model) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(model._id));
        return conditionGroup;
    }

    /**
     * Reads columns by bare name and overwrites every field; the boxed types let SQL NULL arrive
     * as null.
     */
    public final void loadFromCursor(SqlCursor cursor, LivestockType model) {
        model._id = cursor.getLongOrNull("_id");
        model._referenceName = cursor.getStringOrNull("_referenceName");
        model._active = cursor.getIntOrNull("_active");
        model._livestockId = cursor.getLongOrNull("_livestockId");
    }

    @Override
    public final LivestockType newInstance() {
        return new LivestockType();
    }

    @Override
    public final String getTableName() {
        String tableName = "`LivestockType`";
        return tableName;
    }

    @Override
    public final Class<LivestockType> getModelClass() {
        Class<LivestockType> modelClass = LivestockType.class;
        return modelClass;
    }

    @Override
    public final String getCompiledStatementQuery() {
        String insertQuery = "INSERT INTO `LivestockType`(`_id`,`_referenceName`,`_active`,`_livestockId`) VALUES (?,?,?,?)";
        return insertQuery;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this harmless on an existing database. In SQLite an INTEGER primary
        // key stands for the rowid, so inserting a null _id gets a new id.
        String creationQuery = "CREATE TABLE IF NOT EXISTS `LivestockType`(`_id` INTEGER, `_referenceName` TEXT, `_active` INTEGER, `_livestockId` INTEGER, PRIMARY KEY(`_id`))";
        return creationQuery;
    }

    @Override
    public final String getUpdateStatementQuery() {
        String updateQuery = "UPDATE `LivestockType` SET `_id`=?,`_referenceName`=?,`_active`=?,`_livestockId`=? WHERE `_id`=?";
        return updateQuery;
    }

    @Override
    public final String getDeleteStatementQuery() {
        String deleteQuery = "DELETE FROM `LivestockType` WHERE `_id`=?";
        return deleteQuery;
    }
}
