/*
 * Maps CalculationResult objects to the `CalculationResult` table. Static properties name the two
 * columns, the bind methods copy fields into ContentValues or positional statement parameters, and
 * loadFromCursor reads a row back. The ratio map is turned into text and back only through the
 * RatioMapJson converter taken from the database holder at construction, so every write and read
 * of that column depends on that instance. The id is an autoincrement key: plain inserts leave it
 * out, and the generated value is written back through updateAutoIncrement.
 */
package nl.bribelor.torrerio.model.entity.calculate;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import property.IProperty;
import property.Property;
import property.TypeConvertedProperty;
import property.TypeConverterGetter;

import adapter.ModelAdapter;

import converter.TypeConverter;

import naming.NameUtils;

import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;
import app.dalvolio.RatioMapJson;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import registry.DatabaseRegistry;

import statement.BindableStatement;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import sql.SqlUtils;

/**
 * Table adapter for CalculationResult, the ratio map is stored as text through its type converter
 */
public final class CalculationResult_Table extends ModelAdapter<CalculationResult> {

    public static final Property _id = new Property(CalculationResult.class, "_id");
    
    /**
     * The converter lives on the adapter instance while this property is static, so it is looked
     * up lazily through the adapter FlowManager has registered for the model class instead of
     * being captured here.
     */
    public static final TypeConvertedProperty _ratioMap = new TypeConvertedProperty(CalculationResult.class, "_ratioMap", new TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class modelClass) {
            CalculationResult_Table adapter = (CalculationResult_Table) FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterRatioMapConverter;
        }
    });
    
    /**
     * Column order here matches the order of columns in the creation and compiled insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,_ratioMap};
    
    private final RatioMapJson global_typeConverterRatioMapConverter;
    
    public CalculationResult_Table(DatabaseHolder databaseDefinition, DatabaseDefinition holderDefinition) {
        super(holderDefinition);
       
        // Taken from the converters the holder has registered for RatioMap; the cast throws
        // ClassCastException if a converter of another type is registered.
        this.global_typeConverterRatioMapConverter = (RatioMapJson) databaseDefinition.getTypeConverterForClass(CalculationResult.RatioMap.class);
    }
    
    @Override
    public final Class<CalculationResult> getModelClass() { return CalculationResult.class; }
    
    @Override
    public final String getTableName() { return "`CalculationResult`"; }
    
    @Override
    public final CalculationResult newInstance() { return new CalculationResult(); }
    
    public final Property getProperty(String name) {
        String quoted = NameUtils.quoteIfNeeded(name);
        // Cases use the backtick-quoted form produced by NameUtils.quoteIfNeeded; any name that
        // does not match throws IllegalArgumentException.
        switch (quoted) {
            case "`_id`": {
                return _id;
            }
            case "`_ratioMap`": {
                return _ratioMap;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
    
    public final IProperty[] getAllColumnProperties() { return ALL_COLUMN_PROPERTIES; }
    
    @Override
    public final void bindToInsertValues(ContentValues values, CalculationResult model) {
        // _id is left out so SQLite assigns it, and a null ratio map is stored as SQL null without
        // calling the converter.
        values.put("`_ratioMap`", model._ratioMap != null?global_typeConverterRatioMapConverter.getDBValue(model._ratioMap):null);
    }
    
    @Override
    public final void bindToContentValues(ContentValues values, CalculationResult model) {
        values.put("`_id`", model._id);
        bindToInsertValues(values, model);
    }
    
    @Override
    public final void bindToStatement(SqlStatement statement, CalculationResult model) {
        // Parameter 1 is the id, so the insert binder is given start 1 and puts the ratio map at
        // parameter 2, matching getCompiledStatementQuery.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }
    
    @Override
    public final void bindToInsertStatement(SqlStatement statement, CalculationResult model, int start) {
        ((BindableStatement) statement).bindStringOrNull((start + 1), model._ratioMap != null?global_typeConverterRatioMapConverter.getDBValue(model._ratioMap):null);
    }
    
    @Override
    public final void bindToUpdateStatement(SqlStatement statement, CalculationResult model) {
        // Parameters 1 and 3 both carry the current id: the row is found by its id and the id is
        // rewritten to the same value.
        statement.bindLong(1, model._id);
        ((BindableStatement) statement).bindStringOrNull(2, model._ratioMap != null?global_typeConverterRatioMapConverter.getDBValue(model._ratioMap):null);
        statement.bindLong(3, model._id);
    }
    
    @Override
    public final void bindToDeleteStatement(SqlStatement statement, CalculationResult model) {
        statement.bindLong(1, model._id);
    }
    
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CalculationResult`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_ratioMap` TEXT)";
    }
    
    @Override
    public final void loadFromCursor(SqlCursor cursor, CalculationResult model) {
        model._id = cursor.getId();
        // Index -1 means the column is absent from the query; in that case, as for a stored null,
        // the converter itself decides the value for null.
        int index_ratioMap = cursor.getColumnIndex("_ratioMap");
        if(index_ratioMap != -1 && !cursor.isNull(index_ratioMap)) {
            model._ratioMap = global_typeConverterRatioMapConverter.getModelValue(cursor.getString(index_ratioMap));
        }
        else {
            model._ratioMap = global_typeConverterRatioMapConverter.getModelValue(null);
        }
    }
    
    @Override
    public final boolean exists(CalculationResult model, SqlDatabase database) {
        // An id of 0 or less is treated as unsaved and answers false without querying; for example
        // a fresh object with _id 0 skips the lookup.
        return model._id > 0 && SqlUtils.exists(new Query(DatabaseRegistry.select(), CalculationResult.class),
    new QueryCondition[]{getPrimaryConditionClause(model)}, database);
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(CalculationResult model) {
        ConditionGroup clause = new ConditionGroup();
        clause.and(_id.eq(model._id));
        return clause;
    }
    
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CalculationResult`(`_ratioMap`) VALUES (?)";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CalculationResult`(`_id`,`_ratioMap`) VALUES (?,?)";
    }
    
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CalculationResult` SET `_id`=?,`_ratioMap`=? WHERE `_id`=?";
    }
    
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CalculationResult` WHERE `_id`=?";
    }
    
    @Override
    public final String getAutoIncrementingColumnName() { return "_id"; }
    
    @Override
    public final void updateAutoIncrement(CalculationResult model, Number id) {
        // Stores the generated key so later update, delete and exists calls, which all match on
        // _id, address the new row.
        model._id = id.longValue();
    }
    
    @Override
    public final Number getAutoIncrementingId(CalculationResult model) {
        return model._id;
    }
    
    @Override
    public final ModelWriter createSingleModelSaver() {
        return new AutoIncrementInsert();
    }
    
}
