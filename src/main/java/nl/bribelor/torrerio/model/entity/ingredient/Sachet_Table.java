/*
 * Maps Sachet objects to rows of the Sachet table and back, reading and writing the entity's
 * protected fields directly from the same package. Each Object-typed override casts and forwards
 * to its Sachet-typed twin, so a model of any other class fails with ClassCastException. The SQL
 * strings, the bind methods and loadFromCursor must agree on one column order: _id, referenceName,
 * groupNameReference, price, mixRatio, weight. _id is written as the model holds it, since no
 * auto-increment hook is defined here.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import naming.NameUtils;

import query.ConditionGroup;
import query.Select;

import property.IProperty;
import property.Property;

import adapter.ModelAdapter;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import statement.BindableStatement;

import sql.SqlUtils;

public final class Sachet_Table extends ModelAdapter {
  public static final Property _id = new Property(Sachet.class, "_id");

  public static final Property referenceName = new Property(Sachet.class, "referenceName");

  public static final Property groupNameReference = new Property(Sachet.class, "groupNameReference");

  public static final Property price = new Property(Sachet.class, "price");

  public static final Property mixRatio = new Property(Sachet.class, "mixRatio");

  public static final Property weight = new Property(Sachet.class, "weight");

  /**
   * Lists the columns in table order; keep it in step with the creation query and the bind methods
   * when adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,referenceName,groupNameReference,price,mixRatio,weight};

  @Override
  public final Class<Sachet> getModelClass() {
    return Sachet.class;
  }

  public final IProperty[] getAllColumnProperties() {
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
    // _id is the primary key, and the three REAL columns hold the stored price, mix ratio and
    // weight without any country factor applied.
    return "CREATE TABLE IF NOT EXISTS `Sachet`(`_id` INTEGER, `referenceName` TEXT, `groupNameReference` TEXT, `price` REAL, `mixRatio` REAL, `weight` REAL, PRIMARY KEY(`_id`))";
  }

  @Override
  public void bindToInsertStatement(SqlStatement sqlStatement, Object model, int start) {
    bindToInsertStatement(sqlStatement, (Sachet) model, start);
  }

  /**
   * Binds the six columns at positions start+1 through start+6 to match the compiled insert query;
   * with start 0, _id lands at 1 and weight at 6.
   */
  public final void bindToInsertStatement(SqlStatement sqlStatement, Sachet sachet, int start) {
    BindableStatement bindable = (BindableStatement) sqlStatement;
    bindable.bindNumberOrNull(start + 1, sachet._id);
    bindable.bindStringOrNull(start + 2, sachet.referenceName);
    bindable.bindStringOrNull(start + 3, sachet.groupNameReference);
    // Doubles are bound as plain values, so a zero price is written as 0 rather than NULL.
    bindable.bindDouble(start + 4, sachet.price);
    bindable.bindDouble(start + 5, sachet.mixRatio);
    bindable.bindDouble(start + 6, sachet.weight);
  }

  public Sachet_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (Sachet) model);
  }

  public final void bindToInsertValues(ContentValues values, Sachet sachet) {
    // Keys carry the same backticks as the SQL, and a null _id or name is put as a null value.
    values.put("`_id`", sachet._id);
    values.put("`referenceName`", sachet.referenceName);
    values.put("`groupNameReference`", sachet.groupNameReference);
    values.put("`price`", Double.valueOf(sachet.price));
    values.put("`mixRatio`", Double.valueOf(sachet.mixRatio));
    values.put("`weight`", Double.valueOf(sachet.weight));
  }

  @Override
  public void bindToUpdateStatement(SqlStatement sqlStatement, Object model) {
    bindToUpdateStatement(sqlStatement, (Sachet) model);
  }

  public final void bindToUpdateStatement(SqlStatement sqlStatement, Sachet sachet) {
    BindableStatement bindable = (BindableStatement) sqlStatement;
    // Position 1 feeds SET _id and position 7 feeds WHERE _id. Both come from the same field, so
    // an update keeps the row's id and targets that row.
    bindable.bindNumberOrNull(1, sachet._id);
    bindable.bindStringOrNull(2, sachet.referenceName);
    bindable.bindStringOrNull(3, sachet.groupNameReference);
    bindable.bindDouble(4, sachet.price);
    bindable.bindDouble(5, sachet.mixRatio);
    bindable.bindDouble(6, sachet.weight);
    bindable.bindNumberOrNull(7, sachet._id);
  }

  @Override
  public void bindToDeleteStatement(SqlStatement sqlStatement, Object model) {
    bindToDeleteStatement(sqlStatement, (Sachet) model);
  }

  public final void bindToDeleteStatement(SqlStatement sqlStatement, Sachet sachet) {
    ((BindableStatement) sqlStatement).bindNumberOrNull(1, sachet._id);
  }

  @Override
  public boolean exists(Object model, SqlDatabase database) {
    return exists((Sachet) model, database);
  }

  /**
   * Selects by the primary key clause and reports whether any row matches. Unlike the
   * LivestockPreference adapter, it does not check the id before querying.
   */
  public final boolean exists(Sachet sachet, SqlDatabase database) {
    Select select = DatabaseRegistry.select();
    return SqlUtils.exists(new Query(select, Sachet.class), new QueryCondition[]{getPrimaryConditionClause(sachet)}, database);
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
  public ConditionGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((Sachet) model);
  }

  public final ConditionGroup getPrimaryConditionClause(Sachet model) {
    ConditionGroup conditionGroup = new ConditionGroup();
    // The clause tests only _id, so two Sachet objects with equal ids address the same row.
    conditionGroup.and(_id.eq(model._id));
    return conditionGroup;
  }

  public final Property getProperty(String name) {
    // The cases are backticked, so the name first goes through NameUtils.quoteIfNeeded; a name
    // that matches no column throws IllegalArgumentException.
    final String formattedName = NameUtils.quoteIfNeeded(name);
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
  public void loadFromCursor(SqlCursor cursor, Object model) {
    loadFromCursor(cursor, (Sachet) model);
  }

  public final void loadFromCursor(SqlCursor cursor, Sachet sachet) {
    // Text and id columns go through the OrNull getters, while the REAL columns use
    // getDoubleOrZero into primitive doubles.
    sachet._id = cursor.getLongOrNull("_id");
    sachet.referenceName = cursor.getStringOrNull("referenceName");
    sachet.groupNameReference = cursor.getStringOrNull("groupNameReference");
    sachet.price = cursor.getDoubleOrZero("price");
    sachet.mixRatio = cursor.getDoubleOrZero("mixRatio");
    sachet.weight = cursor.getDoubleOrZero("weight");
  }
}
