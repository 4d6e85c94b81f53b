/*
 * Maps FeedType objects to and from a sixteen-column SQLite table keyed by _id, as a ModelAdapter.
 * Most fields pass straight through as long, double or string values. _dividerAbove is a Boolean
 * stored as an integer through a BooleanConverter that the constructor takes from the
 * DatabaseHolder. Writes go through that converter, while loadFromCursor compares the stored
 * integer with 1 directly. The bind methods fill placeholders in the column order of the INSERT
 * and UPDATE strings near the end, so adding or moving a column means changing the properties,
 * every binder, the cursor reader and those strings together.
 */
package nl.bribelor.torrerio.model.entity.feed;

import converter.BooleanConverter;
import converter.TypeConverter;

import naming.NameUtils;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;
import property.TypeConvertedProperty;
import property.TypeConverterGetter;

import adapter.ModelAdapter;

import statement.BindableStatement;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import sql.SqlUtils;

import registry.DatabaseRegistry;

public final class FeedType_Table extends ModelAdapter<FeedType> {
    public static final Property _id;
    public static final Property _referenceName;
    public static final Property _typeName;
    public static final Property _typeId;
    public static final Property _minAgeLimit;
    public static final Property _maxAgeLimit;

    public static final Property _firstCalculationAge;

    public static final Property _minUnit;
    public static final Property _maxUnit;
    public static final Property _defaultUnit;

    /**
     * Set once per adapter instance in the constructor. The static _dividerAbove property reaches
     * it through the registered adapter, because a static initializer cannot read an instance
     * field.
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    public static final TypeConvertedProperty _dividerAbove;

    public static final Property _extraNotes;

    public static final Property _creditCost;
    public static final Property _unitName;

    public static final Property _inputLayout;

    public static final Property _groupName;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        _id = new Property(FeedType.class, "_id");
        _referenceName = new Property(FeedType.class, "_referenceName");
        _typeName = new Property(FeedType.class, "_typeName");
        _typeId = new Property(FeedType.class, "_typeId");
        _minAgeLimit = new Property(FeedType.class, "_minAgeLimit");
        _maxAgeLimit = new Property(FeedType.class, "_maxAgeLimit");
        _firstCalculationAge = new Property(FeedType.class, "_firstCalculationAge");
        _minUnit = new Property(FeedType.class, "_minUnit");
        _maxUnit = new Property(FeedType.class, "_maxUnit");
        _defaultUnit = new Property(FeedType.class, "_defaultUnit");
        // The getter finds the converter lazily: it looks up the adapter registered for the model
        // class and casts it to FeedType_Table. It therefore works only once this adapter is the
        // one registered for FeedType; any other adapter type makes the cast throw
        // ClassCastException.
        _dividerAbove = new TypeConvertedProperty(FeedType.class,
                "_dividerAbove", new TypeConverterGetter() {
            // The Boolean converter is held by the registered table adapter instance
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                return ((FeedType_Table) FlowManager.getModelAdapter(modelClass)).global_typeConverterBooleanConverter;
            }
        });
        _extraNotes = new Property(FeedType.class, "_extraNotes");
        _creditCost = new Property(FeedType.class, "_creditCost");
        _unitName = new Property(FeedType.class, "_unitName");
        _inputLayout = new Property(FeedType.class, "_inputLayout");
        _groupName = new Property(FeedType.class, "_groupName");
        // Same order as the columns in the CREATE, INSERT and UPDATE statements.
        ALL_COLUMN_PROPERTIES = new IProperty[]{_id, _referenceName, _typeName, _typeId, _minAgeLimit, _maxAgeLimit, _firstCalculationAge, _minUnit, _maxUnit, _defaultUnit, _dividerAbove, _extraNotes, _creditCost, _unitName, _inputLayout, _groupName};
    }

    public FeedType_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast throws ClassCastException if the converter registered for Boolean is not a
        // BooleanConverter.
        global_typeConverterBooleanConverter = (BooleanConverter) databaseHolder.getTypeConverterForClass(Boolean.class);
    }

    /**
     * With offset i = 0 the fields fill ?1..?16 of the INSERT, and a nonzero i moves them all by
     * the same amount. _defaultUnit is bound as a double to match its REAL column.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement sqlStatement, FeedType modelClass, int i) {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongOrNull(1 + i, modelClass._id);
        statement.bindStringOrNull(2 + i, modelClass._referenceName);
        statement.bindStringOrNull(3 + i, modelClass._typeName);
        statement.bindLongOrNull(4 + i, modelClass._typeId);
        statement.bindLongOrNull(5 + i, modelClass._minAgeLimit);
        statement.bindLongOrNull(6 + i, modelClass._maxAgeLimit);
        statement.bindLongOrNull(7 + i, modelClass._firstCalculationAge);
        statement.bindLongOrNull(8 + i, modelClass._minUnit);
        statement.bindLongOrNull(9 + i, modelClass._maxUnit);
        statement.bindDoubleOrNull(10 + i, modelClass._defaultUnit);
        // A null Boolean skips the converter and is bound as SQL NULL. Otherwise the converter's
        // Integer result goes into the INTEGER column.
        Boolean bool = modelClass._dividerAbove;
        Integer num = null;
        if (bool != null) {
            num = global_typeConverterBooleanConverter.getDBValue(bool);
        }
        statement.bindLongOrNull(11 + i, num);
        statement.bindStringOrNull(12 + i, modelClass._extraNotes);
        // Bound with plain bindLong and no null case, so _creditCost always gets a number, unlike
        // the OrNull bindings around it.
        statement.bindLong(13 + i, modelClass._creditCost);
        statement.bindStringOrNull(14 + i, modelClass._unitName);
        statement.bindStringOrNull(15 + i, modelClass._inputLayout);
        statement.bindStringOrNull(16 + i, modelClass._groupName);
    }

    /**
     * Placeholders 1..16 are the SET values in column order and 17 is the WHERE key. _id is
     * therefore bound twice: once to find the row and once to write the same key back.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement sqlStatement, FeedType modelClass) {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongOrNull(1, modelClass._id);
        statement.bindStringOrNull(2, modelClass._referenceName);
        statement.bindStringOrNull(3, modelClass._typeName);
        statement.bindLongOrNull(4, modelClass._typeId);
        statement.bindLongOrNull(5, modelClass._minAgeLimit);
        statement.bindLongOrNull(6, modelClass._maxAgeLimit);
        statement.bindLongOrNull(7, modelClass._firstCalculationAge);
        statement.bindLongOrNull(8, modelClass._minUnit);
        statement.bindLongOrNull(9, modelClass._maxUnit);
        statement.bindDoubleOrNull(10, modelClass._defaultUnit);
        Boolean bool = modelClass._dividerAbove;
        Integer num = null;
        if (bool != null) {
            num = global_typeConverterBooleanConverter.getDBValue(bool);
        }
        statement.bindLongOrNull(11, num);
        statement.bindStringOrNull(12, modelClass._extraNotes);
        statement.bindLong(13, modelClass._creditCost);
        statement.bindStringOrNull(14, modelClass._unitName);
        statement.bindStringOrNull(15, modelClass._inputLayout);
        statement.bindStringOrNull(16, modelClass._groupName);
        statement.bindLongOrNull(17, modelClass._id);
    }

    /**
     * Binds the key to the single placeholder of the DELETE string.
     */
    @Override
    public final void bindToDeleteStatement(SqlStatement sqlStatement, FeedType modelClass) {
        ((BindableStatement) sqlStatement).bindLongOrNull(1, modelClass._id);
    }

    /**
     * Keys are backtick-quoted like the SQL column names, and _dividerAbove goes through the same
     * null-preserving conversion as the statement binders.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, FeedType modelClass) {
        values.put("`_id`", modelClass._id);
        values.put("`_referenceName`", modelClass._referenceName);
        values.put("`_typeName`", modelClass._typeName);
        values.put("`_typeId`", modelClass._typeId);
        values.put("`_minAgeLimit`", modelClass._minAgeLimit);
        values.put("`_maxAgeLimit`", modelClass._maxAgeLimit);
        values.put("`_firstCalculationAge`", modelClass._firstCalculationAge);
        values.put("`_minUnit`", modelClass._minUnit);
        values.put("`_maxUnit`", modelClass._maxUnit);
        values.put("`_defaultUnit`", modelClass._defaultUnit);
        Boolean bool = modelClass._dividerAbove;
        Integer num = null;
        if (bool != null) {
            num = global_typeConverterBooleanConverter.getDBValue(bool);
        }
        values.put("`_dividerAbove`", num);
        values.put("`_extraNotes`", modelClass._extraNotes);
        values.put("`_creditCost`", Integer.valueOf(modelClass._creditCost));
        values.put("`_unitName`", modelClass._unitName);
        values.put("`_inputLayout`", modelClass._inputLayout);
        values.put("`_groupName`", modelClass._groupName);
    }

    /**
     * Selects from this table filtered only by the _id condition, so no other field affects the
     * answer.
     */
    @Override
    public final boolean exists(FeedType modelClass, SqlDatabase databaseWrapper) {
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), FeedType.class),
                new QueryCondition[]{getPrimaryConditionClause(modelClass)}, databaseWrapper);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(SqlCursor sqlCursor, FeedType modelClass) {
        modelClass._id = sqlCursor.getLongOrNull("_id");
        modelClass._referenceName = sqlCursor.getStringOrNull("_referenceName");
        modelClass._typeName = sqlCursor.getStringOrNull("_typeName");
        modelClass._typeId = sqlCursor.getLongOrNull("_typeId");
        modelClass._minAgeLimit = sqlCursor.getIntOrNull("_minAgeLimit");
        modelClass._maxAgeLimit = sqlCursor.getIntOrNull("_maxAgeLimit");
        modelClass._firstCalculationAge = sqlCursor.getIntOrNull("_firstCalculationAge");
        modelClass._minUnit = sqlCursor.getIntOrNull("_minUnit");
        modelClass._maxUnit = sqlCursor.getIntOrNull("_maxUnit");
        // _defaultUnit is read from the underlying Android Cursor. getColumnIndex returns -1 when
        // the result has no such column; in that case, or on a NULL value, the field becomes null.
        // Otherwise the REAL value is read as a float and boxed.
        Cursor cursor = sqlCursor.cursor;
        int columnIndex = cursor.getColumnIndex("_defaultUnit");
        modelClass._defaultUnit = columnIndex == -1 || cursor.isNull(columnIndex)
                ? null : Float.valueOf(cursor.getFloat(columnIndex));
        // Reading _dividerAbove does not use the converter. A stored 1 gives true, and any other
        // integer, such as 0 or 2, gives false. A missing column or a NULL gives null.
        columnIndex = sqlCursor.getColumnIndex("_dividerAbove");
        if (columnIndex == -1 || sqlCursor.isNull(columnIndex)) {
            modelClass._dividerAbove = null;
        } else {
            modelClass._dividerAbove = sqlCursor.getInt(columnIndex) == 1;
        }
        modelClass._extraNotes = sqlCursor.getStringOrNull("_extraNotes");
        // A NULL stored value is read as 0 here, so the loaded _creditCost is a number rather than
        // null.
        modelClass._creditCost = sqlCursor.getIntOrZero("_creditCost");
        modelClass._unitName = sqlCursor.getStringOrNull("_unitName");
        modelClass._inputLayout = sqlCursor.getStringOrNull("_inputLayout");
        modelClass._groupName = sqlCursor.getStringOrNull("_groupName");
    }

    /**
     * A single equality on _id, the only column in the PRIMARY KEY of the creation query.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(FeedType modelClass) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(modelClass._id));
        return conditionGroup;
    }

    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass names with or without backticks. The order of the cases
        // has no effect, and an unknown name reaches the default branch and throws
        // IllegalArgumentException.
        String quotedName = NameUtils.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`_dividerAbove`": {
                return _dividerAbove;
            }
            case "`_extraNotes`": {
                return _extraNotes;
            }
            case "`_typeName`": {
                return _typeName;
            }
            case "`_maxUnit`": {
                return _maxUnit;
            }
            case "`_typeId`": {
                return _typeId;
            }
            case "`_id`": {
                return _id;
            }
            case "`_defaultUnit`": {
                return _defaultUnit;
            }
            case "`_creditCost`": {
                return _creditCost;
            }
            case "`_maxAgeLimit`": {
                return _maxAgeLimit;
            }
            case "`_firstCalculationAge`": {
                return _firstCalculationAge;
            }
            case "`_minUnit`": {
                return _minUnit;
            }
            case "`_minAgeLimit`": {
                return _minAgeLimit;
            }
            case "`_unitName`": {
                return _unitName;
            }
            case "`_inputLayout`": {
                return _inputLayout;
            }
            case "`_groupName`": {
                return _groupName;
            }
            case "`_referenceName`": {
                return _referenceName;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`FeedType`";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op on an existing table. _dividerAbove is an INTEGER
        // because it holds the converter's integer, and _defaultUnit is REAL because it is bound
        // as a double.
        return "CREATE TABLE IF NOT EXISTS `FeedType`(`_id` INTEGER, `_referenceName` TEXT, `_typeName` TEXT, `_typeId` INTEGER, `_minAgeLimit` INTEGER, `_maxAgeLimit` INTEGER, `_firstCalculationAge` INTEGER, `_minUnit` INTEGER, `_maxUnit` INTEGER, `_defaultUnit` REAL, `_dividerAbove` INTEGER, `_extraNotes` TEXT, `_creditCost` INTEGER, `_unitName` TEXT, `_inputLayout` TEXT, `_groupName` TEXT, PRIMARY KEY(`_id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Sixteen placeholders, one for each column in ALL_COLUMN_PROPERTIES order, filled by
        // bindToInsertStatement.
        return "INSERT INTO `FeedType`(`_id`,`_referenceName`,`_typeName`,`_typeId`,`_minAgeLimit`,`_maxAgeLimit`,`_firstCalculationAge`,`_minUnit`,`_maxUnit`,`_defaultUnit`,`_dividerAbove`,`_extraNotes`,`_creditCost`,`_unitName`,`_inputLayout`,`_groupName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seventeen placeholders: sixteen SET values followed by the WHERE key, filled by
        // bindToUpdateStatement.
        return "UPDATE `FeedType` SET `_id`=?,`_referenceName`=?,`_typeName`=?,`_typeId`=?,`_minAgeLimit`=?,`_maxAgeLimit`=?,`_firstCalculationAge`=?,`_minUnit`=?,`_maxUnit`=?,`_defaultUnit`=?,`_dividerAbove`=?,`_extraNotes`=?,`_creditCost`=?,`_unitName`=?,`_inputLayout`=?,`_groupName`=? WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by key alone; the single placeholder is filled by bindToDeleteStatement.
        return "DELETE FROM `FeedType` WHERE `_id`=?";
    }

    @Override
    public final Class<FeedType> getModelClass() {
        return FeedType.class;
    }

    /**
     * Returns the empty object that loadFromCursor then fills.
     */
    @Override
    public final FeedType newInstance() {
        return new FeedType();
    }
}
