package nl.bribelor.torrerio.model.entity.livestock;

import D3.l_2;
import D3.n_2;

import E3.a_2;
import E3.b_2;

import G3.c_2;

import I3.d_2;

import android.content.ContentValues;

import n1.f_2;

/**
 * Maps LivestockPreference to its table. _id is AUTOINCREMENT: the plain insert leaves it out and
 * the new id is written back through updateAutoIncrement.
 */
public final class LivestockPreference_Table extends d_2 {
  public static final b_2 _id = new b_2(LivestockPreference.class, "_id");

  public static final b_2 _livestockId = new b_2(LivestockPreference.class, "_livestockId");

  public static final b_2 _livestockTypeId = new b_2(LivestockPreference.class, "_livestockTypeId");

  public static final b_2 _feedTypeId = new b_2(LivestockPreference.class, "_feedTypeId");

  public static final b_2 _sachetId = new b_2(LivestockPreference.class, "_sachetId");

  public static final b_2 _livestockQuantity = new b_2(LivestockPreference.class, "_livestockQuantity");

  public static final b_2 _livestockAge = new b_2(LivestockPreference.class, "_livestockAge");

  public static final b_2 _feedingUnit = new b_2(LivestockPreference.class, "_feedingUnit");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{_id,_livestockId,_livestockTypeId,_feedTypeId,_sachetId,_livestockQuantity,_livestockAge,_feedingUnit};

  @Override
  public final Class<LivestockPreference> getModelClass() {
    return LivestockPreference.class;
  }

  public final a_2[] getAllColumnProperties() {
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
   * _id is added here because bindToInsertValues deliberately leaves it out to match
   * getInsertStatementQuery.
   */
  public final void bindToContentValues(ContentValues values, LivestockPreference livestockPreference) {
    values.put("`_id`", Long.valueOf(livestockPreference._id));
    bindToInsertValues(values, livestockPreference);
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is omitted so the database assigns it. The seven parameters match positions start+1 to
    // start+7 in bindToInsertStatement.
    return "INSERT INTO `LivestockPreference`(`_livestockId`,`_livestockTypeId`,`_feedTypeId`,`_sachetId`,`_livestockQuantity`,`_livestockAge`,`_feedingUnit`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`LivestockPreference`";
  }

  @Override
  public final c_2 createSingleModelSaver() {
    return new G3.a_2();
  }

  @Override
  public void updateAutoIncrement(Object model, Number newId) {
    updateAutoIncrement((LivestockPreference) model, newId);
  }

  public final void updateAutoIncrement(LivestockPreference livestockPreference, Number newId) {
    // Writes the assigned id into the model so later updates, deletes and exists checks target
    // that row.
    livestockPreference._id = newId.longValue();
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getAutoIncrementingId((LivestockPreference) model);
  }

  public final Number getAutoIncrementingId(LivestockPreference livestockPreference) {
    return livestockPreference._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT means the database picks _id whenever an insert omits it.
    return "CREATE TABLE IF NOT EXISTS `LivestockPreference`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_livestockId` INTEGER, `_livestockTypeId` INTEGER, `_feedTypeId` INTEGER, `_sachetId` INTEGER, `_livestockQuantity` INTEGER, `_livestockAge` INTEGER, `_feedingUnit` INTEGER)";
  }

  public LivestockPreference_Table(com.raizlabs.android.dbflow.config.c_2 holder) {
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
    values.put("`_livestockAge`", livestockPreference._livestockAge);
    values.put("`_feedingUnit`", livestockPreference._feedingUnit);
  }

  @Override
  public void bindToInsertStatement(K3.a_2 sqlStatement, Object model, int start) {
    bindToInsertStatement(sqlStatement, (LivestockPreference) model, start);
  }

  public final void bindToInsertStatement(K3.a_2 sqlStatement, LivestockPreference livestockPreference,
      int start) {
    F1.a_2 bindable = (F1.a_2) sqlStatement;
    bindable.l(start + 1, livestockPreference._livestockId);
    bindable.l(start + 2, livestockPreference._livestockTypeId);
    bindable.l(start + 3, livestockPreference._feedTypeId);
    bindable.l(start + 4, livestockPreference._sachetId);
    bindable.l(start + 5, livestockPreference._livestockQuantity);
    bindable.l(start + 6, livestockPreference._livestockAge);
    bindable.l(start + 7, livestockPreference._feedingUnit);
  }

  @Override
  public void bindToStatement(K3.a_2 sqlStatement, Object model) {
    bindToStatement(sqlStatement, (LivestockPreference) model);
  }

  public final void bindToStatement(K3.a_2 sqlStatement, LivestockPreference livestockPreference) {
    // _id takes position 1, and the other columns follow from offset 1 (positions 2 to 8),
    // matching the eight columns of getCompiledStatementQuery.
    sqlStatement.c(1, livestockPreference._id);
    bindToInsertStatement(sqlStatement, livestockPreference, 1);
  }

  @Override
  public void bindToUpdateStatement(K3.a_2 sqlStatement, Object model) {
    bindToUpdateStatement(sqlStatement, (LivestockPreference) model);
  }

  public final void bindToUpdateStatement(K3.a_2 sqlStatement,
      LivestockPreference livestockPreference) {
    // Position 1 sets `_id` in the SET list. Position 9 below is the WHERE `_id`, and both use the
    // same id.
    sqlStatement.c(1, livestockPreference._id);
    F1.a_2 bindable = (F1.a_2) sqlStatement;
    bindable.l(2, livestockPreference._livestockId);
    bindable.l(3, livestockPreference._livestockTypeId);
    bindable.l(4, livestockPreference._feedTypeId);
    bindable.l(5, livestockPreference._sachetId);
    bindable.l(6, livestockPreference._livestockQuantity);
    bindable.l(7, livestockPreference._livestockAge);
    bindable.l(8, livestockPreference._feedingUnit);
    sqlStatement.c(9, livestockPreference._id);
  }

  @Override
  public void bindToDeleteStatement(K3.a_2 sqlStatement, Object model) {
    bindToDeleteStatement(sqlStatement, (LivestockPreference) model);
  }

  public final void bindToDeleteStatement(K3.a_2 sqlStatement, LivestockPreference livestockPreference) {
    sqlStatement.c(1, livestockPreference._id);
  }

  @Override
  public boolean exists(Object model, K3.b_2 database) {
    return exists((LivestockPreference) model, database);
  }

  public final boolean exists(LivestockPreference livestockPreference, K3.b_2 database) {
    // An _id of 0 or less means the row was never inserted, so it counts as absent without
    // querying.
    if (livestockPreference._id > 0L) {
      n_2 select = O0.d_2.d();
      return f_2.e(new D3.d_2(select, LivestockPreference.class), new D3.b_2[]{getPrimaryConditionClause(livestockPreference)}, database);
    }
    return false;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this includes _id and is filled by bindToStatement.
    return "INSERT INTO `LivestockPreference`(`_id`,`_livestockId`,`_livestockTypeId`,`_feedTypeId`,`_sachetId`,`_livestockQuantity`,`_livestockAge`,`_feedingUnit`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LivestockPreference` WHERE `_id`=?";
  }

  @Override
  public l_2 getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((LivestockPreference) model);
  }

  public final l_2 getPrimaryConditionClause(LivestockPreference model) {
    l_2 conditionGroup = new l_2();
    conditionGroup.j(_id.b(model._id));
    return conditionGroup;
  }

  public final b_2 getProperty(String name) {
    // Cases hold backquoted column names. Any other name throws IllegalArgumentException.
    final String formattedName = C3.c_2.g(name);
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
    return "UPDATE `LivestockPreference` SET `_id`=?,`_livestockId`=?,`_livestockTypeId`=?,`_feedTypeId`=?,`_sachetId`=?,`_livestockQuantity`=?,`_livestockAge`=?,`_feedingUnit`=? WHERE `_id`=?";
  }

  @Override
  public void loadFromCursor(K3.c_2 cursor, Object model) {
    loadFromCursor(cursor, (LivestockPreference) model);
  }

  public final void loadFromCursor(K3.c_2 cursor, LivestockPreference livestockPreference) {
    livestockPreference._id = cursor.y();
    livestockPreference._livestockId = cursor.D("_livestockId");
    livestockPreference._livestockTypeId = cursor.D("_livestockTypeId");
    livestockPreference._feedTypeId = cursor.D("_feedTypeId");
    livestockPreference._sachetId = cursor.D("_sachetId");
    livestockPreference._livestockQuantity = cursor.u("_livestockQuantity");
    livestockPreference._livestockAge = cursor.u("_livestockAge");
    livestockPreference._feedingUnit = cursor.u("_feedingUnit");
  }
}
