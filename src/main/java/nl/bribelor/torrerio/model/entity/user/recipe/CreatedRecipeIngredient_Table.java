/*
 * Maps CreatedRecipeIngredient objects to and from the CreatedRecipeIngredient SQLite table
 * through a DBFlow model adapter. The static Property columns feed query building, the bind
 * methods fill SQL placeholders or ContentValues in the same column order as the statement
 * strings, and loadFromCursor fills a model from a result row. The link to the owning recipe is
 * stored only as its _id in _createdRecipe__id, and reading a row back yields a bare CreatedRecipe
 * holding just that id. The _id column autoincrements, so the plain insert omits it and
 * updateAutoIncrement writes the generated key back into the model.
 */
package nl.bribelor.torrerio.model.entity.user.recipe;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import registry.DatabaseRegistry;

import property.IProperty;
import property.Property;

import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;

import adapter.ModelAdapter;

import naming.NameUtils;
import sql.SqlUtils;

import statement.BindableStatement;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

public final class CreatedRecipeIngredient_Table extends ModelAdapter<CreatedRecipeIngredient> {

    public static final Property<Long> _id = new Property<>(CreatedRecipeIngredient.class, "_id");

    public static final Property<Long> _createdRecipe__id = new Property<>(CreatedRecipeIngredient.class, "_createdRecipe__id");

    public static final Property<String> _ingredientName = new Property<>(CreatedRecipeIngredient.class, "_ingredientName");

    public static final Property<Double> _weight = new Property<>(CreatedRecipeIngredient.class, "_weight");

    public static final Property<Double> _pricePerKg = new Property<>(CreatedRecipeIngredient.class, "_pricePerKg");

    /**
     * The order matches the table's column order and the placeholders of
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, _createdRecipe__id, _ingredientName, _weight, _pricePerKg};

    public CreatedRecipeIngredient_Table(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<CreatedRecipeIngredient> getModelClass() {
        return CreatedRecipeIngredient.class;
    }

    @Override
    public final String getTableName() {
        return "`CreatedRecipeIngredient`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final boolean exists(CreatedRecipeIngredient model, SqlDatabase wrapper) {
        // Runs the existence query only when _id is null or positive; a zero or negative _id
        // returns false without touching the database.
        return ((model._id != null && model._id > 0) || model._id == null) && SqlUtils.exists(new Query(DatabaseRegistry.select(), CreatedRecipeIngredient.class), new QueryCondition[]{getPrimaryConditionClause(model)}, wrapper);
    }

    @Override
    public final void bindToContentValues(ContentValues values, CreatedRecipeIngredient model) {
        // The explicit _id goes in first, and bindToInsertValues adds the remaining columns.
        values.put("`_id`", model._id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(SqlStatement statement, CreatedRecipeIngredient model) {
        ((BindableStatement) statement).bindNullableLong(1, model._id);
        // Offset 1 shifts the data columns to placeholders 2 to 5, after _id in slot 1, matching
        // the five-column getCompiledStatementQuery. With start 0, the same method fills the four
        // placeholders of getInsertStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CreatedRecipeIngredient model) {

        // Only the owner's _id is stored; a missing owner writes SQL NULL into the foreign key
        // column.
        if (model._createdRecipe != null) {
            values.put("`_createdRecipe__id`", model._createdRecipe._id);
        } else {
            values.putNull("`_createdRecipe__id`");
        }

        values.put("`_ingredientName`", model._ingredientName);

        values.put("`_weight`", model._weight);

        values.put("`_pricePerKg`", model._pricePerKg);
    }

    /**
     * start is the number of placeholders already used ahead of these columns; for example, start
     * 1 binds _createdRecipe__id at 2 and _pricePerKg at 5.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement statement, CreatedRecipeIngredient model, int start) {

        if (model._createdRecipe != null) {
            statement.bindLong(1 + start, model._createdRecipe._id);
        } else {
            statement.bindNull(1 + start);
        }

        ((BindableStatement) statement).bindString(2 + start, model._ingredientName);
        ((BindableStatement) statement).bindNullableDouble(3 + start, model._weight);
        ((BindableStatement) statement).bindNullableDouble(4 + start, model._pricePerKg);
    }

    /**
     * Binds six placeholders for getUpdateStatementQuery: the SET list takes _id and the four data
     * columns at 1 to 5, and the same _id goes again into 6 for the WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement statement, CreatedRecipeIngredient model) {
        ((BindableStatement) statement).bindNullableLong(1, model._id);

        if (model._createdRecipe != null) {
            statement.bindLong(2, model._createdRecipe._id);
        } else {
            statement.bindNull(2);
        }

        ((BindableStatement) statement).bindString(3, model._ingredientName);
        ((BindableStatement) statement).bindNullableDouble(4, model._weight);
        ((BindableStatement) statement).bindNullableDouble(5, model._pricePerKg);
        ((BindableStatement) statement).bindNullableLong(6, model._id);
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, CreatedRecipeIngredient model) {
        ((BindableStatement) statement).bindNullableLong(1, model._id);
    }

    @Override
    public final void updateAutoIncrement(CreatedRecipeIngredient model, Number id) {
        // Stores the key generated by the database so that later updates and deletes address this
        // row.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(CreatedRecipeIngredient model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final CreatedRecipeIngredient newInstance() {
        return new CreatedRecipeIngredient();
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager when the query is built. NO ACTION
        // means no cascading change is applied to ingredient rows when a recipe is updated or
        // deleted.
        return "CREATE TABLE IF NOT EXISTS `CreatedRecipeIngredient`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_createdRecipe__id` INTEGER, `_ingredientName` TEXT, `_weight` REAL, `_pricePerKg` REAL, FOREIGN KEY(`_createdRecipe__id`) REFERENCES "+ FlowManager.getTableName(CreatedRecipe.class)+"(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(SqlCursor cursor, CreatedRecipeIngredient model) {
        model._id = cursor.getLongOrNull("_id");

        // A missing column (index -1) or a NULL value leaves the owner null. Otherwise a
        // placeholder CreatedRecipe holding only _id is built, and its other fields stay unset;
        // calling getIngredients on it queries by that id.
        int index_createdRecipe__id = cursor.getColumnIndex("_createdRecipe__id");
        if (index_createdRecipe__id != -1 && !cursor.isNull(index_createdRecipe__id)) {
            model._createdRecipe = new CreatedRecipe();
            model._createdRecipe._id = cursor.getLong(index_createdRecipe__id);
        } else {
            model._createdRecipe = null;
        }

        model._ingredientName = cursor.getStringOrNull("_ingredientName");

        model._weight = cursor.getDoubleOrNull("_weight");

        model._pricePerKg = cursor.getDoubleOrNull("_pricePerKg");
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CreatedRecipeIngredient model) {
        // Rows are identified solely by _id, which the exists check and getDeleteStatementQuery
        // also rely on.
        ConditionGroup clause = new ConditionGroup();
        clause.and(_id.eq(model._id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CreatedRecipeIngredient`(`_id`,`_createdRecipe__id`,`_ingredientName`,`_weight`,`_pricePerKg`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits _id so that SQLite assigns the autoincrement key.
        return "INSERT INTO `CreatedRecipeIngredient`(`_createdRecipe__id`,`_ingredientName`,`_weight`,`_pricePerKg`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CreatedRecipeIngredient` SET `_id`=?,`_createdRecipe__id`=?,`_ingredientName`=?,`_weight`=?,`_pricePerKg`=? WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CreatedRecipeIngredient` WHERE `_id`=?";
    }

    @Override
    public final ModelWriter createSingleModelSaver() {
        return new AutoIncrementInsert();
    }

    public final Property getProperty(String nameKey) {
        // The key passes through NameUtils.quoteIfNeeded and is then matched against the
        // backtick-quoted column names; any other name throws IllegalArgumentException.
        switch (NameUtils.quoteIfNeeded(nameKey)) {
            case "`_id`":
                return _id;

            case "`_createdRecipe__id`":
                return _createdRecipe__id;

            case "`_ingredientName`":
                return _ingredientName;

            case "`_weight`":
                return _weight;

            case "`_pricePerKg`":
                return _pricePerKg;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
