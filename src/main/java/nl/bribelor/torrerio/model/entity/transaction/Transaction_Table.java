/*
 * Maps Transaction objects to the `Transaction` SQLite table for the DBFlow model adapter it
 * extends. Static Property fields name each of the nine columns for query building. The adapter
 * instance supplies the SQL text for create, insert, update and delete, and binds object fields to
 * the numbered placeholders in that SQL. _purchaseToken is the primary key, so existence checks,
 * updates and deletes all match on it. The Date field _lastCheck is stored as an INTEGER through
 * the Date converter taken from the DatabaseHolder at construction, and is rebuilt from that long
 * when a cursor row is loaded.
 */
package nl.bribelor.torrerio.model.entity.transaction;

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

public final class Transaction_Table extends ModelAdapter<Transaction> {
    public static final Property<String> _orderId = new Property<>(Transaction.class, "_orderId");
    public static final Property<String> _packageName = new Property<>(Transaction.class, "_packageName");
    public static final Property<String> _productId = new Property<>(Transaction.class, "_productId");
    public static final Property<String> _purchaseTime = new Property<>(Transaction.class, "_purchaseTime");
    public static final Property<String> _purchaseState = new Property<>(Transaction.class, "_purchaseState");
    public static final Property<String> _developerPayload = new Property<>(Transaction.class, "_developerPayload");
    public static final Property<String> _purchaseToken = new Property<>(Transaction.class, "_purchaseToken");
    /**
     * The converter is an instance field, so this static property fetches it at call time. It asks
     * FlowManager for the adapter registered for the given class and casts it to
     * Transaction_Table, which throws ClassCastException if another adapter type is registered.
     */
    public static final TypeConvertedProperty<Long, Date> _lastCheck = new TypeConvertedProperty<>(Transaction.class, "_lastCheck", new TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> cls) {
            return ((Transaction_Table) FlowManager.getModelAdapter(cls)).global_typeConverterDateConverter;
        }
    });
    public static final Property<Integer> _tryCount = new Property<>(Transaction.class, "_tryCount");
    /**
     * The column order here matches the CREATE, INSERT and UPDATE statements below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_orderId, _packageName, _productId, _purchaseTime, _purchaseState, _developerPayload, _purchaseToken, _lastCheck, _tryCount};
    private final DateToLongConverter global_typeConverterDateConverter;

    @Override
    public Class<Transaction> getModelClass() {
        return Transaction.class;
    }

    /**
     * Passes the name through NameUtils.quoteIfNeeded before matching. Every case label is
     * backtick-quoted, so only names that come out in that form, such as `_tryCount`, match, and
     * any other name throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String quotedName = NameUtils.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`_productId`":
                return _productId;
            case "`_packageName`":
                return _packageName;
            case "`_orderId`":
                return _orderId;
            case "`_developerPayload`":
                return _developerPayload;
            case "`_purchaseTime`":
                return _purchaseTime;
            case "`_purchaseState`":
                return _purchaseState;
            case "`_purchaseToken`":
                return _purchaseToken;
            case "`_tryCount`":
                return _tryCount;
            case "`_lastCheck`":
                return _lastCheck;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * The holder's converter for Date is cast to DateToLongConverter, so construction throws
     * ClassCastException if a different converter type is registered for Date.
     */
    public Transaction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.global_typeConverterDateConverter = (DateToLongConverter) holder.getTypeConverterForClass(Date.class);
    }

    /**
     * Builds the key condition that exists uses: a single equality on _purchaseToken. Two
     * Transactions with the same token therefore count as the same row, whatever their other
     * fields hold.
     */
    @Override
    public ConditionGroup getPrimaryConditionClause(Transaction transaction) {
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(_purchaseToken.eq(transaction._purchaseToken));
        return conditionGroup;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // _purchaseToken is both UNIQUE ON CONFLICT FAIL and the primary key, so inserting a
        // second row with an existing token fails rather than replacing it. No column is declared
        // NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `Transaction`(`_orderId` TEXT, `_packageName` TEXT, `_productId` TEXT, `_purchaseTime` TEXT, `_purchaseState` TEXT, `_developerPayload` TEXT, `_purchaseToken` TEXT UNIQUE ON CONFLICT FAIL, `_lastCheck` INTEGER, `_tryCount` INTEGER, PRIMARY KEY(`_purchaseToken`))";
    }

    /**
     * Binds fields to the INSERT placeholders at offset i, so with i = 0 orderId goes to 1 and
     * tryCount to 9. This order must stay in step with getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(SqlStatement sqlStatement, Transaction transaction, int i) {
        Long lastCheck;
        String orderId = transaction._orderId;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindStringOrNull(1 + i, orderId);
        bindableStatement.bindStringOrNull(i + 2, transaction._packageName);
        bindableStatement.bindStringOrNull(i + 3, transaction._productId);
        bindableStatement.bindStringOrNull(i + 4, transaction._purchaseTime);
        bindableStatement.bindStringOrNull(i + 5, transaction._purchaseState);
        bindableStatement.bindStringOrNull(i + 6, transaction._developerPayload);
        bindableStatement.bindStringOrNull(i + 7, transaction._purchaseToken);
        // _lastCheck goes through the Date converter only when it is non-null; a null date is
        // bound as a null Long without calling getDBValue.
        Date date = transaction._lastCheck;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            lastCheck = global_typeConverterDateConverter.getDBValue(date);
        } else {
            lastCheck = null;
        }
        bindableStatement.bindLongOrNull(i + 8, lastCheck);
        // _tryCount is a primitive int, so it is always bound with bindLong and is never null.
        bindableStatement.bindLong(i + 9, transaction._tryCount);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Transaction`(`_orderId`,`_packageName`,`_productId`,`_purchaseTime`,`_purchaseState`,`_developerPayload`,`_purchaseToken`,`_lastCheck`,`_tryCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders 1 to 9 fill the SET list in column order and placeholder 10 fills the WHERE
     * clause. Both take the object's current _purchaseToken, so the key column is rewritten with
     * the same value it is matched on.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement sqlStatement, Transaction transaction) {
        String orderId = transaction._orderId;
        BindableStatement bindableStatement = (BindableStatement) sqlStatement;
        bindableStatement.bindStringOrNull(1, orderId);
        bindableStatement.bindStringOrNull(2, transaction._packageName);
        bindableStatement.bindStringOrNull(3, transaction._productId);
        bindableStatement.bindStringOrNull(4, transaction._purchaseTime);
        bindableStatement.bindStringOrNull(5, transaction._purchaseState);
        bindableStatement.bindStringOrNull(6, transaction._developerPayload);
        bindableStatement.bindStringOrNull(7, transaction._purchaseToken);
        Date date = transaction._lastCheck;
        Long lastCheck;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            lastCheck = global_typeConverterDateConverter.getDBValue(date);
        } else {
            lastCheck = null;
        }
        bindableStatement.bindLongOrNull(8, lastCheck);
        bindableStatement.bindLong(9, transaction._tryCount);
        bindableStatement.bindStringOrNull(10, transaction._purchaseToken);
    }

    /**
     * Binds only the key, into the single placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(SqlStatement sqlStatement, Transaction transaction) {
        ((BindableStatement) sqlStatement).bindStringOrNull(1, transaction._purchaseToken);
    }

    /**
     * Fills ContentValues using backtick-quoted column names as keys, the same quoting used in the
     * SQL strings. _lastCheck is stored as a null Long when the date is null, and the int
     * _tryCount is boxed.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Transaction transaction) {
        Long lastCheck;
        contentValues.put("`_orderId`", transaction._orderId);
        contentValues.put("`_packageName`", transaction._packageName);
        contentValues.put("`_productId`", transaction._productId);
        contentValues.put("`_purchaseTime`", transaction._purchaseTime);
        contentValues.put("`_purchaseState`", transaction._purchaseState);
        contentValues.put("`_developerPayload`", transaction._developerPayload);
        contentValues.put("`_purchaseToken`", transaction._purchaseToken);
        Date date = transaction._lastCheck;
        if (date != null) {
            this.global_typeConverterDateConverter.getClass();
            lastCheck = global_typeConverterDateConverter.getDBValue(date);
        } else {
            lastCheck = null;
        }
        contentValues.put("`_lastCheck`", lastCheck);
        contentValues.put("`_tryCount`", Integer.valueOf(transaction._tryCount));
    }

    /**
     * Runs a SELECT on Transaction filtered by getPrimaryConditionClause, so the answer depends
     * only on _purchaseToken.
     */
    @Override
    public final boolean exists(Transaction transaction, SqlDatabase sqlDatabase) {
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), Transaction.class), new QueryCondition[]{getPrimaryConditionClause(transaction)}, sqlDatabase);
    }

    @Override
    public final String getTableName() {
        return "`Transaction`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Transaction` SET `_orderId`=?,`_packageName`=?,`_productId`=?,`_purchaseTime`=?,`_purchaseState`=?,`_developerPayload`=?,`_purchaseToken`=?,`_lastCheck`=?,`_tryCount`=? WHERE `_purchaseToken`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Transaction` WHERE `_purchaseToken`=?";
    }

    /**
     * String columns and _tryCount are read by name through the cursor's OrDefault getters, while
     * _lastCheck is read by index. An index of -1 (the cursor has no such column) or a SQL NULL
     * leaves the field null. Otherwise the stored long is turned back into a Date with new
     * Date(time), so a stored 0 yields the epoch instant.
     */
    @Override
    public final void loadFromCursor(SqlCursor sqlCursor, Transaction transaction) {
        Date date;
        transaction._orderId = sqlCursor.getStringOrDefault("_orderId");
        transaction._packageName = sqlCursor.getStringOrDefault("_packageName");
        transaction._productId = sqlCursor.getStringOrDefault("_productId");
        transaction._purchaseTime = sqlCursor.getStringOrDefault("_purchaseTime");
        transaction._purchaseState = sqlCursor.getStringOrDefault("_purchaseState");
        transaction._developerPayload = sqlCursor.getStringOrDefault("_developerPayload");
        transaction._purchaseToken = sqlCursor.getStringOrDefault("_purchaseToken");
        int columnIndex = sqlCursor.getColumnIndex("_lastCheck");
        if (columnIndex != -1) {
            if (!sqlCursor.isNull(columnIndex)) {
                DateToLongConverter dateToLongConverter = this.global_typeConverterDateConverter;
                long time = sqlCursor.getLong(columnIndex);
                dateToLongConverter.getClass();
                date = new Date(time);
            } else {
                this.global_typeConverterDateConverter.getClass();
                date = null;
            }
            transaction._lastCheck = date;
        } else {
            this.global_typeConverterDateConverter.getClass();
            transaction._lastCheck = null;
        }
        transaction._tryCount = sqlCursor.getIntOrDefault("_tryCount");
    }

    /**
     * Returns a Transaction from the no-argument constructor, with null strings, a null _lastCheck
     * and _tryCount 0, for loadFromCursor to fill.
     */
    @Override
    public final Transaction newInstance() {
        return new Transaction();
    }
}
