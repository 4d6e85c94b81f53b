/*
 * Performs single-model inserts, updates, deletes and saves through the modelAdapter field, which
 * must be set before any call. Each method whose name ends in WithStatement binds the model onto a
 * statement supplied by the caller, runs it, and on success reports the change through
 * IncludedBinding with a numeric change code. The convenience methods get a statement from the
 * adapter, delegate to those methods, and, except for insert(Object), close it afterwards. save
 * combines exists, update and insert, and BatchWriter calls these same methods with shared
 * statements.
 */
package app.db.write;

import adapter.ModelAdapter;

import com.raizlabs.android.dbflow.config.FlowManager;

import db.SqlDatabase;
import db.SqlStatement;

import notification.IncludedBinding;

/**
 * Handles write action functions to the DB. Inserts, Updates, Deletes, and Saves of elements.
 */
public class ModelWriter {
  /**
   * Must be assigned before any method runs, since every operation reads it.
   */
  public ModelAdapter modelAdapter;

  public final synchronized boolean deleteWithStatement(SqlStatement deleteStatement,
      SqlDatabase database, Object model) {
    // Dependent rows are removed before the model's own row is deleted.
    modelAdapter.deleteForeignKeys(model, database);
    modelAdapter.bindToDeleteStatement(deleteStatement, model);
    // Success means at least one row was affected; zero rows, such as when no row matches, leaves
    // successful false and skips the notification.
    boolean successful = deleteStatement.executeUpdateDelete() != 0;
    if (successful) {
      IncludedBinding.getInstance().notifyChange(model, modelAdapter, 4);
    }
    // The model's autoincrement value is reset to 0 whether or not a row was deleted.
    modelAdapter.updateAutoIncrement(model, 0);
    return successful;
  }

  public final SqlDatabase getWritableDatabase() {
    // Looks up through FlowManager the database registered for the adapter's model class, so
    // callers of insert(Object) need no database argument.
    return FlowManager.getDatabaseForTable(modelAdapter.getModelClass()).getWritableDatabase();
  }

  public synchronized long insertWithStatement(SqlStatement insertStatement, SqlDatabase database,
      Object model) {
    modelAdapter.saveForeignKeys(model, database);
    modelAdapter.bindToInsertStatement(insertStatement, model);
    long id = insertStatement.executeInsert();
    if (id > -1) {
      modelAdapter.updateAutoIncrement(model, id);
      IncludedBinding.getInstance().notifyChange(model, modelAdapter, 2);
    }
    return id;
  }

  public synchronized long insert(Object model) {
    // Unlike the two-argument overload, this uses the adapter's no-argument statement getter.
    SqlStatement insertStatement = modelAdapter.getInsertStatement();
    SqlDatabase database = getWritableDatabase();
    return insertWithStatement(insertStatement, database, model);
  }

  public synchronized long insert(Object model, SqlDatabase database) {
    SqlStatement insertStatement = modelAdapter.getInsertStatement(database);
    try {
      return insertWithStatement(insertStatement, database, model);
    } finally {
      insertStatement.close();
    }
  }

  public final synchronized boolean save(Object model, SqlDatabase database,
      SqlStatement insertStatement, SqlStatement updateStatement) {
    // Trace: if the row exists and the update changes it, the result is true with no insert; if it
    // exists but the update affects 0 rows, the code falls through to insert; if it does not
    // exist, it inserts directly. Either success adds a change notice with code 1 on top of the
    // update or insert notice.
    boolean exists = modelAdapter.exists(model, database);
    if (exists) {
      exists = updateWithStatement(updateStatement, database, model);
    }

    if (!exists) {
      exists = insertWithStatement(insertStatement, database, model) > -1;
    }

    if (exists) {
      IncludedBinding.getInstance().notifyChange(model, modelAdapter, 1);
    }
    return exists;
  }

  public final synchronized boolean updateWithStatement(SqlStatement updateStatement,
      SqlDatabase database, Object model) {
    modelAdapter.saveForeignKeys(model, database);
    modelAdapter.bindToUpdateStatement(updateStatement, model);
    boolean successful = updateStatement.executeUpdateDelete() != 0;
    if (successful) {
      IncludedBinding.getInstance().notifyChange(model, modelAdapter, 3);
    }
    return successful;
  }

  public final synchronized boolean update(Object model, SqlDatabase database) {
    SqlStatement updateStatement = modelAdapter.getUpdateStatement(database);
    try {
      return updateWithStatement(updateStatement, database, model);
    } finally {
      updateStatement.close();
    }
  }
}
