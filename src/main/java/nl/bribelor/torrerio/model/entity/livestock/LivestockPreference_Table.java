/*
 * Maps LivestockPreference objects to rows of the LivestockPreference table, where the database
 * generates _id through AUTOINCREMENT. The plain insert query leaves _id out, and
 * updateAutoIncrement copies a new key back onto the model. Other statements carry _id explicitly,
 * so the bind methods use two layouts, one with and one without the id in front. Each Object-typed
 * override casts and forwards to a typed twin. The SQL strings, bind methods and loadFromCursor
 * must keep the same column order.
 */
package nl.bribelor.torrerio.model.entity.livestock;

import query.ConditionGroup;
import query.Select;

import property.IProperty;
import property.Property;

import app.db.write.ModelWriter;

import adapter.ModelAdapter;

import android.content.ContentValues;

import app.db.write.AutoIncrementInsert;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;
import naming.NameUtils;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import statement.BindableStatement;

import sql.SqlUtils;

public final class LivestockPreference_Table extends ModelAdapter {
  public static final Property _id = new Property(LivestockPreference.class, "_id");

  public static final Property _livestockId = new Property(LivestockPreference.class, "_livestockId");

  public static final Property _livestockTypeId = new Property(LivestockPreference.class, "_livestockTypeId");

  public static final Property _feedTypeId = new Property(LivestockPreference.class, "_feedTypeId");

  public static final Property _sachetId = new Property(LivestockPreference.class, "_sachetId");

  public static final Property _livestockQuantity = new Property(LivestockPreference.class, "_livestockQuantity");

  public static final Property _livestockAge = new Property(LivestockPreference.class, "_livestockAge");

  public static final Property _feedingUnit = new Property(LivestockPreference.class, "_feedingUnit");

  /**
   * Column order starts with _id and matches the compiled insert, update and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,_livestockId,_livestockTypeId,_feedTypeId,_sachetId,_livestockQuantity,_livestockAge,_feedingUnit};

  @Override
  public final Class<LivestockPreference> getModelClass() {
    return LivestockPreference.class;
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final LivestockPreference newInstance() {
    return new LivestockPreference();
  }

  @Override
  public void bindToContentValues(ContentValues values, Object model) {
    bindToContentValues(values, (LivestockPreference) model);
  }

  /**
   * Puts _id first, then reuses bindToInsertValues for the rest, so those seven columns are bound
   * in one place only.
   */
  public final void bindToContentValues(ContentValues values, LivestockPreference livestockPreference) {
    values.put("`_id`", Long.valueOf(livestockPreference._id));
    bindToInsertValues(values, livestockPreference);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves _id out so SQLite assigns it from the AUTOINCREMENT column; bindToInsertStatement
    // fills these seven parameters.
    return "INSERT INTO `LivestockPreference`(`_livestockId`,`_livestockTypeId`,`_feedTypeId`,`_sachetId`,`_livestockQuantity`,`_livestockAge`,`_feedingUnit`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`LivestockPreference`";
  }

  @Override
  public final ModelWriter createSingleModelSaver() {
    return new AutoIncrementInsert();
  }

  @Override
  public void updateAutoIncrement(Object model, Number newId) {
    updateAutoIncrement((LivestockPreference) model, newId);
  }

  public final void updateAutoIncrement(LivestockPreference livestockPreference, Number newId) {
    // Narrows whatever Number it receives to long. Once a stored id above 0 is set, exists queries
    // the table instead of returning false.
    livestockPreference._id = newId.longValue();
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getAutoIncrementingId((LivestockPreference) model);
  }

  public final Number getAutoIncrementingId(LivestockPreference livestockPreference) {
    // Boxes the primitive field, so an unsaved preference reports 0 rather than null.
    return livestockPreference._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column that updateAutoIncrement and getAutoIncrementingId refer to; it must match
    // the AUTOINCREMENT column in the creation query.
    return "_id";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT on _id, the database supplies keys for the insert that leaves out the id;
    // all other columns are INTEGERs with no NOT NULL constraint.
    return "CREATE TABLE IF NOT EXISTS `LivestockPreference`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_livestockId` INTEGER, `_livestockTypeId` INTEGER, `_feedTypeId` INTEGER, `_sachetId` INTEGER, `_livestockQuantity` INTEGER, `_livestockAge` INTEGER, `_feedingUnit` INTEGER)";
  }

  public LivestockPreference_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (LivestockPreference) model);
  }

  public final void bindToInsertValues(ContentValues values, LivestockPreference livestockPreference) {
    values.put("`_livestockId`", livestockPreference._livestockId);
    values.put("`_livestockTypeId`", livestockPreference._livestockTypeId);
    values.put("`_feedTypeId`", livestockPreference._feedTypeId);
    values.put("`_sachetId`", livestockPreference._sachetId);
    values.put("`_livestockQuantity`", livestockPreference._livestockQuantity);
    // Boxed fields go in as they are, so a null id, quantity, age or unit is put as a null value
    // under its backticked key.
    values.put("`_livestockAge`", livestockPreference._livestockAge);
    values.put("`_feedingUnit`", livestockPreference._feedingUnit);
  }

  @Override
  public void bindToInsertStatement(SqlStatement sqlStatement, Object model, int start) {
    bindToInsertStatement(sqlStatement, (LivestockPreference) model, start);
  }

  /**
   * Binds the seven columns other than the id at start+1 to start+7. With start 0 they fill the
   * insert that leaves out the id; with start 1 they follow the id in the compiled insert.
   */
  public final void bindToInsertStatement(SqlStatement sqlStatement, LivestockPreference livestockPreference,
      int start) {
    BindableStatement bindable = (BindableStatement) sqlStatement;
    bindable.bindNumberOrNull(start + 1, livestockPreference._livestockId);
    bindable.bindNumberOrNull(start + 2, livestockPreference._livestockTypeId);
    bindable.bindNumberOrNull(start + 3, livestockPreference._feedTypeId);
    bindable.bindNumberOrNull(start + 4, livestockPreference._sachetId);
    bindable.bindNumberOrNull(start + 5, livestockPreference._livestockQuantity);
    bindable.bindNumberOrNull(start + 6, livestockPreference._livestockAge);
    bindable.bindNumberOrNull(start + 7, livestockPreference._feedingUnit);
  }

  @Override
  public void bindToStatement(SqlStatement sqlStatement, Object model) {
    bindToStatement(sqlStatement, (LivestockPreference) model);
  }

  /**
   * Binds _id at position 1 and shifts the other columns by one, to positions 2 through 8, for the
   * eight-parameter compiled insert; an unsaved preference binds 0 here.
   */
  public final void bindToStatement(SqlStatement sqlStatement, LivestockPreference livestockPreference) {
    sqlStatement.bindLong(1, livestockPreference._id);
    bindToInsertStatement(sqlStatement, livestockPreference, 1);
  }

  @Override
  public void bindToUpdateStatement(SqlStatement sqlStatement, Object model) {
    bindToUpdateStatement(sqlStatement, (LivestockPreference) model);
  }

  public final void bindToUpdateStatement(SqlStatement sqlStatement,
      LivestockPreference livestockPreference) {
    // Position 1 sets _id to its current value and position 9 selects the row by that same id, so
    // the statement never moves a row to another key.
    sqlStatement.bindLong(1, livestockPreference._id);
    BindableStatement bindable = (BindableStatement) sqlStatement;
    bindable.bindNumberOrNull(2, livestockPreference._livestockId);
    bindable.bindNumberOrNull(3, livestockPreference._livestockTypeId);
    bindable.bindNumberOrNull(4, livestockPreference._feedTypeId);
    bindable.bindNumberOrNull(5, livestockPreference._sachetId);
    bindable.bindNumberOrNull(6, livestockPreference._livestockQuantity);
    bindable.bindNumberOrNull(7, livestockPreference._livestockAge);
    bindable.bindNumberOrNull(8, livestockPreference._feedingUnit);
    sqlStatement.bindLong(9, livestockPreference._id);
  }

  @Override
  public void bindToDeleteStatement(SqlStatement sqlStatement, Object model) {
    bindToDeleteStatement(sqlStatement, (LivestockPreference) model);
  }

  public final void bindToDeleteStatement(SqlStatement sqlStatement, LivestockPreference livestockPreference) {
    // Deletes by the primitive id; for a preference that was never saved, this binds 0.
    sqlStatement.bindLong(1, livestockPreference._id);
  }

  @Override
  public boolean exists(Object model, SqlDatabase database) {
    return exists((LivestockPreference) model, database);
  }

  public final boolean exists(LivestockPreference livestockPreference, SqlDatabase database) {
    // An id of 0 or less means the preference was never saved, so the query is skipped and false
    // is returned; a fresh object with _id 0 counts as absent.
    if (livestockPreference._id > 0L) {
      Select select = DatabaseRegistry.select();
      return SqlUtils.exists(new Query(select, LivestockPreference.class), new QueryCondition[]{getPrimaryConditionClause(livestockPreference)}, database);
    }
    return false;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this includes _id and takes eight parameters, which
    // bindToStatement fills.
    return "INSERT INTO `LivestockPreference`(`_id`,`_livestockId`,`_livestockTypeId`,`_feedTypeId`,`_sachetId`,`_livestockQuantity`,`_livestockAge`,`_feedingUnit`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LivestockPreference` WHERE `_id`=?";
  }

  @Override
  public ConditionGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((LivestockPreference) model);
  }

  public final ConditionGroup getPrimaryConditionClause(LivestockPreference model) {
    ConditionGroup conditionGroup = new ConditionGroup();
    // Matches on _id alone, so rows are addressed only by their generated key.
    conditionGroup.and(_id.eq(model._id));
    return conditionGroup;
  }

  public final Property getProperty(String name) {
    // Names go through NameUtils.quoteIfNeeded to meet the backticked cases; a name that matches
    // no column throws IllegalArgumentException.
    final String formattedName = NameUtils.quoteIfNeeded(name);
    switch (formattedName) {
      case "`_livestockAge`": {
        return _livestockAge;
      }
      case "`_sachetId`": {
        return _sachetId;
      }
      case "`_livestockTypeId`": {
        return _livestockTypeId;
      }
      case "`_livestockId`": {
        return _livestockId;
      }
      case "`_id`": {
        return _id;
      }
      case "`_feedTypeId`": {
        return _feedTypeId;
      }
      case "`_feedingUnit`": {
        return _feedingUnit;
      }
      case "`_livestockQuantity`": {
        return _livestockQuantity;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine parameters: eight SET values led by _id, then the WHERE id, all filled by
    // bindToUpdateStatement.
    return "UPDATE `LivestockPreference` SET `_id`=?,`_livestockId`=?,`_livestockTypeId`=?,`_feedTypeId`=?,`_sachetId`=?,`_livestockQuantity`=?,`_livestockAge`=?,`_feedingUnit`=? WHERE `_id`=?";
  }

  @Override
  public void loadFromCursor(SqlCursor cursor, Object model) {
    loadFromCursor(cursor, (LivestockPreference) model);
  }

  public final void loadFromCursor(SqlCursor cursor, LivestockPreference livestockPreference) {
    // The key comes from cursor.getId() rather than a lookup by column name; the other columns are
    // read by name with the OrNull getters into the boxed fields.
    livestockPreference._id = cursor.getId();
    livestockPreference._livestockId = cursor.getLongOrNull("_livestockId");
    livestockPreference._livestockTypeId = cursor.getLongOrNull("_livestockTypeId");
    livestockPreference._feedTypeId = cursor.getLongOrNull("_feedTypeId");
    livestockPreference._sachetId = cursor.getLongOrNull("_sachetId");
    livestockPreference._livestockQuantity = cursor.getIntOrNull("_livestockQuantity");
    livestockPreference._livestockAge = cursor.getIntOrNull("_livestockAge");
    livestockPreference._feedingUnit = cursor.getIntOrNull("_feedingUnit");
  }
}
