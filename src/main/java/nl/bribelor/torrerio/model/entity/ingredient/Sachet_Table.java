package nl.bribelor.torrerio.model.entity.ingredient;

import C3.c_2;

import D3.l_2;
import D3.n_2;

import E3.a_2;
import E3.b_2;

import I3.d_2;

import android.content.ContentValues;

import n1.f_2;

/**
 * Maps Sachet fields to the `Sachet` table. The column order in ALL_COLUMN_PROPERTIES, the SQL
 * strings and every bind method must stay the same.
 */
public final class Sachet_Table extends d_2 {
  public static final b_2 _id = new b_2(Sachet.class, "_id");

  public static final b_2 referenceName = new b_2(Sachet.class, "referenceName");

  public static final b_2 groupNameReference = new b_2(Sachet.class, "groupNameReference");

  public static final b_2 price = new b_2(Sachet.class, "price");

  public static final b_2 mixRatio = new b_2(Sachet.class, "mixRatio");

  public static final b_2 weight = new b_2(Sachet.class, "weight");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{_id,referenceName,groupNameReference,price,mixRatio,weight};

  @Override
  public final Class<Sachet> getModelClass() {
    return Sachet.class;
  }

  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Sachet`";
  }

  @Override
  public final Sachet newInstance() {
    return new Sachet();
  }

  @Override
  public final String getCreationQuery() {
    // `_id` is a plain INTEGER key, not AUTOINCREMENT, and the insert query lists it, so the id
    // comes from the model (setId).
    return "CREATE TABLE IF NOT EXISTS `Sachet`(`_id` INTEGER, `referenceName` TEXT, `groupNameReference` TEXT, `price` REAL, `mixRatio` REAL, `weight` REAL, PRIMARY KEY(`_id`))";
  }

  @Override
  public void bindToInsertStatement(K3.a_2 sqlStatement, Object model, int start) {
    bindToInsertStatement(sqlStatement, (Sachet) model, start);
  }

  /**
   * Placeholders are shifted by start. Positions start+1 to start+6 follow the column order of
   * getCompiledStatementQuery.
   */
  public final void bindToInsertStatement(K3.a_2 sqlStatement, Sachet sachet, int start) {
    F1.a_2 bindable = (F1.a_2) sqlStatement;
    bindable.l(start + 1, sachet._id);
    bindable.m(start + 2, sachet.referenceName);
    bindable.m(start + 3, sachet.groupNameReference);
    bindable.f(start + 4, sachet.price);
    bindable.f(start + 5, sachet.mixRatio);
    bindable.f(start + 6, sachet.weight);
  }

  public Sachet_Table(com.raizlabs.android.dbflow.config.c_2 holder) {
    super(holder);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (Sachet) model);
  }

  public final void bindToInsertValues(ContentValues values, Sachet sachet) {
    // Keys are backquoted exactly as the column names in the creation query.
    values.put("`_id`", sachet._id);
    values.put("`referenceName`", sachet.referenceName);
    values.put("`groupNameReference`", sachet.groupNameReference);
    values.put("`price`", Double.valueOf(sachet.price));
    values.put("`mixRatio`", Double.valueOf(sachet.mixRatio));
    values.put("`weight`", Double.valueOf(sachet.weight));
  }

  @Override
  public void bindToUpdateStatement(K3.a_2 sqlStatement, Object model) {
    bindToUpdateStatement(sqlStatement, (Sachet) model);
  }

  public final void bindToUpdateStatement(K3.a_2 sqlStatement, Sachet sachet) {
    F1.a_2 bindable = (F1.a_2) sqlStatement;
    // Positions 1 to 6 fill the SET list in column order. Position 7 is the WHERE `_id`, so the id
    // is bound twice.
    bindable.l(1, sachet._id);
    bindable.m(2, sachet.referenceName);
    bindable.m(3, sachet.groupNameReference);
    bindable.f(4, sachet.price);
    bindable.f(5, sachet.mixRatio);
    bindable.f(6, sachet.weight);
    bindable.l(7, sachet._id);
  }

  @Override
  public void bindToDeleteStatement(K3.a_2 sqlStatement, Object model) {
    bindToDeleteStatement(sqlStatement, (Sachet) model);
  }

  public final void bindToDeleteStatement(K3.a_2 sqlStatement, Sachet sachet) {
    ((F1.a_2) sqlStatement).l(1, sachet._id);
  }

  @Override
  public boolean exists(Object model, K3.b_2 database) {
    return exists((Sachet) model, database);
  }

  public final boolean exists(Sachet sachet, K3.b_2 database) {
    // Existence is decided by the primary key alone.
    n_2 select = O0.d_2.d();
    return f_2.e(new D3.d_2(select, Sachet.class), new D3.b_2[]{getPrimaryConditionClause(sachet)}, database);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Sachet`(`_id`,`referenceName`,`groupNameReference`,`price`,`mixRatio`,`weight`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Sachet` WHERE `_id`=?";
  }

  @Override
  public l_2 getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((Sachet) model);
  }

  public final l_2 getPrimaryConditionClause(Sachet model) {
    l_2 conditionGroup = new l_2();
    conditionGroup.j(_id.b(model._id));
    return conditionGroup;
  }

  public final b_2 getProperty(String name) {
    // Cases hold backquoted column names. Any other name throws IllegalArgumentException.
    final String formattedName = c_2.g(name);
    switch (formattedName) {
      case "`groupNameReference`": {
        return groupNameReference;
      }
      case "`price`": {
        return price;
      }
      case "`mixRatio`": {
        return mixRatio;
      }
      case "`_id`": {
        return _id;
      }
      case "`weight`": {
        return weight;
      }
      case "`referenceName`": {
        return referenceName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Sachet` SET `_id`=?,`referenceName`=?,`groupNameReference`=?,`price`=?,`mixRatio`=?,`weight`=? WHERE `_id`=?";
  }

  @Override
  public void loadFromCursor(K3.c_2 cursor, Object model) {
    loadFromCursor(cursor, (Sachet) model);
  }

  public final void loadFromCursor(K3.c_2 cursor, Sachet sachet) {
    // Columns are read by name, so their position in the cursor does not matter.
    sachet._id = cursor.D("_id");
    sachet.referenceName = cursor.E("referenceName");
    sachet.groupNameReference = cursor.E("groupNameReference");
    sachet.price = cursor.c("price");
    sachet.mixRatio = cursor.c("mixRatio");
    sachet.weight = cursor.c("weight");
  }
}
