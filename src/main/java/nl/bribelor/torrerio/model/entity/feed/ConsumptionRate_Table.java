/*
 * Maps ConsumptionRate objects to and from the `ConsumptionRate` SQLite table. It holds the column
 * properties, the SQL text for create, insert, update and delete, and the binders that fill those
 * statements' placeholders from a model's fields. Each binder must use the same column order as
 * the SQL text it pairs with. loadFromCursor copies the columns of one cursor row back into a
 * model. The Boolean flag is the only column that goes through a type converter, taken from the
 * DatabaseHolder when the adapter is built.
 */
package nl.bribelor.torrerio.model.entity.feed;

import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;
import property.TypeConvertedProperty;
import property.TypeConverterGetter;

import adapter.ModelAdapter;

import converter.BooleanConverter;
import converter.TypeConverter;

import statement.BindableStatement;

import db.SqlStatement;
import db.SqlCursor;
import db.SqlDatabase;

import registry.DatabaseRegistry;

import naming.NameUtils;

import sql.SqlUtils;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

public final class ConsumptionRate_Table extends ModelAdapter {
    /**
     * The converter is looked up when it is needed. The model adapter registered for the field
     * type is cast to this class, and its BooleanConverter is read.
     */
    public static final TypeConvertedProperty _ignoreInTotal = new TypeConvertedProperty(ConsumptionRate.class, "_ignoreInTotal", new TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> fieldType) {
            return ((ConsumptionRate_Table) FlowManager.getModelAdapter(fieldType)).global_typeConverterBooleanConverter;
        }
    });
    public static final Property _id = new Property(ConsumptionRate.class, "_id");
    public static final Property _feedTypeId = new Property(ConsumptionRate.class, "_feedTypeId");
    public static final Property _startAge = new Property(ConsumptionRate.class, "_startAge");
    public static final Property _grams = new Property(ConsumptionRate.class, "_grams");
    public static final Property _extraNotes = new Property(ConsumptionRate.class, "_extraNotes");
    public static final Property _groupName = new Property(ConsumptionRate.class, "_groupName");
    /**
     * Same column order as getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, _feedTypeId, _startAge, _grams, _extraNotes, _groupName, _ignoreInTotal};
    private final BooleanConverter global_typeConverterBooleanConverter;

    public ConsumptionRate_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for Boolean.class is cast to BooleanConverter, so a converter of
        // any other class fails here with ClassCastException.
        this.global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final ConsumptionRate newInstance() {
        return new ConsumptionRate();
    }

    /**
     * Keys are backtick-quoted column names. _startAge is a primitive int, so it is boxed and
     * never stored as null. A null _ignoreInTotal is stored as SQL NULL; any other value goes
     * through the converter's getDBValue.
     */
    public final void bindToInsertValues(ContentValues values, ConsumptionRate model) {
        values.put("`_id`", model._id);
        values.put("`_feedTypeId`", model._feedTypeId);
        values.put("`_startAge`", Integer.valueOf(model._startAge));
        values.put("`_grams`", model._grams);
        values.put("`_extraNotes`", model._extraNotes);
        values.put("`_groupName`", model._groupName);
        Boolean l_ignoreInTotal = model._ignoreInTotal;
        Integer l_ignoreInTotal2;
        if (l_ignoreInTotal != null) {
            // If the converter field is null, this throws NullPointerException before the
            // conversion is attempted.
            this.global_typeConverterBooleanConverter.getClass();
            l_ignoreInTotal2 = global_typeConverterBooleanConverter.getDBValue(l_ignoreInTotal);
        } else {
            l_ignoreInTotal2 = null;
        }
        values.put("`_ignoreInTotal`", l_ignoreInTotal2);
    }

    /**
     * Binds _id to the single placeholder of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(SqlStatement sqlStatement, ConsumptionRate model) {
        Long l__id = model._id;
        ((BindableStatement) sqlStatement).bindNullableLong(1, l__id);
    }

    /**
     * The offset i shifts every position, so i = 0 binds positions 1 to 7 in the column order of
     * getCompiledStatementQuery. _grams is bound as a double, and _startAge is always bound
     * because it cannot be null.
     */
    public final void bindToInsertStatement(SqlStatement sqlStatement, ConsumptionRate model, int i) {
        Integer l_ignoreInTotal;
        Long l__id = model._id;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindNullableLong(i + 1, l__id);
        bindableStatement.bindNullableLong(i + 2, model._feedTypeId);
        bindableStatement.bindLong(i + 3, model._startAge);
        bindableStatement.bindNullableDouble(i + 4, model._grams);
        bindableStatement.bindNullableString(i + 5, model._extraNotes);
        bindableStatement.bindNullableString(i + 6, model._groupName);
        Boolean bool = model._ignoreInTotal;
        if (bool != null) {
            this.global_typeConverterBooleanConverter.getClass();
            l_ignoreInTotal = global_typeConverterBooleanConverter.getDBValue(bool);
        } else {
            l_ignoreInTotal = null;
        }
        bindableStatement.bindNullableLong(i + 7, l_ignoreInTotal);
    }

    /**
     * Positions 1 to 7 fill the SET list and position 8 fills the WHERE clause, so _id is bound
     * twice. With an unchanged id, the row matching the current _id is overwritten in place.
     */
    public final void bindToUpdateStatement(SqlStatement sqlStatement, ConsumptionRate model) {
        Integer l_ignoreInTotal;
        Long l__id = model._id;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindNullableLong(1, l__id);
        bindableStatement.bindNullableLong(2, model._feedTypeId);
        bindableStatement.bindLong(3, model._startAge);
        bindableStatement.bindNullableDouble(4, model._grams);
        bindableStatement.bindNullableString(5, model._extraNotes);
        bindableStatement.bindNullableString(6, model._groupName);
        Boolean bool = model._ignoreInTotal;
        if (bool != null) {
            this.global_typeConverterBooleanConverter.getClass();
            l_ignoreInTotal = global_typeConverterBooleanConverter.getDBValue(bool);
        } else {
            l_ignoreInTotal = null;
        }
        bindableStatement.bindNullableLong(7, l_ignoreInTotal);
        bindableStatement.bindNullableLong(8, model._id);
    }

    /**
     * Runs an existence query on this table, filtered by getPrimaryConditionClause. It is true
     * only when a row with the model's _id is found.
     */
    public final boolean exists(ConsumptionRate model, SqlDatabase wrapper) {
        Database database = DatabaseRegistry.select();
        return SqlUtils.exists(new Query(database, ConsumptionRate.class), new QueryCondition[]{getPrimaryConditionClause(model)}, wrapper);
    }

    /**
     * A column that is missing (index -1) or NULL leaves the matching object field null. _startAge
     * instead falls back to 0 through getIntOrZero.
     */
    public final void loadFromCursor(SqlCursor cursor, ConsumptionRate model) {
        model._id = cursor.getLongOrNull("_id");
        model._feedTypeId = cursor.getLongOrNull("_feedTypeId");
        model._startAge = cursor.getIntOrZero("_startAge");
        // _grams is read through the wrapped Android Cursor and boxed with Float.valueOf. It stays
        // null when the column is missing or NULL.
        Cursor cursor2 = cursor.cursor;
        int columnIndex = cursor2.getColumnIndex("_grams");
        model._grams = (columnIndex == -1 || cursor2.isNull(columnIndex)) ? null : Float.valueOf(cursor2.getFloat(columnIndex));
        model._extraNotes = cursor.getStringOrNull("_extraNotes");
        model._groupName = cursor.getStringOrNull("_groupName");
        int columnIndex2 = cursor.getColumnIndex("_ignoreInTotal");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            this.global_typeConverterBooleanConverter.getClass();
            model._ignoreInTotal = null;
            return;
        }
        BooleanConverter converter = this.global_typeConverterBooleanConverter;
        int value = cursor.getInt(columnIndex2);
        converter.getClass();
        // Only a stored 1 becomes true. Any other non-null integer, such as 0 or 2, becomes false,
        // and the converter is not called.
        model._ignoreInTotal = value == 1;
    }

    /**
     * Matches on _id alone, the table's only primary key column.
     */
    public final ConditionGroup getPrimaryConditionClause(ConsumptionRate model) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(model._id));
        return conditionGroup;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`ConsumptionRate`";
    }

    @Override
    public final String getCreationQuery() {
        // `_id` is an INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite a NULL id on insert
        // is given a new rowid.
        return "CREATE TABLE IF NOT EXISTS `ConsumptionRate`(`_id` INTEGER, `_feedTypeId` INTEGER, `_startAge` INTEGER, `_grams` REAL, `_extraNotes` TEXT, `_groupName` TEXT, `_ignoreInTotal` INTEGER, PRIMARY KEY(`_id`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven SET values and then the WHERE id, filled in that order by
        // bindToUpdateStatement.
        return "UPDATE `ConsumptionRate` SET `_id`=?,`_feedTypeId`=?,`_startAge`=?,`_grams`=?,`_extraNotes`=?,`_groupName`=?,`_ignoreInTotal`=? WHERE `_id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Seven placeholders, all columns including `_id`, filled by bindToInsertStatement.
        return "INSERT INTO `ConsumptionRate`(`_id`,`_feedTypeId`,`_startAge`,`_grams`,`_extraNotes`,`_groupName`,`_ignoreInTotal`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ConsumptionRate` WHERE `_id`=?";
    }

    @Override
    public final Class<ConsumptionRate> getModelClass() {
        return ConsumptionRate.class;
    }

    /**
     * The name is quoted before matching, so both "_grams" and "`_grams`" resolve. An unknown name
     * throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String quoted = NameUtils.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`_id`":
                return _id;
            case "`_feedTypeId`":
                return _feedTypeId;
            case "`_startAge`":
                return _startAge;
            case "`_grams`":
                return _grams;
            case "`_extraNotes`":
                return _extraNotes;
            case "`_groupName`":
                return _groupName;
            case "`_ignoreInTotal`":
                return _ignoreInTotal;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * The Object overloads below cast and delegate to the typed versions. Passing any other model
     * type throws ClassCastException.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Object obj) {
        bindToInsertValues(contentValues, (ConsumptionRate) obj);
    }

    @Override
    public void bindToInsertStatement(SqlStatement sqlStatement, Object obj, int i) {
        bindToInsertStatement(sqlStatement, (ConsumptionRate) obj, i);
    }

    @Override
    public void bindToUpdateStatement(SqlStatement sqlStatement, Object obj) {
        bindToUpdateStatement(sqlStatement, (ConsumptionRate) obj);
    }

    @Override
    public void bindToDeleteStatement(SqlStatement sqlStatement, Object obj) {
        bindToDeleteStatement(sqlStatement, (ConsumptionRate) obj);
    }

    @Override
    public boolean exists(Object obj, SqlDatabase sqlDatabase) {
        return exists((ConsumptionRate) obj, sqlDatabase);
    }

    @Override
    public void loadFromCursor(SqlCursor sqlCursor, Object obj) {
        loadFromCursor(sqlCursor, (ConsumptionRate) obj);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(Object obj) {
        return getPrimaryConditionClause((ConsumptionRate) obj);
    }
}
