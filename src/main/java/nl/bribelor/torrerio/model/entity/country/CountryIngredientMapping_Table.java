package nl.bribelor.torrerio.model.entity.country;

import D3.k_2;
import D3.l_2;
import D3.n_2;
import D3.o_2;

import E3.a_2;
import E3.b_2;

import G3.c_2;

import I3.d_2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import n1.f_2;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Helper;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Table;

/**
 * Persists CountryIngredientMapping rows. Each reference is stored only as its key: Ingredient's
 * as INTEGER and Country's as TEXT.
 */
public final class CountryIngredientMapping_Table extends d_2 {
	public static final b_2 _id = new b_2(CountryIngredientMapping.class, "_id");
	public static final b_2 ingredient__id = new b_2(CountryIngredientMapping.class, "ingredient__id");
	public static final b_2 country__id = new b_2(CountryIngredientMapping.class, "country__id");

	/**
	 * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
	 */
	public static final a_2[] ALL_COLUMN_PROPERTIES = {CountryIngredientMapping_Table._id, CountryIngredientMapping_Table.ingredient__id, CountryIngredientMapping_Table.country__id};

	@Override
	public void bindToContentValues(ContentValues contentValues, Object obj) {
		this.bindToContentValues(contentValues, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToDeleteStatement(K3.a_2 sqlStatement, Object obj) {
		this.bindToDeleteStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToInsertStatement(K3.a_2 sqlStatement, Object obj, int index) {
		this.bindToInsertStatement(sqlStatement, (CountryIngredientMapping)obj, index);
	}

	@Override
	public void bindToInsertValues(ContentValues contentValues, Object obj) {
		this.bindToInsertValues(contentValues, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToStatement(K3.a_2 sqlStatement, Object obj) {
		this.bindToStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	@Override
	public void bindToUpdateStatement(K3.a_2 sqlStatement, Object obj) {
		this.bindToUpdateStatement(sqlStatement, (CountryIngredientMapping)obj);
	}

	@Override
	public final c_2 createSingleModelSaver() {
		return new G3.a_2();
	}

	@Override
	public boolean exists(Object obj, K3.b_2 sqlDatabase) {
		return this.exists((CountryIngredientMapping)obj, sqlDatabase);
	}

	public final a_2[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public Number getAutoIncrementingId(Object obj) {
		return this.getAutoIncrementingId((CountryIngredientMapping)obj);
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		// Must name the AUTOINCREMENT column of getCreationQuery. updateAutoIncrement writes the
		// generated value back into _id.
		return "_id";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Three placeholders including _id. bindToStatement binds positions 1 to 3 in this order.
		return "INSERT INTO `CountryIngredientMapping`(`_id`,`ingredient__id`,`country__id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		StringBuilder stringBuilder = new StringBuilder();
		// country__id is TEXT because Country's key is a TEXT column. With NO ACTION, nothing
		// cascades to mapping rows when an Ingredient or Country changes or is deleted.
		stringBuilder.append("CREATE TABLE IF NOT EXISTS `CountryIngredientMapping`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ingredient__id` INTEGER, `country__id` TEXT, FOREIGN KEY(`ingredient__id`) REFERENCES ");
		// Referenced table names come from FlowManager, so they follow the names those tables are
		// registered under.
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
		// _id is left out so SQLite assigns the next AUTOINCREMENT value. bindToInsertStatement
		// with index 0 lands on these two placeholders.
		return "INSERT INTO `CountryIngredientMapping`(`ingredient__id`,`country__id`) VALUES (?,?)";
	}

	@Override
	public l_2 getPrimaryConditionClause(Object obj) {
		return this.getPrimaryConditionClause((CountryIngredientMapping)obj);
	}

	public final b_2 getProperty(String columnName) {
		String quotedName = C3.c_2.g(columnName);
		// Cases are backtick-quoted names. Any other column throws rather than returning null.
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
		// _id appears twice, in SET and in WHERE, so bindToUpdateStatement binds it at positions 1
		// and 4.
		return "UPDATE `CountryIngredientMapping` SET `_id`=?,`ingredient__id`=?,`country__id`=? WHERE `_id`=?";
	}

	@Override
	public void loadFromCursor(K3.c_2 cursor, Object obj) {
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
		// Adds _id ahead of the two foreign keys, which bindToInsertValues writes.
		contentValues.put("`_id`", Long.valueOf(countryIngredientMapping._id));
		this.bindToInsertValues(contentValues, countryIngredientMapping);
	}

	public final void bindToDeleteStatement(K3.a_2 sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		sqlStatement.c(1, countryIngredientMapping._id);
	}

	/**
	 * index is the position just before the first key. For example, index 1 (as bindToStatement
	 * passes) binds the ingredient at 2 and the country at 3.
	 */
	public final void bindToInsertStatement(K3.a_2 sqlStatement, CountryIngredientMapping countryIngredientMapping, int index) {
		// Only the key of the referenced object is written; the Ingredient itself is not saved
		// here.
		if (countryIngredientMapping.ingredient != null) {
			Long ingredientId = Ingredient_Helper.get_id(countryIngredientMapping.ingredient);
			((F1.a_2) sqlStatement).l(index + 1, ingredientId);
		} else {
			sqlStatement.e(index + 1);
		}
		if (countryIngredientMapping.country != null) {
			String countryId = countryIngredientMapping.country._id;
			((F1.a_2) sqlStatement).m(index + 2, countryId);
		} else {
			sqlStatement.e(index + 2);
		}
	}

	public final void bindToInsertValues(ContentValues contentValues, CountryIngredientMapping countryIngredientMapping) {
		// A null reference is written as an explicit SQL NULL key.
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

	public final void bindToStatement(K3.a_2 sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		sqlStatement.c(1, countryIngredientMapping._id);
		this.bindToInsertStatement(sqlStatement, countryIngredientMapping, 1);
	}

	public final void bindToUpdateStatement(K3.a_2 sqlStatement, CountryIngredientMapping countryIngredientMapping) {
		// Positions follow getUpdateStatementQuery: 1 is the new _id, 2 the ingredient key, 3 the
		// country key, and 4 the _id in WHERE. The same _id fills 1 and 4, so an update never
		// changes the key.
		sqlStatement.c(1, countryIngredientMapping._id);
		if (countryIngredientMapping.ingredient != null) {
			Long ingredientId = Ingredient_Helper.get_id(countryIngredientMapping.ingredient);
			((F1.a_2) sqlStatement).l(2, ingredientId);
		} else {
			sqlStatement.e(2);
		}
		if (countryIngredientMapping.country != null) {
			String countryId = countryIngredientMapping.country._id;
			((F1.a_2) sqlStatement).m(3, countryId);
		} else {
			sqlStatement.e(3);
		}
		sqlStatement.c(4, countryIngredientMapping._id);
	}

	public final boolean exists(CountryIngredientMapping countryIngredientMapping, K3.b_2 sqlDatabase) {
		boolean exists;
		// An _id of 0 or less means never saved, and no query runs. A new object's long defaults
		// to 0 and AUTOINCREMENT keys start at 1.
		if (countryIngredientMapping._id > 0L && f_2.e(new D3.d_2(O0.d_2.d(), CountryIngredientMapping.class), new D3.b_2[]{this.getPrimaryConditionClause(countryIngredientMapping)}, sqlDatabase)) {
			exists = true;
		} else {
			exists = false;
		}
		return exists;
	}

	public final Number getAutoIncrementingId(CountryIngredientMapping countryIngredientMapping) {
		return countryIngredientMapping._id;
	}

	public final l_2 getPrimaryConditionClause(CountryIngredientMapping countryIngredientMapping) {
		l_2 conditionGroup = new l_2();
		conditionGroup.j(_id.b(countryIngredientMapping._id));
		return conditionGroup;
	}

	public final void loadFromCursor(K3.c_2 sqlCursor, CountryIngredientMapping countryIngredientMapping) {
		countryIngredientMapping._id = sqlCursor.y();
		// A column index of -1 (column absent) or SQL NULL both leave the reference null.
		int columnIndex = sqlCursor.getColumnIndex("ingredient__id");
		if (columnIndex != -1 && !sqlCursor.isNull(columnIndex)) {
			// A non-null key is matched against Ingredient_Table._id to rebuild the reference, so
			// each stored key costs a further lookup on every load.
			o_2 where = new o_2(new D3.d_2(new n_2(new a_2[0]), Ingredient.class), new D3.b_2[0]);
			k_2 condition = Ingredient_Table._id.b(sqlCursor.getLong(columnIndex));
			where.n.j(condition);
			countryIngredientMapping.ingredient = (Ingredient) where.j();
		} else {
			countryIngredientMapping.ingredient = null;
		}
		columnIndex = sqlCursor.getColumnIndex("country__id");
		if (columnIndex != -1 && !sqlCursor.isNull(columnIndex)) {
			o_2 where = new o_2(new D3.d_2(new n_2(new a_2[0]), Country.class), new D3.b_2[0]);
			// Country keys are text, so the value is read with getString to match
			// Country_Table._id.
			k_2 condition = Country_Table._id.b(sqlCursor.getString(columnIndex));
			where.n.j(condition);
			countryIngredientMapping.country = (Country) where.j();
		} else {
			countryIngredientMapping.country = null;
		}
	}

	public final void updateAutoIncrement(CountryIngredientMapping countryIngredientMapping, Number number) {
		// Stores the generated key so later updates, deletes and exists() target the new row.
		countryIngredientMapping._id = number.longValue();
	}
}
