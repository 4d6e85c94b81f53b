/*
 * Maps FeedTypeInputPreference objects to and from a three-column SQLite table keyed by
 * _feedTypeId, as a ModelAdapter. The static Property fields describe the columns for query
 * building. The bind methods fill the placeholders of the SQL strings further down, so each bind
 * order must match the column order in its string. loadFromCursor turns a result row back into an
 * instance, and exists, update and delete all find a row by the same _feedTypeId key.
 */
package nl.bribelor.torrerio.model.entity.feed;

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

import statement.BindableStatement;

import sql.SqlUtils;

import registry.DatabaseRegistry;

public final class FeedTypeInputPreference_Table extends ModelAdapter<FeedTypeInputPreference> {
    public static final Property _feedTypeId;
    public static final Property _ageInWeeks;
    public static final Property _count;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        _feedTypeId = new Property(FeedTypeInputPreference.class, "_feedTypeId");
        _ageInWeeks = new Property(FeedTypeInputPreference.class, "_ageInWeeks");
        _count = new Property(FeedTypeInputPreference.class, "_count");

        // Listed in the same order as the columns in the CREATE and INSERT statements.
        ALL_COLUMN_PROPERTIES =
                new IProperty[]{_feedTypeId, _ageInWeeks, _count};
    }

    public FeedTypeInputPreference_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * The offset i shifts every placeholder index. With i = 0 the three fields fill ?1..?3 of the
     * INSERT; a nonzero i moves them all later in a larger statement. Null fields are bound as SQL
     * NULL.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement sqlStatement, FeedTypeInputPreference modelClass, int i) {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongOrNull(1 + i, modelClass._feedTypeId);
        statement.bindLongOrNull(2 + i, modelClass._ageInWeeks);
        statement.bindLongOrNull(3 + i, modelClass._count);
    }

    /**
     * The UPDATE string has four placeholders: three SET values, then the WHERE key. _feedTypeId
     * is bound at 1 and at 4, so the row is found by its current key and the key column is
     * rewritten with the same value.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement sqlStatement, FeedTypeInputPreference modelClass) {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongOrNull(1, modelClass._feedTypeId);
        statement.bindLongOrNull(2, modelClass._ageInWeeks);
        statement.bindLongOrNull(3, modelClass._count);
        statement.bindLongOrNull(4, modelClass._feedTypeId);
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement sqlStatement, FeedTypeInputPreference modelClass) {
        ((BindableStatement) sqlStatement).bindLongOrNull(1, modelClass._feedTypeId);
    }

    /**
     * Keys use the same backtick quoting as the column names in the SQL strings.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, FeedTypeInputPreference modelClass) {
        values.put("`_feedTypeId`", modelClass._feedTypeId);
        values.put("`_ageInWeeks`", modelClass._ageInWeeks);
        values.put("`_count`", modelClass._count);
    }

    /**
     * Selects from this table filtered only by the primary-key condition, so the other two fields
     * play no part in the answer.
     */
    @Override
    public final boolean exists(FeedTypeInputPreference modelClass, SqlDatabase databaseWrapper) {
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), FeedTypeInputPreference.class),
                new QueryCondition[]{getPrimaryConditionClause(modelClass)}, databaseWrapper);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Each column is read by name, and the OrNull getters leave a Long field null when the stored
     * value is NULL.
     */
    @Override
    public final void loadFromCursor(SqlCursor sqlCursor, FeedTypeInputPreference modelClass) {
        modelClass._feedTypeId = sqlCursor.getLongOrNull("_feedTypeId");
        modelClass._ageInWeeks = sqlCursor.getLongOrNull("_ageInWeeks");
        modelClass._count = sqlCursor.getLongOrNull("_count");
    }

    /**
     * A single equality on _feedTypeId, the only column in the PRIMARY KEY of the creation query.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(FeedTypeInputPreference modelClass) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_feedTypeId.eq(modelClass._feedTypeId));
        return conditionGroup;
    }

    public final Property getProperty(String columnName) {
        // Normalising to the quoted form lets callers pass either _count or `_count`. Any other
        // name reaches the default branch and throws IllegalArgumentException.
        String quotedName = NameUtils.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`_feedTypeId`": {
                return _feedTypeId;
            }
            case "`_count`": {
                return _count;
            }
            case "`_ageInWeeks`": {
                return _ageInWeeks;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`FeedTypeInputPreference`";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op when the table is already there, rather than an error.
        return "CREATE TABLE IF NOT EXISTS `FeedTypeInputPreference`(`_feedTypeId` INTEGER, `_ageInWeeks` INTEGER, `_count` INTEGER, PRIMARY KEY(`_feedTypeId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `FeedTypeInputPreference`(`_feedTypeId`,`_ageInWeeks`,`_count`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `FeedTypeInputPreference` SET `_feedTypeId`=?,`_ageInWeeks`=?,`_count`=? WHERE `_feedTypeId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FeedTypeInputPreference` WHERE `_feedTypeId`=?";
    }

    @Override
    public final Class<FeedTypeInputPreference> getModelClass() {
        return FeedTypeInputPreference.class;
    }

    @Override
    public final FeedTypeInputPreference newInstance() {
        // Returns the empty object that loadFromCursor then fills.
        return new FeedTypeInputPreference();
    }
}
