/*
 * Inserts models whose adapter reports an autoincrement column through the adapter's compiled
 * statement, and all other models through the ordinary insert statement. insertWithStatement sends
 * autoincrement models to insert(model, database), which builds, binds, runs and closes its own
 * statement. Other models go through the shared-statement path in ModelWriter.
 */
package app.db.write;

import db.SqlDatabase;
import db.SqlStatement;

import dblog.DbLog;

import notification.IncludedBinding;

public final class AutoIncrementInsert extends ModelWriter {

  /**
   * Inserts the model to the specified database using the passed statement.
   * The passed statement is ignored if the model has an autoincrement column.
   */
  @Override
  public final synchronized long insertWithStatement(SqlStatement insertStatement,
      SqlDatabase database, Object model) {
    // The caller's statement is left open here, so closing it is still the caller's job, as
    // BatchWriter does in its finally block.
    if (modelAdapter.hasAutoIncrement(model)) {
      DbLog.log(4, "Ignoring insert statement " + insertStatement
          + " since an autoincrement column specified in the insert.", null);
      return insert(model, database);
    } else {
      return super.insertWithStatement(insertStatement, database, model);
    }
  }

  @Override
  public final synchronized long insert(Object model) {
    SqlDatabase database = getWritableDatabase();
    return insert(model, database);
  }

  @Override
  public final synchronized long insert(Object model, SqlDatabase database) {
    boolean hasAutoIncrement = modelAdapter.hasAutoIncrement(model);
    // The binding call below must match this choice: the compiled statement is bound with
    // bindToStatement and the insert statement with bindToInsertStatement.
    SqlStatement insertStatement =
        hasAutoIncrement ? modelAdapter.getCompiledStatement(database)
            : modelAdapter.getInsertStatement(database);
    try {
      modelAdapter.saveForeignKeys(model, database);
      if (hasAutoIncrement) {
        modelAdapter.bindToStatement(insertStatement, model);
      } else {
        modelAdapter.bindToInsertStatement(insertStatement, model);
      }
      long id = insertStatement.executeInsert();
      // A result of -1 or lower counts as failure, so the model keeps its current id and no change
      // is announced.
      if (id > -1) {
        modelAdapter.updateAutoIncrement(model, id);
        IncludedBinding.getInstance().notifyChange(model, modelAdapter, 2);
      }
      return id;
    } finally {
      // Closed even when saving foreign keys or executing throws, because this method obtained the
      // statement.
      insertStatement.close();
    }
  }
}
