/*
 * Maps CreatedRecipe objects to rows of the CreatedRecipe SQLite table and back, and carries the
 * recipe's ingredient list along on writes. Static Property fields name each column for building
 * queries. The bind methods copy model fields into insert, update and delete statements or
 * ContentValues, in the exact placeholder order of the SQL strings returned further down.
 * loadFromCursor copies a row back into a model. The _created Date is stored as a long through a
 * DateToLongConverter taken from the database holder at construction. Each save, insert, update
 * and delete first writes the recipe row through the base adapter, then repeats the same operation
 * on the CreatedRecipeIngredient list when that list is non-null.
 */
package nl.bribelor.torrerio.model.entity.user.recipe;

import converter.DateToLongConverter;
import converter.TypeConverter;
import adapter.ModelAdapter;
import property.IProperty;
import property.Property;
import property.TypeConvertedProperty;
import property.TypeConverterGetter;
import query.ConditionGroup;
import query.Database;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import sql.SqlUtils;
import statement.BindableStatement;
import naming.NameUtils;
import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;
import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;

public final class CreatedRecipe_Table extends ModelAdapter<CreatedRecipe> {
  /**
   * Primary key column; SQLite assigns its value on insert because the creation query declares it
   * INTEGER PRIMARY KEY AUTOINCREMENT.
   */
  public static final Property<Long> _id = new Property<Long>(CreatedRecipe.class, "_id");

  /**
   * The property does not hold a converter itself: the getter looks up the adapter registered for
   * the model class and returns that adapter's Date converter, so queries use the same
   * holder-supplied instance that row binding uses.
   */
  public static final TypeConvertedProperty<Long, Date> _created = new TypeConvertedProperty<Long, Date>(CreatedRecipe.class, "_created", new TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class< ? > modelClass) {
      return ((CreatedRecipe_Table)FlowManager.getModelAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final Property<Long> _userId = new Property<Long>(CreatedRecipe.class, "_userId");

  public static final Property<String> _livestockType = new Property<String>(CreatedRecipe.class, "_livestockType");

  public static final Property<String> _feedType = new Property<String>(CreatedRecipe.class, "_feedType");

  public static final Property<Long> _livestockCount = new Property<Long>(CreatedRecipe.class, "_livestockCount");

  public static final Property<Integer> _feedingWeeks = new Property<Integer>(CreatedRecipe.class, "_feedingWeeks");

  public static final Property<Integer> _livestockAgeWeeks = new Property<Integer>(CreatedRecipe.class, "_livestockAgeWeeks");

  public static final Property<Double> _latitude = new Property<Double>(CreatedRecipe.class, "_latitude");

  /**
   * _tryCount is handled as a non-nullable column: it is bound with bindLong and read back with
   * getIntOrZero, so a NULL stored in the table loads as 0.
   */
  public static final Property<Integer> _tryCount = new Property<Integer>(CreatedRecipe.class, "_tryCount");

  public static final Property<Double> _longitude = new Property<Double>(CreatedRecipe.class, "_longitude");

  /**
   * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,_created,_userId,_livestockType,_feedType,_livestockCount,_feedingWeeks,_livestockAgeWeeks,_latitude,_tryCount,_longitude};

  /**
   * Assigned once in the constructor; every write path and the _created property's getter reach
   * this instance to convert _created.
   */
  private final DateToLongConverter global_typeConverterDateConverter;

  @Override
  public final ModelWriter createSingleModelSaver() {
    return new AutoIncrementInsert();
  }

  @Override
  public final Number getAutoIncrementingId(CreatedRecipe model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Class<CreatedRecipe> getModelClass() {
    return CreatedRecipe.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The switch keys all carry backticks, so a lookup matches only once quoteIfNeeded has
    // produced that quoted form; any name that is not a column of this table falls to the default
    // and throws IllegalArgumentException.
    columnName = NameUtils.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`_created`": {
        return _created;
      }
      case "`_userId`": {
        return _userId;
      }
      case "`_livestockType`": {
        return _livestockType;
      }
      case "`_feedType`": {
        return _feedType;
      }
      case "`_livestockCount`": {
        return _livestockCount;
      }
      case "`_feedingWeeks`": {
        return _feedingWeeks;
      }
      case "`_livestockAgeWeeks`": {
        return _livestockAgeWeeks;
      }
      case "`_latitude`": {
        return _latitude;
      }
      case "`_tryCount`": {
        return _tryCount;
      }
      case "`_longitude`": {
        return _longitude;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
      }
  }

  @Override
  public final String getTableName() {
    return "`CreatedRecipe`";
  }

  @Override
  public final CreatedRecipe newInstance() {
    return new CreatedRecipe();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(SqlStatement statement, CreatedRecipe model,
      int start) {
    // TEMP stays null when the model has no date, so null reaches the _created slot instead of a
    // converted value.
    Long TEMP = null;
    Date created = model._created;
    if (created != null) {
      // Calling getClass() on a null converter throws NullPointerException before any conversion
      // is attempted, so a missing Date converter fails here.
      global_typeConverterDateConverter.getClass();
      TEMP=global_typeConverterDateConverter.getDBValue(created);
    }
    // Placeholder indices are 1-based and shifted by start. With start 0, _created binds to slot 1
    // and _longitude to slot 10, matching the ten placeholders of getInsertStatementQuery. With
    // start 1, as bindToStatement passes, the same fields move to slots 2 through 11.
    int endIndex = start + 0 + 1;
    ((BindableStatement)statement).bindNullableLong(endIndex, TEMP);
    ((BindableStatement)statement).bindNullableLong(start + 1 + 1, model._userId);
    ((BindableStatement)statement).bindNullableString(start + 2 + 1, model._livestockType);
    ((BindableStatement)statement).bindNullableString(start + 3 + 1, model._feedType);
    ((BindableStatement)statement).bindNullableLong(start + 4 + 1, model._livestockCount);
    ((BindableStatement)statement).bindNullableLong(start + 5 + 1, model._feedingWeeks);
    ((BindableStatement)statement).bindNullableLong(start + 6 + 1, model._livestockAgeWeeks);
    ((BindableStatement)statement).bindNullableDouble(start + 7 + 1, model._latitude);
    ((BindableStatement)statement).bindLong(start + 8 + 1, model._tryCount);
    ((BindableStatement)statement).bindNullableDouble(start + 9 + 1, model._longitude);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CreatedRecipe model) {
    // _id is put here and not in bindToInsertValues, so insert values leave the key for SQLite to
    // assign while full content values carry it.
    contentValues.put("`_id`", model._id);

    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CreatedRecipe model) {
    Long TEMP = null;
    Date created = model._created;
    if (created != null) {
      global_typeConverterDateConverter.getClass();
      TEMP=global_typeConverterDateConverter.getDBValue(created);
    }
    contentValues.put("`_created`", TEMP);
    contentValues.put("`_userId`", model._userId);
    contentValues.put("`_livestockType`", model._livestockType);
    contentValues.put("`_feedType`", model._feedType);
    contentValues.put("`_livestockCount`", model._livestockCount);
    contentValues.put("`_feedingWeeks`", model._feedingWeeks);
    contentValues.put("`_livestockAgeWeeks`", model._livestockAgeWeeks);
    contentValues.put("`_latitude`", model._latitude);
    contentValues.put("`_tryCount`", model._tryCount);
    contentValues.put("`_longitude`", model._longitude);
  }

  @Override
  public final void bindToStatement(SqlStatement statement, CreatedRecipe model) {
    int start = 0;
    // Slot 1 takes _id and the remaining fields follow from slot 2, filling the eleven
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(start + 1, model._id);
    bindToInsertStatement(statement, model, start + 1);
  }

  @Override
  public final void bindToUpdateStatement(SqlStatement statement, CreatedRecipe model) {
    int start = 0;
    // Slots 1 to 11 fill the SET list in column order, and slot 12 binds _id again for the WHERE
    // clause, so the row is found by the model's key and that same key is written back into _id.
    statement.bindLong(start + 1, model._id);
    Long TEMP = null;
    Date created = model._created;
    if (created != null) {
      global_typeConverterDateConverter.getClass();
      TEMP=global_typeConverterDateConverter.getDBValue(created);
    }
    ((BindableStatement)statement).bindNullableLong(start + 1 + 1, TEMP);
    ((BindableStatement)statement).bindNullableLong(start + 2 + 1, model._userId);
    ((BindableStatement)statement).bindNullableString(start + 3 + 1, model._livestockType);
    ((BindableStatement)statement).bindNullableString(start + 4 + 1, model._feedType);
    ((BindableStatement)statement).bindNullableLong(start + 5 + 1, model._livestockCount);
    ((BindableStatement)statement).bindNullableLong(start + 6 + 1, model._feedingWeeks);
    ((BindableStatement)statement).bindNullableLong(start + 7 + 1, model._livestockAgeWeeks);
    ((BindableStatement)statement).bindNullableDouble(start + 8 + 1, model._latitude);
    statement.bindLong(start + 9 + 1, model._tryCount);
    ((BindableStatement)statement).bindNullableDouble(start + 10 + 1, model._longitude);
    statement.bindLong(start + 11 + 1, model._id);
  }

  @Override
  public final void bindToDeleteStatement(SqlStatement statement, CreatedRecipe model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model._id);
  }

  @Override
  public final void updateAutoIncrement(CreatedRecipe model, Number id) {
    // Receives the generated key after an insert; longValue accepts any Number type, e.g. an
    // Integer 7 becomes 7L.
    model._id = id.longValue();
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CreatedRecipe model) {
    ConditionGroup clause = new ConditionGroup();
    // The clause holds only the key equality, which exists uses to look up the row.
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite generates it; its ten placeholders line up with
    // bindToInsertStatement called with start 0.
    return "INSERT INTO `CreatedRecipe`(`_created`,`_userId`,`_livestockType`,`_feedType`,`_livestockCount`,`_feedingWeeks`,`_livestockAgeWeeks`,`_latitude`,`_tryCount`,`_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Puts _id first, giving eleven placeholders that line up with bindToStatement.
    return "INSERT INTO `CreatedRecipe`(`_id`,`_created`,`_userId`,`_livestockType`,`_feedType`,`_livestockCount`,`_feedingWeeks`,`_livestockAgeWeeks`,`_latitude`,`_tryCount`,`_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // _created is an INTEGER column holding the converted date, and the two coordinates are REAL.
    return "CREATE TABLE IF NOT EXISTS `CreatedRecipe`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_created` INTEGER, `_userId` INTEGER, `_livestockType` TEXT, `_feedType` TEXT, `_livestockCount` INTEGER, `_feedingWeeks` INTEGER, `_livestockAgeWeeks` INTEGER, `_latitude` REAL, `_tryCount` INTEGER, `_longitude` REAL)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CreatedRecipe` SET `_id`=?,`_created`=?,`_userId`=?,`_livestockType`=?,`_feedType`=?,`_livestockCount`=?,`_feedingWeeks`=?,`_livestockAgeWeeks`=?,`_latitude`=?,`_tryCount`=?,`_longitude`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CreatedRecipe` WHERE `_id`=?";
  }

  @Override
  public final void loadFromCursor(SqlCursor cursor, CreatedRecipe model) {
    model._id = cursor.getId();
    int index_Created = cursor.getColumnIndex("_created");
    // A missing column (index -1) and a NULL value both leave _created null. Otherwise the stored
    // long is wrapped directly in a Date, e.g. 1500 gives a Date 1500 ms after the epoch.
    if (index_Created != -1 && !cursor.isNull(index_Created)) {
      DateToLongConverter converter = global_typeConverterDateConverter;
      long fieldValue = cursor.getLong(index_Created);
      converter.getClass();
      model._created = new Date(fieldValue);
    }
    else {
      global_typeConverterDateConverter.getClass();
      model._created = null;
    }
    model._userId = cursor.getLongOrNull("_userId");
    model._livestockType = cursor.getStringOrNull("_livestockType");
    model._feedType = cursor.getStringOrNull("_feedType");
    model._livestockCount = cursor.getLongOrNull("_livestockCount");
    model._feedingWeeks = cursor.getIntOrNull("_feedingWeeks");
    model._livestockAgeWeeks = cursor.getIntOrNull("_livestockAgeWeeks");
    model._latitude = cursor.getDoubleOrNull("_latitude");
    model._tryCount = cursor.getIntOrZero("_tryCount");
    model._longitude = cursor.getDoubleOrNull("_longitude");
    // Called only after every column, including _id, has been read into the model.
    model.getIngredients();
  }

  @Override
  public final boolean exists(CreatedRecipe model, SqlDatabase sqldb) {
    // A key of 0 or below counts as never inserted and returns false without querying. Otherwise
    // the primary-key clause is checked against the given database.
    if (model._id > 0) {
      Database database = DatabaseRegistry.select();
      return SqlUtils.exists(new Query(database, CreatedRecipe.class), new QueryCondition[]{getPrimaryConditionClause(model)}, sqldb);
    }
    return false;
  }

  @Override
  public final boolean save(CreatedRecipe model) {
    // The recipe row is written first, and the returned flag reports only that write, not whether
    // the ingredient save succeeded.
    boolean successful = super.save(model);
    // When getIngredients returns null, no ingredient work is done at all.
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).saveAll(model.getIngredients());
    }
    return successful;
  }

  @Override
  public final boolean save(CreatedRecipe model, SqlDatabase databaseWrapper) {
    // Same order as save(model), but the ingredient save runs against the same SqlDatabase that
    // was passed in for the recipe row.
    boolean successful = super.save(model, databaseWrapper);
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).saveAll(model.getIngredients(), databaseWrapper);
    }
    return successful;
  }

  @Override
  public final boolean delete(CreatedRecipe model) {
    // The recipe row is deleted before its ingredients, and the result reflects only the recipe
    // delete.
    boolean successful = super.delete(model);
    // one to many delete
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).deleteAll(model.getIngredients());
    }
    // Set to null whether or not the list was null, so after deletion the model holds no reference
    // to the deleted ingredients.
    model._ingredients = null;
    return successful;
  }

  @Override
  public final boolean delete(CreatedRecipe model, SqlDatabase databaseWrapper) {
    boolean successful = super.delete(model, databaseWrapper);
    // one to many delete
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).deleteAll(model.getIngredients(), databaseWrapper);
    }
    model._ingredients = null;
    return successful;
  }

  @Override
  public final long insert(CreatedRecipe model) {
    // Returns the recipe's row id; ingredients are inserted only after the recipe row has been
    // written.
    long rowId = super.insert(model);
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).insertAll(model.getIngredients());
    }
    return rowId;
  }

  @Override
  public final long insert(CreatedRecipe model, SqlDatabase databaseWrapper) {
    // Same order as insert(model), with the ingredient insert run against the passed-in database.
    long rowId = super.insert(model, databaseWrapper);
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).insertAll(model.getIngredients(), databaseWrapper);
    }
    return rowId;
  }

  @Override
  public final boolean update(CreatedRecipe model) {
    // Ingredients are updated after the recipe row; the result reports only the recipe update.
    boolean successful = super.update(model);
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).updateAll(model.getIngredients());
    }
    return successful;
  }

  @Override
  public final boolean update(CreatedRecipe model, SqlDatabase databaseWrapper) {
    // Same as update(model), but both writes go through the given database.
    boolean successful = super.update(model, databaseWrapper);
    if (model.getIngredients() != null) {
      FlowManager.getModelAdapter(CreatedRecipeIngredient.class).updateAll(model.getIngredients(), databaseWrapper);
    }
    return successful;
  }

  public CreatedRecipe_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's Date converter to be a DateToLongConverter; any other type
    // throws ClassCastException while the adapter is being built.
    global_typeConverterDateConverter = (DateToLongConverter)holder.getTypeConverterForClass(Date.class);
  }
}
