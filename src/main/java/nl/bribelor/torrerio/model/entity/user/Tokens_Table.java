/*
 * Maps Tokens objects to the `Tokens` table. It holds the table's CREATE, INSERT, UPDATE and
 * DELETE SQL and binds a model's fields into those statements by parameter position, or into
 * ContentValues by column name. _id is an autoincrement primary key, so the plain insert query
 * leaves it out and updateAutoIncrement writes the generated id back onto the model. The static
 * Property objects describe the three columns and serve getPrimaryConditionClause, getProperty and
 * exists. Each bind method must use the same positions as the SQL string it is paired with.
 */
package nl.bribelor.torrerio.model.entity.user;

import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;

import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;

import adapter.ModelAdapter;

import statement.BindableStatement;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import naming.NameUtils;

import registry.DatabaseRegistry;

import sql.SqlUtils;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import android.content.ContentValues;

public final class Tokens_Table extends ModelAdapter<Tokens> {
    public static final Property<Long> _id;
    public static final Property<String> _accessToken;
    public static final Property<String> _refreshToken;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public Tokens_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final void bindToContentValues(ContentValues values, Tokens model) {
        // _id goes in first and bindToInsertValues adds the other two, so these values cover all
        // three columns while insert values alone cover two.
        values.put("`_id`", model._id);
        this.bindToInsertValues(values, model);
    }

    public final void bindToDeleteStatement(SqlStatement statement, Tokens model) {
        // Fills the single placeholder of the DELETE query from getDeleteStatementQuery.
        Long id = model._id;
        ((BindableStatement) statement).bindLong(1, id);
    }

    /**
     * Positions are offset by start: with start 0 the tokens fill ?1 and ?2 of the insert query,
     * and bindToStatement passes 1 so they land on ?2 and ?3 after the id.
     */
    public final void bindToInsertStatement(SqlStatement statement, Tokens model, int start) {
        String accessToken = model._accessToken;
        BindableStatement bindable = (BindableStatement) statement;
        bindable.bindString(start + 1, accessToken);
        bindable.bindString(start + 2, model._refreshToken);
    }

    public final void bindToInsertValues(ContentValues values, Tokens model) {
        // _id is left out here, matching the insert query where the table assigns the id.
        values.put("`_accessToken`", model._accessToken);

        values.put("`_refreshToken`", model._refreshToken);


    }

    /**
     * Pairs with getCompiledStatementQuery, whose three placeholders are _id, _accessToken and
     * _refreshToken in that order.
     */
    public final void bindToStatement(SqlStatement statement, Tokens model) {
        Long id = model._id;
        BindableStatement bindable = (BindableStatement) statement;
        bindable.bindLong(1, id);
        this.bindToInsertStatement(bindable, model, 1);
    }

    public final void bindToUpdateStatement(SqlStatement statement, Tokens model) {
        Long id = model._id;
        BindableStatement bindable = (BindableStatement) statement;
        // Positions 1 to 3 fill the SET list and position 4 the WHERE clause, so the id is bound
        // twice: once as the new value and once to pick the row.
        bindable.bindLong(1, id);
        bindable.bindString(2, model._accessToken);
        bindable.bindString(3, model._refreshToken);
        Long whereId = model._id;
        bindable.bindLong(4, whereId);
    }

    public final ModelWriter createSingleModelSaver() {
        // Returns an AutoIncrementInsert writer, in line with _id being the table's autoincrement
        // key.
        return new AutoIncrementInsert();
    }

    public final boolean exists(Tokens model, SqlDatabase wrapper) {
        boolean result;
        // An id of zero or below returns false without a query, while a positive or null id runs
        // one. For example, _id = -1 gives false, and _id = 7 looks for the row whose _id is 7.
        if (model._id != null && model._id > 0L || model._id == null) {
            Database select = DatabaseRegistry.select();

            Query query = new Query(select, Tokens.class);

            QueryCondition[] conditions = new QueryCondition[]{this.getPrimaryConditionClause(model)};

            result = SqlUtils.exists(query, conditions, wrapper);
        } else {
            result = false;
        }

        return result;
    }


    public final Number getAutoIncrementingId(Tokens model) {
        return model._id;
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }


    public final ConditionGroup getPrimaryConditionClause(Tokens model) {
        ConditionGroup group = new ConditionGroup();
        // Only _id is used because it is the table's sole primary key column.
        group.and(_id.eq(model._id));
        return group;
    }

    public final Property getProperty(String columnName) {
        // The case labels are backtick-quoted, so the name is passed through
        // NameUtils.quoteIfNeeded first; any name other than the three columns throws
        // IllegalArgumentException.
        String quotedName = NameUtils.quoteIfNeeded(columnName);

        Property property;
        switch (quotedName) {
            case "`_id`":
                property = _id;

                break;
            case "`_accessToken`":
                property = _accessToken;

                break;
            case "`_refreshToken`":
                property = _refreshToken;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }

        return property;
    }


    public final void loadFromCursor(SqlCursor cursor, Tokens model) {
        // Overwrites all three fields of the given model from the cursor's current row, reading by
        // unquoted column names.
        model._id = cursor.getLongOrNull("_id");
        model._accessToken = cursor.getStringOrNull("_accessToken");
        model._refreshToken = cursor.getStringOrNull("_refreshToken");
    }

    public final Tokens newInstance() {
        return new Tokens();
    }

    public final void updateAutoIncrement(Tokens model, Number id) {
        // Accepts any Number and stores its long value, so an Integer id works as well.
        model._id = id.longValue();
    }

    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery this includes _id, which bindToStatement fills at
        // position 1.
        return "INSERT INTO `Tokens`(`_id`,`_accessToken`,`_refreshToken`) VALUES (?,?,?)";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Tokens`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_accessToken` TEXT, `_refreshToken` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Tokens` WHERE `_id`=?";
    }

    public final String getInsertStatementQuery() {
        // _id is omitted so the AUTOINCREMENT column assigns it; bindToInsertStatement fills the
        // two placeholders.
        return "INSERT INTO `Tokens`(`_accessToken`,`_refreshToken`) VALUES (?,?)";
    }

    public final Class<Tokens> getModelClass() {
        return Tokens.class;
    }

    public final String getTableName() {
        return "`Tokens`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Tokens` SET `_id`=?,`_accessToken`=?,`_refreshToken`=? WHERE `_id`=?";
    }

    static {
        // The properties are built once when the class loads, and ALL_COLUMN_PROPERTIES lists them
        // in the same order as the columns in the CREATE query.
        _id = new Property(Tokens.class, "_id");
        _accessToken = new Property(Tokens.class, "_accessToken");
        _refreshToken = new Property(Tokens.class, "_refreshToken");
        ALL_COLUMN_PROPERTIES = new IProperty[]{_id, _accessToken, _refreshToken};
    }
}
