/*
 * Reads and writes CountryIngredientMapping objects against a SQL table of the same name, with an
 * autoincrement long key and two foreign key columns. Each Object-typed override casts and
 * forwards to a typed overload of the same name. The typed overloads bind fields to statements by
 * position or to ContentValues by quoted column name. References are stored as the Ingredient's
 * integer id and the Country's text id. Loading resolves each stored id back into an object with a
 * further query. The insert query leaves `_id` out, and updateAutoIncrement writes the
 * database-assigned key back into the model.
 */
package nl.bribelor.torrerio.model.entity.country;

import query.Condition;
import query.ConditionGroup;
import query.Select;
import query.Where;

import property.IProperty;
import property.Property;

import app.db.write.ModelWriter;

import adapter.ModelAdapter;

import android.content.ContentValues;

import app.db.write.AutoIncrementInsert;
import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;
import naming.NameUtils;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import statement.BindableStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import sql.SqlUtils;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Helper;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Table;

public final class CountryIngredientMapping_Table extends ModelAdapter {
	public static final Property _id = new Property(CountryIngredientMapping.class, "_id");
	public static final Property ingredient__id = new Property(CountryIngredientMapping.class, "ingredient__id");
	public static final Property country__id = new Property(CountryIngredientMapping.class, "country__id");

	/**
	 * Order matches the column order of the creation query and of getCompiledStatementQuery.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {CountryIngredientMapping_Table._id, CountryIngredientMapping_Table.ingredient__id, CountryIngredientMapping_Table.country__id};

	@Override
	public void bindToContentValues(ContentValues contentValues, Object obj) {
		this.bindToContentValues(contentValues, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToDeleteStatement(SqlStatement sqlStatement, Object obj) {
		this.bindToDeleteStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToInsertStatement(SqlStatement sqlStatement, Object obj, int index) {
		this.bindToInsertStatement(sqlStatement, (CountryIngredientMapping)obj, index);
	}

	@Override
	public void bindToInsertValues(ContentValues contentValues, Object obj) {
		this.bindToInsertValues(contentValues, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToStatement(SqlStatement sqlStatement, Object obj) {
		this.bindToStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToUpdateStatement(SqlStatement sqlStatement, Object obj) {
		this.bindToUpdateStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	/**
	 * Goes with the autoincrement key: getAutoIncrementingColumnName names the key column and
	 * updateAutoIncrement stores the new value in the model.
	 */
	@Override
	public final ModelWriter createSingleModelSaver() {
		return new AutoIncrementInsert();
	}

	@Override
	public boolean exists(Object obj, SqlDatabase sqlDatabase) {
		return this.exists((CountryIngredientMapping)obj, sqlDatabase);
	}

	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public Number getAutoIncrementingId(Object obj) {
		return this.getAutoIncrementingId((CountryIngredientMapping)obj);
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "_id";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Three placeholders including `_id`, filled by bindToStatement: `_id` at 1, ingredient id
		// at 2 and country id at 3.
		return "INSERT INTO `CountryIngredientMapping`(`_id`,`ingredient__id`,`country__id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		StringBuilder stringBuilder = new StringBuilder();
		// `country__id` is TEXT because Country's `_id` column is TEXT. The NO ACTION clauses mean
		// this schema asks for nothing to happen to mapping rows when a referenced Ingredient or
		// Country row changes or is deleted.
		stringBuilder.append("CREATE TABLE IF NOT EXISTS `CountryIngredientMapping`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ingredient__id` INTEGER, `country__id` TEXT, FOREIGN KEY(`ingredient__id`) REFERENCES ");
		// Referenced table names are looked up through FlowManager when the query is built, not
		// written in as fixed strings.
		stringBuilder.append(FlowManager.getTableName(Ingredient.class));
		stringBuilder.append("(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`country__id`) REFERENCES ");
		stringBuilder.append(FlowManager.getTableName(Country.class));
		stringBuilder.append("(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
		return stringBuilder.toString();
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `CountryIngredientMapping` WHERE `_id`=?";
	}

	@Override
	public final String getInsertStatementQuery() {
		// Omits `_id` so SQLite assigns the next autoincrement value; its two placeholders are
		// filled by bindToInsertStatement with index 0.
		return "INSERT INTO `CountryIngredientMapping`(`ingredient__id`,`country__id`) VALUES (?,?)";
	}

	@Override
	public ConditionGroup getPrimaryConditionClause(Object obj) {
		return this.getPrimaryConditionClause((CountryIngredientMapping)obj);
	}

	public final Property getProperty(String columnName) {
		// The name is passed through NameUtils.quoteIfNeeded and then compared against the
		// backtick-quoted column names below; any other name throws IllegalArgumentException.
		String quotedName = NameUtils.quoteIfNeeded(columnName);
		switch (quotedName) {
			case "`country__id`": {
				return country__id;
			}
			case "`_id`": {
				return _id;
			}
			case "`ingredient__id`": {
				return ingredient__id;
			}
			default: {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	@Override
	public final Class<CountryIngredientMapping> getModelClass() {
		return CountryIngredientMapping.class;
	}

	@Override
	public final String getTableName() {
		return "`CountryIngredientMapping`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Four placeholders: three SET values and the WHERE key, filled in that order by
		// bindToUpdateStatement.
		return "UPDATE `CountryIngredientMapping` SET `_id`=?,`ingredient__id`=?,`country__id`=? WHERE `_id`=?";
	}

	@Override
	public void loadFromCursor(SqlCursor cursor, Object obj) {
		this.loadFromCursor(cursor, (CountryIngredientMapping)obj);
	}

	@Override
	public final CountryIngredientMapping newInstance() {
		return new CountryIngredientMapping();
	}

	@Override
	public void updateAutoIncrement(Object obj, Number number) {
		this.updateAutoIncrement((CountryIngredientMapping)obj, number);
	}

	public CountryIngredientMapping_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	public final void bindToContentValues(ContentValues contentValues, CountryIngredientMapping countryIngredientMapping) {
		// Unlike bindToInsertValues, this also puts `_id`, so the values describe the whole row.
		contentValues.put("`_id`", Long.valueOf(countryIngredientMapping._id));
		this.bindToInsertValues(contentValues, countryIngredientMapping);
	}

	public final void bindToDeleteStatement(SqlStatement sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		// Fills the single placeholder of getDeleteStatementQuery; a mapping that was never saved
		// still has `_id` 0, and SQLite AUTOINCREMENT keys start at 1.
		sqlStatement.bindLong(1, countryIngredientMapping._id);
	}

	/**
	 * Positions are offset by index: index 0 gives ingredient at 1 and country at 2, matching
	 * getInsertStatementQuery; index 1 gives 2 and 3, as bindToStatement needs.
	 */
	public final void bindToInsertStatement(SqlStatement sqlStatement, CountryIngredientMapping countryIngredientMapping, int index) {
		if (countryIngredientMapping.ingredient != null) {
			// A missing ingredient reference binds NULL directly; otherwise the Ingredient's Long
			// id, read through Ingredient_Helper, goes to bindNumberOrNull.
			Long ingredientId = Ingredient_Helper.get_id(countryIngredientMapping.ingredient);
			((BindableStatement) sqlStatement).bindNumberOrNull(index + 1, ingredientId);
		} else {
			sqlStatement.bindNull(index + 1);
		}
		if (countryIngredientMapping.country != null) {
			// Country's `_id` is read directly, which works because this adapter is in the same
			// package as Country.
			String countryId = countryIngredientMapping.country._id;
			((BindableStatement) sqlStatement).bindStringOrNull(index + 2, countryId);
		} else {
			sqlStatement.bindNull(index + 2);
		}
	}

	/**
	 * The ContentValues form of the same rule: a null reference is stored as SQL NULL, otherwise
	 * the referenced id is stored.
	 */
	public final void bindToInsertValues(ContentValues contentValues, CountryIngredientMapping countryIngredientMapping) {
		if (countryIngredientMapping.ingredient != null) {
			contentValues.put("`ingredient__id`", Ingredient_Helper.get_id(countryIngredientMapping.ingredient));
		} else {
			contentValues.putNull("`ingredient__id`");
		}
		if (countryIngredientMapping.country != null) {
			contentValues.put("`country__id`", countryIngredientMapping.country._id);
		} else {
			contentValues.putNull("`country__id`");
		}
	}

	/**
	 * Fills all three placeholders of getCompiledStatementQuery: `_id` at 1, then the references
	 * at 2 and 3 through an offset of 1.
	 */
	public final void bindToStatement(SqlStatement sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		sqlStatement.bindLong(1, countryIngredientMapping._id);
		this.bindToInsertStatement(sqlStatement, countryIngredientMapping, 1);
	}

	public final void bindToUpdateStatement(SqlStatement sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		// Positions 1 to 3 are the SET values and position 4 is the WHERE key.
		sqlStatement.bindLong(1, countryIngredientMapping._id);
		if (countryIngredientMapping.ingredient != null) {
			Long ingredientId = Ingredient_Helper.get_id(countryIngredientMapping.ingredient);
			((BindableStatement) sqlStatement).bindNumberOrNull(2, ingredientId);
		} else {
			sqlStatement.bindNull(2);
		}
		if (countryIngredientMapping.country != null) {
			String countryId = countryIngredientMapping.country._id;
			((BindableStatement) sqlStatement).bindStringOrNull(3, countryId);
		} else {
			sqlStatement.bindNull(3);
		}
		// The WHERE key is the same `_id` as the SET value, so an update rewrites the row that has
		// the model's current id.
		sqlStatement.bindLong(4, countryIngredientMapping._id);
	}

	public final boolean exists(CountryIngredientMapping countryIngredientMapping, SqlDatabase sqlDatabase) {
		boolean exists;
		// An `_id` of 0 or less means the mapping was never inserted, so the answer is false
		// without a database query; otherwise a select filtered by the primary key clause decides.
		if (countryIngredientMapping._id > 0L && SqlUtils.exists(new Query(DatabaseRegistry.select(), CountryIngredientMapping.class), new QueryCondition[]{this.getPrimaryConditionClause(countryIngredientMapping)}, sqlDatabase)) {
			exists = true;
		} else {
			exists = false;
		}
		return exists;
	}

	public final Number getAutoIncrementingId(CountryIngredientMapping countryIngredientMapping) {
		// The primitive long is autoboxed to satisfy the Number return type.
		return countryIngredientMapping._id;
	}

	public final ConditionGroup getPrimaryConditionClause(CountryIngredientMapping countryIngredientMapping) {
		ConditionGroup conditionGroup = new ConditionGroup();
		// Identity is the `_id` column alone; the two references play no part in matching.
		conditionGroup.and(_id.eq(countryIngredientMapping._id));
		return conditionGroup;
	}

	public final void loadFromCursor(SqlCursor sqlCursor, CountryIngredientMapping countryIngredientMapping) {
		countryIngredientMapping._id = sqlCursor.getId();
		// An index of -1 means the cursor does not include the column; that case is treated like
		// SQL NULL and leaves the reference null.
		int columnIndex = sqlCursor.getColumnIndex("ingredient__id");
		if (columnIndex != -1 && !sqlCursor.isNull(columnIndex)) {
			// Runs one extra select on the Ingredient table for each loaded row that has an
			// ingredient id. Together with the country lookup below, loading 10 mappings can cost
			// up to 20 further queries.
			Where where = new Where(new Query(new Select(new IProperty[0]), Ingredient.class), new QueryCondition[0]);
			Condition condition = Ingredient_Table._id.eq(sqlCursor.getLong(columnIndex));
			where.and(condition);
			countryIngredientMapping.ingredient = (Ingredient) where.querySingle();
		} else {
			countryIngredientMapping.ingredient = null;
		}
		// Same resolution for the country, but the id is read as a string and matched through
		// Country_Table's `_id` property.
		columnIndex = sqlCursor.getColumnIndex("country__id");
		if (columnIndex != -1 && !sqlCursor.isNull(columnIndex)) {
			Where where = new Where(new Query(new Select(new IProperty[0]), Country.class), new QueryCondition[0]);
			Condition condition = Country_Table._id.eq(sqlCursor.getString(columnIndex));
			where.and(condition);
			countryIngredientMapping.country = (Country) where.querySingle();
		} else {
			countryIngredientMapping.country = null;
		}
	}

	public final void updateAutoIncrement(CountryIngredientMapping countryIngredientMapping, Number number) {
		// Stores the database-generated key, converted from Number to long, so later update,
		// delete and exists calls address the new row.
		countryIngredientMapping._id = number.longValue();
	}
}
