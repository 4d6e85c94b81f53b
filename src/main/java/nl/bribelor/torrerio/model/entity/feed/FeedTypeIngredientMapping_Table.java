package nl.bribelor.torrerio.model.entity.feed;

import query.Condition;
import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;
import query.Select;
import query.Where;

import property.IProperty;
import property.Property;

import db.SqlStatement;
import db.SqlCursor;
import db.SqlDatabase;

import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;

import adapter.ModelAdapter;

import statement.BindableStatement;

import registry.DatabaseRegistry;

import naming.NameUtils;

import sql.SqlUtils;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Helper;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Table;

/**
 * Maps FeedTypeIngredientMapping to the `FeedTypeIngredientMapping` table, a join table with an
 * auto-increment id and two foreign-key columns. On write, the linked objects are reduced to their
 * ids: Ingredient through Ingredient_Helper.get_id, FeedType through its _id field. On read, each
 * non-null key is resolved by a separate query that loads the full Ingredient or FeedType. The
 * insert statement leaves out `_id` so the database assigns it, and updateAutoIncrement stores the
 * new id back on the model.
 */
public final class FeedTypeIngredientMapping_Table extends ModelAdapter {
    public static final Property _id = new Property(FeedTypeIngredientMapping.class, "_id");
    public static final Property ingredient__id = new Property(FeedTypeIngredientMapping.class, "ingredient__id");
    public static final Property feedType__id = new Property(FeedTypeIngredientMapping.class, "feedType__id");
    /**
     * Same order as the columns in getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, ingredient__id, feedType__id};

    public FeedTypeIngredientMapping_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final FeedTypeIngredientMapping newInstance() {
        return new FeedTypeIngredientMapping();
    }

    /**
     * Boxes the primitive id; an unsaved model reports 0.
     */
    public final Number getAutoIncrementingId(FeedTypeIngredientMapping model) {
        return Long.valueOf(model._id);
    }

    /**
     * Stores the database-assigned id back on the model as a long, truncating any fractional
     * Number.
     */
    public final void updateAutoIncrement(FeedTypeIngredientMapping model, Number number) {
        model._id = number.longValue();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Puts `_id` first and then the foreign keys, for writes that need the id. bindToInsertValues
     * alone leaves the id out.
     */
    public final void bindToContentValues(ContentValues values, FeedTypeIngredientMapping model) {
        values.put("`_id`", Long.valueOf(model._id));
        bindToInsertValues(values, model);
    }

    /**
     * A missing Ingredient or FeedType link is stored as SQL NULL rather than left out of the
     * values.
     */
    public final void bindToInsertValues(ContentValues values, FeedTypeIngredientMapping model) {
        Ingredient r0 = model.ingredient;
        if (r0 != null) {
            values.put("`ingredient__id`", Ingredient_Helper.get_id(r0));
        } else {
            values.putNull("`ingredient__id`");
        }
        FeedType r02 = model.feedType;
        if (r02 != null) {
            values.put("`feedType__id`", r02._id);
        } else {
            values.putNull("`feedType__id`");
        }
    }

    /**
     * Binds _id at position 1, then the foreign keys with offset 1, so they land at positions 2
     * and 3. This matches the three placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(SqlStatement sqlStatement, FeedTypeIngredientMapping model) {
        sqlStatement.bindLong(1, model._id);
        bindToInsertStatement(sqlStatement, model, 1);
    }

    public final void bindToDeleteStatement(SqlStatement sqlStatement, FeedTypeIngredientMapping model) {
        sqlStatement.bindLong(1, model._id);
    }

    /**
     * With i = 0, the ingredient id goes to position 1 and the feed type id to position 2,
     * matching the two placeholders of getInsertStatementQuery.
     */
    public final void bindToInsertStatement(SqlStatement sqlStatement, FeedTypeIngredientMapping model, int i) {
        Ingredient r0 = model.ingredient;
        if (r0 != null) {
            ((BindableStatement) sqlStatement).bindNullableLong(i + 1, Ingredient_Helper.get_id(r0));
        } else {
            sqlStatement.bindNull(i + 1);
        }
        FeedType r02 = model.feedType;
        if (r02 != null) {
            ((BindableStatement) sqlStatement).bindNullableLong(i + 2, r02._id);
        } else {
            sqlStatement.bindNull(i + 2);
        }
    }

    /**
     * Positions 1 to 3 fill the SET list and position 4 the WHERE id, matching
     * getUpdateStatementQuery.
     */
    public final void bindToUpdateStatement(SqlStatement sqlStatement, FeedTypeIngredientMapping model) {
        sqlStatement.bindLong(1, model._id);
        Ingredient r0 = model.ingredient;
        if (r0 != null) {
            ((BindableStatement) sqlStatement).bindNullableLong(2, Ingredient_Helper.get_id(r0));
        } else {
            sqlStatement.bindNull(2);
        }
        FeedType r02 = model.feedType;
        if (r02 != null) {
            ((BindableStatement) sqlStatement).bindNullableLong(3, r02._id);
        } else {
            sqlStatement.bindNull(3);
        }
        sqlStatement.bindLong(4, model._id);
    }

    /**
     * An id of 0 or less means the model was never saved, so false is returned without querying.
     * Otherwise the result depends on a row with that _id existing.
     */
    public final boolean exists(FeedTypeIngredientMapping model, SqlDatabase wrapper) {
        if (model._id > 0) {
            Database database = DatabaseRegistry.select();
            if (SqlUtils.exists(new Query(database, FeedTypeIngredientMapping.class), new QueryCondition[]{getPrimaryConditionClause(model)}, wrapper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each non-null foreign key costs one extra single-row query, so loading n mappings can run up
     * to 2n additional queries.
     */
    public final void loadFromCursor(SqlCursor cursor, FeedTypeIngredientMapping model) {
        model._id = cursor.getId();
        int columnIndex = cursor.getColumnIndex("ingredient__id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            model.ingredient = null;
        } else {
            // Builds a query on Ingredient restricted to the row whose _id equals the stored
            // ingredient__id.
            Database database = new Select(new IProperty[0]);
            QueryCondition[] conditionArr = new QueryCondition[0];
            Where select = new Where(new Query(database, Ingredient.class), conditionArr);
            Condition eq = Ingredient_Table._id.eq(cursor.getLong(columnIndex));
            ConditionGroup conditionGroup = select.conditionGroup;
            conditionGroup.and(eq);
            model.ingredient = (Ingredient) select.querySingle();
        }
        // A missing or NULL feedType__id sets feedType to null and ends the load early.
        int columnIndex2 = cursor.getColumnIndex("feedType__id");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            model.feedType = null;
            return;
        }
        // Same lookup pattern as the ingredient, against FeedType by FeedType_Table._id.
        Database database2 = new Select(new IProperty[0]);
        QueryCondition[] conditionArr2 = new QueryCondition[0];
        Where select2 = new Where(new Query(database2, FeedType.class), conditionArr2);
        Condition eq2 = FeedType_Table._id.eq(cursor.getLong(columnIndex2));
        ConditionGroup conditionGroup2 = select2.conditionGroup;
        conditionGroup2.and(eq2);
        model.feedType = (FeedType) select2.querySingle();
    }

    public final ConditionGroup getPrimaryConditionClause(FeedTypeIngredientMapping model) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(model._id));
        return conditionGroup;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`FeedTypeIngredientMapping`";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table names come from FlowManager at call time. Both foreign keys use NO
        // ACTION, so updating or deleting a referenced Ingredient or FeedType is not cascaded to
        // these rows.
        StringBuilder append = new StringBuilder("CREATE TABLE IF NOT EXISTS `FeedTypeIngredientMapping`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ingredient__id` INTEGER, `feedType__id` INTEGER, FOREIGN KEY(`ingredient__id`) REFERENCES ").append(FlowManager.getTableName(Ingredient.class)).append("(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`feedType__id`) REFERENCES ").append(FlowManager.getTableName(FeedType.class)).append("(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION");
        return append.append(");").toString();
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `FeedTypeIngredientMapping` SET `_id`=?,`ingredient__id`=?,`feedType__id`=? WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out `_id` so AUTOINCREMENT assigns it.
        return "INSERT INTO `FeedTypeIngredientMapping`(`ingredient__id`,`feedType__id`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes `_id` explicitly, bound through bindToStatement.
        return "INSERT INTO `FeedTypeIngredientMapping`(`_id`,`ingredient__id`,`feedType__id`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `FeedTypeIngredientMapping` WHERE `_id`=?";
    }

    @Override
    public final Class<FeedTypeIngredientMapping> getModelClass() {
        return FeedTypeIngredientMapping.class;
    }

    /**
     * Accepts quoted or unquoted names. Anything but the three columns throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String quoted = NameUtils.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`_id`":
                return _id;
            case "`ingredient__id`":
                return ingredient__id;
            case "`feedType__id`":
                return feedType__id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final ModelWriter createSingleModelSaver() {
        return new AutoIncrementInsert();
    }

    /**
     * The Object overloads below cast to FeedTypeIngredientMapping and delegate. Any other type
     * throws ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object obj) {
        bindToContentValues(contentValues, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object obj) {
        bindToInsertValues(contentValues, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public void bindToStatement(SqlStatement sqlStatement, Object obj) {
        bindToStatement(sqlStatement, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public void bindToInsertStatement(SqlStatement sqlStatement, Object obj, int i) {
        bindToInsertStatement(sqlStatement, (FeedTypeIngredientMapping) obj, i);
    }

    @Override
    public void bindToUpdateStatement(SqlStatement sqlStatement, Object obj) {
        bindToUpdateStatement(sqlStatement, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public void bindToDeleteStatement(SqlStatement sqlStatement, Object obj) {
        bindToDeleteStatement(sqlStatement, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public void updateAutoIncrement(Object obj, Number number) {
        updateAutoIncrement((FeedTypeIngredientMapping) obj, number);
    }

    @Override
    public Number getAutoIncrementingId(Object obj) {
        return getAutoIncrementingId((FeedTypeIngredientMapping) obj);
    }

    @Override
    public boolean exists(Object obj, SqlDatabase sqlDatabase) {
        return exists((FeedTypeIngredientMapping) obj, sqlDatabase);
    }

    @Override
    public void loadFromCursor(SqlCursor sqlCursor, Object obj) {
        loadFromCursor(sqlCursor, (FeedTypeIngredientMapping) obj);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(Object obj) {
        return getPrimaryConditionClause((FeedTypeIngredientMapping) obj);
    }
}
