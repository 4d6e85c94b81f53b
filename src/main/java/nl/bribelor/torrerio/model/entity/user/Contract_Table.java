/*
 * Maps Contract objects to the `Contract` SQLite table for the DBFlow model adapter it extends,
 * with _id as the primary key. Static Property fields name the seven columns, and the adapter
 * binds object fields either to the numbered placeholders in its INSERT, UPDATE and DELETE SQL or
 * to ContentValues. The two Date fields are stored as INTEGER through the Date converter fetched
 * from the DatabaseHolder at construction. The _user reference is flattened to its _id in the
 * _user__id foreign-key column. Loading reverses this, rebuilding the dates from longs and the
 * user as a bare User holding only that id.
 */
package nl.bribelor.torrerio.model.entity.user;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;
import property.TypeConvertedProperty;
import property.TypeConverterGetter;

import adapter.ModelAdapter;

import converter.DateToLongConverter;
import converter.TypeConverter;

import naming.NameUtils;

import statement.BindableStatement;

import registry.DatabaseRegistry;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;

import sql.SqlUtils;

public final class Contract_Table extends ModelAdapter<Contract> {
    public static final Property<Long> _id = new Property<>(Contract.class, "_id");
    public static final Property<Long> _userId = new Property<>(Contract.class, "_userId");
    public static final Property<Long> _credits = new Property<>(Contract.class, "_credits");
    /**
     * Both date properties look up the adapter registered for the class through FlowManager at
     * call time and read its converter field, because a static initializer has no adapter instance
     * to use.
     */
    public static final TypeConvertedProperty<Long, Date> _startDate = new TypeConvertedProperty<>(Contract.class, "_startDate", new TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> cls) {
            return ((Contract_Table) FlowManager.getModelAdapter(cls)).global_typeConverterDateConverter;
        }
    });
    public static final TypeConvertedProperty<Long, Date> _expiryDate = new TypeConvertedProperty<>(Contract.class, "_expiryDate", new TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> cls) {
            return ((Contract_Table) FlowManager.getModelAdapter(cls)).global_typeConverterDateConverter;
        }
    });
    /**
     * Holds the id of the linked User object, not the _userId field. The two columns are written
     * independently and can differ.
     */
    public static final Property<Long> _user__id = new Property<>(Contract.class, "_user__id");
    public static final Property<String> _subscription = new Property<>(Contract.class, "_subscription");
    /**
     * The order matches the CREATE, INSERT and UPDATE column lists.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, _userId, _credits, _startDate, _expiryDate, _user__id, _subscription};
    private final DateToLongConverter global_typeConverterDateConverter;

    @Override
    public Class<Contract> getModelClass() {
        return Contract.class;
    }

    /**
     * Quotes the name with NameUtils.quoteIfNeeded and matches the backtick form, so `_credits`
     * returns _credits. Any unknown name throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String quotedName = NameUtils.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`_user__id`":
                return _user__id;
            case "`_startDate`":
                return _startDate;
            case "`_subscription`":
                return _subscription;
            case "`_id`":
                return _id;
            case "`_credits`":
                return _credits;
            case "`_userId`":
                return _userId;
            case "`_expiryDate`":
                return _expiryDate;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Casts the holder's Date converter to DateToLongConverter, so construction throws
     * ClassCastException when a different converter type is registered for Date.
     */
    public Contract_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.global_typeConverterDateConverter = (DateToLongConverter) holder.getTypeConverterForClass(Date.class);
    }

    /**
     * Matches rows by _id alone; exists uses this condition.
     */
    @Override
    public ConditionGroup getPrimaryConditionClause(Contract contract) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_id.eq(contract._id));
        return conditionGroup;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key's target table name is resolved through
        // FlowManager.getTableName(User.class) each time this query is built. NO ACTION means that
        // deleting or changing a User row does not cascade to contracts.
        return "CREATE TABLE IF NOT EXISTS `Contract`(`_id` INTEGER, `_userId` INTEGER, `_credits` INTEGER, `_startDate` INTEGER, `_expiryDate` INTEGER, `_user__id` INTEGER, `_subscription` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`_user__id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Binds to placeholders i+1 through i+7 in the column order of getCompiledStatementQuery, so
     * with i = 0, _id goes to 1 and _subscription to 7.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement sqlStatement, Contract contract, int i) {
        Long startTime;
        Long expiryTime;
        Long id = contract._id;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindLongOrNull(1 + i, id);
        bindableStatement.bindLongOrNull(i + 2, contract._userId);
        bindableStatement.bindLongOrNull(i + 3, contract._credits);
        // Each date goes through getDBValue only when it is non-null; a null date binds a null
        // Long.
        Date date = contract._startDate;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            startTime = global_typeConverterDateConverter.getDBValue(date);
        } else {
            startTime = null;
        }
        bindableStatement.bindLongOrNull(i + 4, startTime);
        Date expiryDate = contract._expiryDate;
        if (expiryDate != null) {
            this.global_typeConverterDateConverter.getClass();
            expiryTime = global_typeConverterDateConverter.getDBValue(expiryDate);
        } else {
            expiryTime = null;
        }
        bindableStatement.bindLongOrNull(i + 5, expiryTime);
        // Only the linked user's _id is written. With no linked user, the foreign-key slot i+6 is
        // bound to NULL explicitly.
        User user = contract._user;
        if (user != null) {
            bindableStatement.bindLongOrNull(i + 6, user._id);
        } else {
            bindableStatement.bindNull(i + 6);
        }
        bindableStatement.bindStringOrNull(i + 7, contract._subscription);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Contract`(`_id`,`_userId`,`_credits`,`_startDate`,`_expiryDate`,`_user__id`,`_subscription`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders 1 to 7 fill SET and placeholder 8 is the WHERE key. Both take contract._id, so
     * the row is found by its current id and _id is rewritten unchanged.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement sqlStatement, Contract contract) {
        Long id = contract._id;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindLongOrNull(1, id);
        bindableStatement.bindLongOrNull(2, contract._userId);
        bindableStatement.bindLongOrNull(3, contract._credits);
        Date date = contract._startDate;
        Long startTime;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            startTime = global_typeConverterDateConverter.getDBValue(date);
        } else {
            startTime = null;
        }
        bindableStatement.bindLongOrNull(4, startTime);
        Date expiryDate = contract._expiryDate;
        Long expiryTime;
        if (expiryDate != null) {
            this.global_typeConverterDateConverter.getClass();
            expiryTime = global_typeConverterDateConverter.getDBValue(expiryDate);
        } else {
            expiryTime = null;
        }
        bindableStatement.bindLongOrNull(5, expiryTime);
        // A null _user clears _user__id on update rather than keeping the stored value.
        User user = contract._user;
        if (user != null) {
            bindableStatement.bindLongOrNull(6, user._id);
        } else {
            bindableStatement.bindNull(6);
        }
        bindableStatement.bindStringOrNull(7, contract._subscription);
        bindableStatement.bindLongOrNull(8, contract._id);
    }

    /**
     * Binds _id into the single placeholder of getDeleteStatementQuery; a null id goes through
     * bindLongOrNull.
     */
    @Override
    public final void bindToDeleteStatement(SqlStatement sqlStatement, Contract contract) {
        ((BindableStatement) sqlStatement).bindLongOrNull(1, contract._id);
    }

    /**
     * Uses the same backtick-quoted keys as the SQL. A missing user is written with putNull, so
     * the key is still present in the ContentValues.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Contract contract) {
        Long startTime;
        Long expiryTime;
        contentValues.put("`_id`", contract._id);
        contentValues.put("`_userId`", contract._userId);
        contentValues.put("`_credits`", contract._credits);
        Date date = contract._startDate;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            startTime = global_typeConverterDateConverter.getDBValue(date);
        } else {
            startTime = null;
        }
        contentValues.put("`_startDate`", startTime);
        Date expiryDate = contract._expiryDate;
        if (expiryDate != null) {
            this.global_typeConverterDateConverter.getClass();
            expiryTime = global_typeConverterDateConverter.getDBValue(expiryDate);
        } else {
            expiryTime = null;
        }
        contentValues.put("`_expiryDate`", expiryTime);
        User user = contract._user;
        if (user != null) {
            contentValues.put("`_user__id`", user._id);
        } else {
            contentValues.putNull("`_user__id`");
        }
        contentValues.put("`_subscription`", contract._subscription);
    }

    /**
     * Checks for a row with the same _id by running a SELECT on Contract with
     * getPrimaryConditionClause.
     */
    @Override
    public final boolean exists(Contract contract, SqlDatabase sqlDatabase) {
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), Contract.class), new QueryCondition[]{getPrimaryConditionClause(contract)}, sqlDatabase);
    }

    @Override
    public final String getTableName() {
        return "`Contract`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Contract` SET `_id`=?,`_userId`=?,`_credits`=?,`_startDate`=?,`_expiryDate`=?,`_user__id`=?,`_subscription`=? WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Contract` WHERE `_id`=?";
    }

    /**
     * Long and string columns are read by name through the cursor's OrDefault getters. The dates
     * and the user link are read by index, where -1 means the cursor lacks the column and leaves
     * the field null.
     */
    @Override
    public final void loadFromCursor(SqlCursor sqlCursor, Contract contract) {
        Date startDate;
        Date expiryDate;
        contract._id = sqlCursor.getLongOrDefault("_id");
        contract._userId = sqlCursor.getLongOrDefault("_userId");
        contract._credits = sqlCursor.getLongOrDefault("_credits");
        int columnIndex = sqlCursor.getColumnIndex("_startDate");
        if (columnIndex != -1) {
            if (!sqlCursor.isNull(columnIndex)) {
                DateToLongConverter dateToLongConverter = this.global_typeConverterDateConverter;
                // The stored long is turned back into a Date with new Date(time), so it is read as
                // milliseconds since the epoch.
                long time = sqlCursor.getLong(columnIndex);
                dateToLongConverter.getClass();
                startDate = new Date(time);
            } else {
                this.global_typeConverterDateConverter.getClass();
                startDate = null;
            }
            contract._startDate = startDate;
        } else {
            this.global_typeConverterDateConverter.getClass();
            contract._startDate = null;
        }
        int columnIndex2 = sqlCursor.getColumnIndex("_expiryDate");
        if (columnIndex2 != -1) {
            if (!sqlCursor.isNull(columnIndex2)) {
                DateToLongConverter dateToLongConverter = this.global_typeConverterDateConverter;
                long time = sqlCursor.getLong(columnIndex2);
                dateToLongConverter.getClass();
                expiryDate = new Date(time);
            } else {
                this.global_typeConverterDateConverter.getClass();
                expiryDate = null;
            }
            contract._expiryDate = expiryDate;
        } else {
            this.global_typeConverterDateConverter.getClass();
            contract._expiryDate = null;
        }
        // A non-null _user__id produces a new User carrying only that id, with its other fields
        // left as the no-argument User constructor sets them. A NULL value or an absent column
        // sets _user to null.
        int columnIndex3 = sqlCursor.getColumnIndex("_user__id");
        if (columnIndex3 != -1) {
            if (!sqlCursor.isNull(columnIndex3)) {
                User user = new User();
                contract._user = user;
                user._id = sqlCursor.getLong(columnIndex3);
            } else {
                contract._user = null;
            }
        } else {
            contract._user = null;
        }
        contract._subscription = sqlCursor.getStringOrDefault("_subscription");
    }

    /**
     * Returns an empty Contract with no linked user, for loadFromCursor to fill.
     */
    @Override
    public final Contract newInstance() {
        return new Contract();
    }
}
