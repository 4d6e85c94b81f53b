package nl.bribelor.torrerio.model.entity.country;

import C3.c_2;

import D3.l_2;
import D3.n_2;

import E3.a_2;
import E3.b_2;

import I3.d_2;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import n1.f_2;

import android.content.ContentValues;

/**
 * Country rows are keyed by the text _id. There is no auto-increment, so _id must already be set
 * before insert.
 */
public final class Country_Table extends d_2 {
	public static final b_2 _id = new b_2(Country.class, "_id");
	public static final b_2 _currencyCode = new b_2(Country.class, "_currencyCode");
	public static final b_2 _factor = new b_2(Country.class, "_factor");

	public static final a_2[] ALL_COLUMN_PROPERTIES = {Country_Table._id, Country_Table._currencyCode, Country_Table._factor};

	@Override
	public void bindToDeleteStatement(K3.a_2 sqlStatement, Object obj) {
		this.bindToDeleteStatement(sqlStatement, (Country)obj);
	}

	@Override
	public void bindToInsertStatement(K3.a_2 sqlStatement, Object obj, int index) {
		this.bindToInsertStatement(sqlStatement, (Country)obj, index);
	}

	@Override
	public void bindToInsertValues(ContentValues contentValues, Object obj) {
		this.bindToInsertValues(contentValues, (Country)obj);
	}

	@Override
	public void bindToUpdateStatement(K3.a_2 sqlStatement, Object obj) {
		this.bindToUpdateStatement(sqlStatement, (Country)obj);
	}

	@Override
	public boolean exists(Object obj, K3.b_2 sqlDatabase) {
		return this.exists((Country)obj, sqlDatabase);
	}

	public final a_2[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Country`(`_id`,`_currencyCode`,`_factor`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// With UNIQUE ON CONFLICT FAIL, inserting an _id that already exists fails instead of
		// replacing the row. _factor is REAL to hold the double.
		return "CREATE TABLE IF NOT EXISTS `Country`(`_id` TEXT UNIQUE ON CONFLICT FAIL, `_currencyCode` TEXT, `_factor` REAL, PRIMARY KEY(`_id`))";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Country` WHERE `_id`=?";
	}

	@Override
	public l_2 getPrimaryConditionClause(Object obj) {
		return this.getPrimaryConditionClause((Country)obj);
	}

	@Override
	public final Class<Country> getModelClass() {
		return Country.class;
	}

	@Override
	public final String getTableName() {
		return "`Country`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// _id appears in both SET and WHERE. bindToUpdateStatement binds it at 1 and 4, so an
		// update cannot change a country's key.
		return "UPDATE `Country` SET `_id`=?,`_currencyCode`=?,`_factor`=? WHERE `_id`=?";
	}

	@Override
	public void loadFromCursor(K3.c_2 cursor, Object obj) {
		this.loadFromCursor(cursor, (Country)obj);
	}

	@Override
	public final Country newInstance() {
		return new Country();
	}

	public Country_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	public final b_2 getProperty(String columnName) {
		String quotedName = c_2.g(columnName);
		switch (quotedName) {
			case "`_factor`": {
				return _factor;
			}
			case "`_currencyCode`": {
				return _currencyCode;
			}
			case "`_id`": {
				return _id;
			}
			default: {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	public final void bindToDeleteStatement(K3.a_2 sqlStatement, Country country) {
		((F1.a_2) sqlStatement).m(1, country._id);
	}

	/**
	 * Positions index+1 to index+3 follow getCompiledStatementQuery: _id, _currencyCode, _factor.
	 */
	public final void bindToInsertStatement(K3.a_2 sqlStatement, Country country, int index) {
		((F1.a_2) sqlStatement).m(index + 1, country._id);
		((F1.a_2) sqlStatement).m(index + 2, country._currencyCode);
		((F1.a_2) sqlStatement).f(index + 3, country._factor);
	}

	public final void bindToInsertValues(ContentValues contentValues, Country country) {
		// The key goes in as given. Nothing here checks it for null or duplicates; the UNIQUE
		// constraint decides on insert.
		contentValues.put("`_id`", country._id);
		contentValues.put("`_currencyCode`", country._currencyCode);
		// Boxed to Double because ContentValues stores object values.
		contentValues.put("`_factor`", Double.valueOf(country._factor));
	}

	public final void bindToUpdateStatement(K3.a_2 sqlStatement, Country country) {
		((F1.a_2) sqlStatement).m(1, country._id);
		((F1.a_2) sqlStatement).m(2, country._currencyCode);
		((F1.a_2) sqlStatement).f(3, country._factor);
		((F1.a_2) sqlStatement).m(4, country._id);
	}

	public final boolean exists(Country country, K3.b_2 sqlDatabase) {
		// Always runs the lookup, since a TEXT key has no unsaved value like the mapping table's
		// 0.
		n_2 select = O0.d_2.d();
		return f_2.e(new D3.d_2(select, Country.class), new D3.b_2[]{this.getPrimaryConditionClause(country)}, sqlDatabase);
	}

	public final l_2 getPrimaryConditionClause(Country country) {
		l_2 conditionGroup = new l_2();
		conditionGroup.j(_id.b(country._id));
		return conditionGroup;
	}

	public final void loadFromCursor(K3.c_2 sqlCursor, Country country) {
		country._id = sqlCursor.E("_id");
		country._currencyCode = sqlCursor.E("_currencyCode");
		country._factor = sqlCursor.c("_factor");
	}
}
