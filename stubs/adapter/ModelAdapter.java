// DBFlow replacement (the library is not served): base of the generated *_Table adapters; reads rows and writes models through the savers.
package adapter;

import android.content.ContentValues;

import java.util.Collection;

import app.db.write.BatchWriter;
import app.db.write.ModelWriter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import property.IProperty;
import property.Property;

import query.ConditionGroup;

public abstract class ModelAdapter<T> {

    public final DatabaseDefinition databaseDefinition;
    private ModelWriter modelSaver;
    private SqlStatement insertStatement;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(SqlStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(SqlStatement statement, T model);

    public abstract void bindToDeleteStatement(SqlStatement statement, T model);

    public abstract void loadFromCursor(SqlCursor cursor, T model);

    public abstract boolean exists(T model, SqlDatabase database);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    /** Tables are made by the schema creation unless an adapter says otherwise. */
    public boolean createWithDatabase() {
        return true;
    }

    /** Without an autoincrement column the plain insert lists every column. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToInsertStatement(SqlStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToStatement(SqlStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Both autoincrement accessors throw UnsupportedOperationException in this stub, where
     * DBFlow's ModelAdapter throws its InvalidDBConfiguration.
     */
    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    /** True when the model already carries an id of its autoincrement column. */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    /** Models this one refers to are saved by the callers; nothing cascades. */
    public void saveForeignKeys(T model, SqlDatabase database) {
    }

    public void deleteForeignKeys(T model, SqlDatabase database) {
    }

    public ModelWriter createSingleModelSaver() {
        return new ModelWriter();
    }

    public synchronized ModelWriter getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.modelAdapter = this;
        }
        return modelSaver;
    }

    public BatchWriter getListModelSaver() {
        return new BatchWriter(getModelSaver());
    }

    private SqlDatabase getWritableDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    public SqlStatement getCompiledStatement(SqlDatabase database) {
        return database.compileStatement2(getCompiledStatementQuery());
    }

    public SqlStatement getInsertStatement(SqlDatabase database) {
        return database.compileStatement2(getInsertStatementQuery());
    }

    /** One insert statement kept open for this adapter's inserts without a given database. */
    public synchronized SqlStatement getInsertStatement() {
        if (insertStatement == null) {
            insertStatement = getInsertStatement(getWritableDatabase());
        }
        return insertStatement;
    }

    public SqlStatement getUpdateStatement(SqlDatabase database) {
        return database.compileStatement2(getUpdateStatementQuery());
    }

    public SqlStatement getDeleteStatement(SqlDatabase database) {
        return database.compileStatement2(getDeleteStatementQuery());
    }

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public boolean save(T model) {
        return save(model, getWritableDatabase());
    }

    public boolean save(T model, SqlDatabase database) {
        SqlStatement insert = getInsertStatement(database);
        SqlStatement update = getUpdateStatement(database);
        try {
            return getModelSaver().save(model, database, insert, update);
        } finally {
            insert.close();
            update.close();
        }
    }

    public long insert(T model) {
        return getModelSaver().insert(model);
    }

    public long insert(T model, SqlDatabase database) {
        return getModelSaver().insert(model, database);
    }

    public boolean update(T model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(T model, SqlDatabase database) {
        return getModelSaver().update(model, database);
    }

    public boolean delete(T model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(T model, SqlDatabase database) {
        SqlStatement delete = getDeleteStatement(database);
        try {
            return getModelSaver().deleteWithStatement(delete, database, model);
        } finally {
            delete.close();
        }
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<T> models, SqlDatabase database) {
        getListModelSaver().saveAll(models, database);
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<T> models, SqlDatabase database) {
        getListModelSaver().insertAll(models, database);
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<T> models, SqlDatabase database) {
        getListModelSaver().updateAll(models, database);
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<T> models, SqlDatabase database) {
        getListModelSaver().deleteAll(models, database);
    }
}
