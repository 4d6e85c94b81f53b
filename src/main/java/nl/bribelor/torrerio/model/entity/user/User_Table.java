/*
 * Maps the User model onto a fourteen-column `User` table. Static Property objects name each
 * column for query building. The adapter supplies the SQL for create, insert, update and delete,
 * binds a model's fields into those statements or into ContentValues, and reads them back from a
 * cursor. Column order is the same in ALL_COLUMN_PROPERTIES, in every SQL string and in every bind
 * index, so a column must be added to all of them together. The insert, save, update and delete
 * overrides first run the superclass operation on the user row, then run the same operation on the
 * model's contracts through the Contract adapter.
 */
package nl.bribelor.torrerio.model.entity.user;

import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;
import property.TypeConverterGetter;
import property.TypeConvertedProperty;

import adapter.ModelAdapter;

import statement.BindableStatement;

import registry.DatabaseRegistry;

import converter.DateToLongConverter;
import converter.TypeConverter;

import naming.NameUtils;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;

import sql.SqlUtils;

/**
 * Final adapter bound to User; every override below is final, so this class is the only place the
 * table mapping can change.
 */
public final class User_Table extends ModelAdapter<User> {
    public static final Property<Long> _id;

    public static final Property<String> _email;

    public static final Property<String> _country;

    public static final Property<String> _project;

    public static final Property<String> _phoneNumber;

    public static final Property<String> _userType;

    public static final Property<String> _name;

    public static final Property<String> _concentrateBrand;

    public static final TypeConvertedProperty<Long, Date> _lastUpdated;

    public static final Property<String> _gender;

    public static final Property<String> _village;

    public static final Property<String> _township;

    public static final Property<String> _farmersId;

    public static final Property<String> _businessSize;

    /**
     * Holds the fourteen column properties in the same order as the CREATE, INSERT and UPDATE
     * column lists.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    /**
     * Per-instance rather than static, so the static _lastUpdated property cannot hold it directly
     * and instead fetches it through the registered adapter.
     */
    private final DateToLongConverter global_typeConverterDateConverter;

    static {
        _id = new Property<Long>(User.class, "_id");
        _email = new Property<String>(User.class, "_email");
        _country = new Property<String>(User.class, "_country");
        _project = new Property<String>(User.class, "_project");
        _phoneNumber = new Property<String>(User.class, "_phoneNumber");
        _userType = new Property<String>(User.class, "_userType");
        _name = new Property<String>(User.class, "_name");
        _concentrateBrand = new Property<String>(User.class, "_concentrateBrand");
        // The getter runs whenever the property needs its converter, not during static
        // initialisation, so it does not depend on an adapter instance existing when this class
        // loads.
        _lastUpdated = new TypeConvertedProperty<Long, Date>(User.class, "_lastUpdated", new TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                // Casts the adapter registered for modelClass to User_Table, so it works only when
                // that registered adapter is this class.
                return ((User_Table)FlowManager.getModelAdapter(modelClass)).global_typeConverterDateConverter; }
        });
        _gender = new Property<String>(User.class, "_gender");
        _village = new Property<String>(User.class, "_village");
        _township = new Property<String>(User.class, "_township");
        _farmersId = new Property<String>(User.class, "_farmersId");
        _businessSize = new Property<String>(User.class, "_businessSize");
        ALL_COLUMN_PROPERTIES = new IProperty[]{_id,_email,_country,_project,_phoneNumber,_userType,_name,_concentrateBrand,_lastUpdated,_gender,_village,_township,_farmersId,_businessSize};
    }

    public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast fails with ClassCastException while the adapter is being built if the holder's
        // converter for Date is not a DateToLongConverter.
        global_typeConverterDateConverter = (DateToLongConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final String getTableName() {
        return "`User`";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `User`(`_id` INTEGER, `_email` TEXT, `_country` TEXT, `_project` TEXT, `_phoneNumber` TEXT, `_userType` TEXT, `_name` TEXT, `_concentrateBrand` TEXT, `_lastUpdated` INTEGER, `_gender` TEXT, `_village` TEXT, `_township` TEXT, `_farmersId` TEXT, `_businessSize` TEXT, PRIMARY KEY(`_id`))";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String name) {
        // A Java String switch is case-sensitive, so after quoting, the name must match a
        // backtick-quoted column exactly; "_Email" falls through to the default.
        final String quoted = NameUtils.quoteIfNeeded(name);
        switch (quoted) {
            case "`_id`": {
                return _id;
            }
            case "`_email`": {
                return _email;
            }
            case "`_country`": {
                return _country;
            }
            case "`_project`": {
                return _project;
            }
            case "`_phoneNumber`": {
                return _phoneNumber;
            }
            case "`_userType`": {
                return _userType;
            }
            case "`_name`": {
                return _name;
            }
            case "`_concentrateBrand`": {
                return _concentrateBrand;
            }
            case "`_lastUpdated`": {
                return _lastUpdated;
            }
            case "`_gender`": {
                return _gender;
            }
            case "`_village`": {
                return _village;
            }
            case "`_township`": {
                return _township;
            }
            case "`_farmersId`": {
                return _farmersId;
            }
            case "`_businessSize`": {
                return _businessSize;
            }
            default:
                // An unknown column throws instead of returning null, so callers never receive a
                // missing property.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Fifteen placeholders: fourteen SET values and a fifteenth for the WHERE key.
        // bindToUpdateStatement fills both the SET `_id` and the WHERE `_id` from model._id, so
        // this statement cannot move a row to a new key.
        return "UPDATE `User` SET `_id`=?,`_email`=?,`_country`=?,`_project`=?,`_phoneNumber`=?,`_userType`=?,`_name`=?,`_concentrateBrand`=?,`_lastUpdated`=?,`_gender`=?,`_village`=?,`_township`=?,`_farmersId`=?,`_businessSize`=? WHERE `_id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Fourteen placeholders, filled in column order by bindToInsertStatement at indices
        // start+1 to start+14.
        return "INSERT INTO `User`(`_id`,`_email`,`_country`,`_project`,`_phoneNumber`,`_userType`,`_name`,`_concentrateBrand`,`_lastUpdated`,`_gender`,`_village`,`_township`,`_farmersId`,`_businessSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is the primary key, bound by bindToDeleteStatement.
        return "DELETE FROM `User` WHERE `_id`=?";
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, User model, int start) {
        // The cast fails with ClassCastException for any SqlStatement that is not a
        // BindableStatement.
        final BindableStatement bindable = (BindableStatement) statement;
        // Indices are 1-based and offset by start. With start 0 the columns take indices 1 to 14;
        // with start 3 they take 4 to 17, leaving the first three for parameters placed earlier in
        // the statement.
        bindable.bindLong(1 + start, model._id);
        bindable.bindString(2 + start, model._email);
        bindable.bindString(3 + start, model._country);
        bindable.bindString(4 + start, model._project);
        bindable.bindString(5 + start, model._phoneNumber);
        bindable.bindString(6 + start, model._userType);
        bindable.bindString(7 + start, model._name);
        bindable.bindString(8 + start, model._concentrateBrand);
        final Date model_lastUpdated = model._lastUpdated;
        // A null Date is bound as SQL NULL without calling the converter; otherwise the
        // converter's getDBValue supplies the INTEGER stored in the column.
        bindable.bindNumberOrNull(9 + start, model_lastUpdated!=null ? global_typeConverterDateConverter.getDBValue(model_lastUpdated) : null);
        bindable.bindString(10 + start, model._gender);
        bindable.bindString(11 + start, model._village);
        bindable.bindString(12 + start, model._township);
        bindable.bindString(13 + start, model._farmersId);
        bindable.bindString(14 + start, model._businessSize);
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, User model) {
        final BindableStatement bindable = (BindableStatement) statement;
        bindable.bindLong(1, model._id);
        bindable.bindString(2, model._email);
        bindable.bindString(3, model._country);
        bindable.bindString(4, model._project);
        bindable.bindString(5, model._phoneNumber);
        bindable.bindString(6, model._userType);
        bindable.bindString(7, model._name);
        bindable.bindString(8, model._concentrateBrand);
        final Date model_lastUpdated = model._lastUpdated;
        // Same null handling as the insert binding, but at a fixed index 9, because the update
        // statement has no leading parameters.
        bindable.bindNumberOrNull(9, model_lastUpdated!=null ? global_typeConverterDateConverter.getDBValue(model_lastUpdated) : null);
        bindable.bindString(10, model._gender);
        bindable.bindString(11, model._village);
        bindable.bindString(12, model._township);
        bindable.bindString(13, model._farmersId);
        bindable.bindString(14, model._businessSize);
        // WHERE `_id`=?
        bindable.bindLong(15, model._id);
    }

    @Override
    public final void bindToDeleteStatement(SqlStatement statement, User model) {
        ((BindableStatement) statement).bindLong(1, model._id);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {
        // Keys are backtick-quoted column names, the same form used in the table's SQL.
        values.put("`_id`", model._id);
        values.put("`_email`", model._email);
        values.put("`_country`", model._country);
        values.put("`_project`", model._project);
        values.put("`_phoneNumber`", model._phoneNumber);
        values.put("`_userType`", model._userType);
        values.put("`_name`", model._name);
        values.put("`_concentrateBrand`", model._concentrateBrand);
        final Date model_lastUpdated = model._lastUpdated;
        // The Date is converted when it is non-null and otherwise stored as null, matching the
        // statement bindings.
        values.put("`_lastUpdated`", model_lastUpdated!=null ? global_typeConverterDateConverter.getDBValue(model_lastUpdated) : null);
        values.put("`_gender`", model._gender);
        values.put("`_village`", model._village);
        values.put("`_township`", model._township);
        values.put("`_farmersId`", model._farmersId);
        values.put("`_businessSize`", model._businessSize);
    }

    @Override
    public final void loadFromCursor(SqlCursor cursor, User model) {
        // Columns are looked up by name, so the cursor's column order does not matter.
        model._id = cursor.getLongOrNull("_id");
        model._email = cursor.getStringOrNull("_email");
        model._country = cursor.getStringOrNull("_country");
        model._project = cursor.getStringOrNull("_project");
        model._phoneNumber = cursor.getStringOrNull("_phoneNumber");
        model._userType = cursor.getStringOrNull("_userType");
        model._name = cursor.getStringOrNull("_name");
        model._concentrateBrand = cursor.getStringOrNull("_concentrateBrand");
        // An index of -1 means the cursor has no `_lastUpdated` column. That case and an SQL NULL
        // both leave the field null.
        final int index__lastUpdated = cursor.getColumnIndex("_lastUpdated");
        if (index__lastUpdated!=-1 && !cursor.isNull(index__lastUpdated)) {
            // Builds the Date directly with Date(long), which treats the value as epoch
            // milliseconds, rather than going through global_typeConverterDateConverter.
            model._lastUpdated = new Date(cursor.getLong(index__lastUpdated));
        }
        else  {
            model._lastUpdated = null;
        }
        model._gender = cursor.getStringOrNull("_gender");
        model._village = cursor.getStringOrNull("_village");
        model._township = cursor.getStringOrNull("_township");
        model._farmersId = cursor.getStringOrNull("_farmersId");
        model._businessSize = cursor.getStringOrNull("_businessSize");
        // Called only after every column field is set; its return value is discarded here.
        model.getContracts();
    }

    @Override
    public final boolean exists(User model, SqlDatabase database2) {
        final Database database = DatabaseRegistry.select();
        // Runs a query on User filtered by the primary-key clause against database2; the model is
        // judged to exist by its key alone.
        return SqlUtils.exists(new Query(database, User.class), new QueryCondition[]{getPrimaryConditionClause(model)}, database2);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(User model) {
        final ConditionGroup conditionGroup2 = new ConditionGroup();
        // The primary condition is only `_id` equal to model._id; no other column takes part in
        // identifying a row.
        conditionGroup2.and(_id.eq(model._id));
        return conditionGroup2;
    }

    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final long insert(User model, SqlDatabase database2) {
        // The user row is written before its contracts, and ret comes only from this call. If this
        // returns 5, 5 is returned whatever the contract inserts do.
        final long ret = super.insert(model, database2);
        // With a null contract list the cascade is skipped and only the user row is written.
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).insertAll(model
                    .getContracts(), database2);
        }
        return ret;
    }

    @Override
    public final long insert(User model) {
        // Same cascade as the two-argument form, except no database is passed to either the
        // superclass or the Contract adapter.
        final long ret = super.insert(model);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).insertAll(model
                    .getContracts());
        }
        return ret;
    }

    @Override
    public final boolean save(User model, SqlDatabase database2) {
        // Saves the user first, then its contracts on the same database2. The returned flag
        // reflects the user save only.
        final boolean ret = super.save(model, database2);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).saveAll(model
                    .getContracts(), database2);
        }
        return ret;
    }

    @Override
    public final boolean save(User model) {
        // Same cascade as the save above, without an explicit database.
        final boolean ret = super.save(model);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).saveAll(model
                    .getContracts());
        }
        return ret;
    }

    @Override
    public final boolean update(User model, SqlDatabase database2) {
        // Updates the user row, then updates each contract in the list. The result reflects only
        // the user update.
        final boolean ret = super.update(model, database2);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).updateAll(model
                    .getContracts(), database2);
        }
        return ret;
    }

    @Override
    public final boolean update(User model) {
        // Same cascade as the two-argument update, without passing a database.
        final boolean ret = super.update(model);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).updateAll(model
                    .getContracts());
        }
        return ret;
    }

    @Override
    public final boolean delete(User model, SqlDatabase database2) {
        // The user row is deleted before its contracts on database2. The returned flag describes
        // only the user delete.
        final boolean ret = super.delete(model, database2);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).deleteAll(model
                    .getContracts(), database2);
        }
        // _contracts is cleared whether or not a list was present, so the model holds no contract
        // list after deletion.
        model._contracts = null;
        return ret;
    }

    @Override
    public final boolean delete(User model) {
        // Same order as the two-argument delete: user row, then contracts, then _contracts is
        // cleared.
        final boolean ret = super.delete(model);
        if (model.getContracts() != null) {
            FlowManager.getModelAdapter(Contract.class).deleteAll(model
                    .getContracts());
        }
        model._contracts = null;
        return ret;
    }
}
