/*
 * Runs one ModelWriter operation over a whole collection while reusing a single adapter statement
 * for every element, so a statement is obtained once per batch instead of once per model. Each
 * method returns at once on an empty collection without opening any statement. Otherwise it loops
 * through the writer's statement-taking methods and closes what it opened in a finally block,
 * which releases the statement even if one element's write throws midway. The methods lock this
 * BatchWriter, and the per-model calls they make also lock the writer.
 */
package app.db.write;

import java.util.Collection;

import db.SqlDatabase;
import db.SqlStatement;

/**
 * Provides a helper class to do group operations over several models together.
 */
public final class BatchWriter {
  /**
   * Supplies both the modelAdapter that creates the statements and the per-model write logic.
   */
  public final ModelWriter writer;

  public BatchWriter(ModelWriter writer) {
    this.writer = writer;
  }

  /**
   * Deletes a collection of models from the DB.
   */
  public final synchronized void deleteAll(Collection models, SqlDatabase database) {
    if (models.isEmpty()) {
      return;
    }

    SqlStatement statement = writer.modelAdapter.getDeleteStatement(database);
    try {
      for (Object model : models) {
        writer.deleteWithStatement(statement, database, model);
      }
    } finally {
      statement.close();
    }
  }

  /**
   * Inserts the data into the DB.
   */
  public final synchronized void insertAll(Collection data, SqlDatabase database) {
    if (data.isEmpty()) {
      return;
    }

    SqlStatement statement = writer.modelAdapter.getInsertStatement(database);
    try {
      for (Object datum : data) {
        // If the writer is an AutoIncrementInsert, models with an autoincrement column ignore this
        // shared statement and use one of their own.
        writer.insertWithStatement(statement, database, datum);
      }
    } finally {
      statement.close();
    }
  }

  /**
   * Updates the data in the DB.
   */
  public final synchronized void updateAll(Collection data, SqlDatabase database) {
    if (data.isEmpty()) {
      return;
    }

    SqlStatement statement = writer.modelAdapter.getUpdateStatement(database);
    try {
      for (Object datum : data) {
        writer.updateWithStatement(statement, database, datum);
      }
    } finally {
      statement.close();
    }
  }

  /**
   * Saves all of the specified data.
   */
  public final synchronized void saveAll(Collection models, SqlDatabase database) {
    if (models.isEmpty()) {
      return;
    }

    SqlStatement insertStatement = writer.modelAdapter.getInsertStatement(database);
    SqlStatement updateStatement = writer.modelAdapter.getUpdateStatement(database);
    try {
      for (Object model : models) {
        // save decides for each model whether to update or insert, so both statements are prepared
        // up front even if only one gets used.
        writer.save(model, database, insertStatement, updateStatement);
      }
    } finally {
      insertStatement.close();
      updateStatement.close();
    }
  }
}
