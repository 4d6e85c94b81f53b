/*
 * Maps Country objects to the Country table, whose key is a caller-supplied text `_id` rather than
 * a generated number. Each Object-typed override casts and forwards to a typed overload. Insert,
 * update and delete all bind that string id, and exists always queries by it. Loading reads every
 * column by name into the package-visible fields of Country.
 */
package nl.bribelor.torrerio.model.entity.country;

import naming.NameUtils;

import query.ConditionGroup;
import query.Select;

import property.IProperty;
import property.Property;

import adapter.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import sql.SqlUtils;

import android.content.ContentValues;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import statement.BindableStatement;

public final class Country_Table extends ModelAdapter {
	public static final Property _id = new Property(Country.class, "_id");
	public static final Property _currencyCode = new Property(Country.class, "_currencyCode");
	public static final Property _factor = new Property(Country.class, "_factor");

	/**
	 * Order matches the column list of getCompiledStatementQuery.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {Country_Table._id, Country_Table._currencyCode, Country_Table._factor};

	@Override
	public void bindToDeleteStatement(SqlStatement sqlStatement, Object obj) {
		this.bindToDeleteStatement(sqlStatement, (Country)obj);
	}

	@Override
	public void bindToInsertStatement(SqlStatement sqlStatement, Object obj, int index) {
		this.bindToInsertStatement(sqlStatement, (Country)obj, index);
	}

	@Override
	public void bindToInsertValues(ContentValues contentValues, Object obj) {
		this.bindToInsertValues(contentValues, (Country)obj);
	}

	@Override
	public void bindToUpdateStatement(SqlStatement sqlStatement, Object obj) {
		this.bindToUpdateStatement(sqlStatement, (Country)obj);
	}

	@Override
	public boolean exists(Object obj, SqlDatabase sqlDatabase) {
		return this.exists((Country)obj, sqlDatabase);
	}

	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Includes `_id` because the key is never generated by the database; bindToInsertStatement
		// with index 0 fills positions 1 to 3.
		return "INSERT INTO `Country`(`_id`,`_currencyCode`,`_factor`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// `_id` is both UNIQUE ON CONFLICT FAIL and the PRIMARY KEY, so inserting a second country
		// with the same id fails instead of replacing the first. The factor is stored as REAL.
		return "CREATE TABLE IF NOT EXISTS `Country`(`_id` TEXT UNIQUE ON CONFLICT FAIL, `_currencyCode` TEXT, `_factor` REAL, PRIMARY KEY(`_id`))";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Country` WHERE `_id`=?";
	}

	@Override
	public ConditionGroup getPrimaryConditionClause(Object obj) {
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
		return "UPDATE `Country` SET `_id`=?,`_currencyCode`=?,`_factor`=? WHERE `_id`=?";
	}

	@Override
	public void loadFromCursor(SqlCursor cursor, Object obj) {
		this.loadFromCursor(cursor, (Country)obj);
	}

	@Override
	public final Country newInstance() {
		return new Country();
	}

	public Country_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	public final Property getProperty(String columnName) {
		// The column name passes through NameUtils.quoteIfNeeded before it is compared with the
		// backtick-quoted names; any other name throws IllegalArgumentException.
		String quotedName = NameUtils.quoteIfNeeded(columnName);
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

	public final void bindToDeleteStatement(SqlStatement sqlStatement, Country country) {
		((BindableStatement) sqlStatement).bindStringOrNull(1, country._id);
	}

	/**
	 * Offset rule as in the mapping adapter: index 0 binds id, currency code and factor at 1, 2
	 * and 3.
	 */
	public final void bindToInsertStatement(SqlStatement sqlStatement, Country country, int index) {
		((BindableStatement) sqlStatement).bindStringOrNull(index + 1, country._id);
		((BindableStatement) sqlStatement).bindStringOrNull(index + 2, country._currencyCode);
		((BindableStatement) sqlStatement).bindDouble(index + 3, country._factor);
	}

	public final void bindToInsertValues(ContentValues contentValues, Country country) {
		contentValues.put("`_id`", country._id);
		contentValues.put("`_currencyCode`", country._currencyCode);
		// The primitive factor is boxed so ContentValues can store it.
		contentValues.put("`_factor`", Double.valueOf(country._factor));
	}

	/**
	 * Positions 1 to 3 fill SET and position 4 fills WHERE, both from the same `_id`.
	 */
	public final void bindToUpdateStatement(SqlStatement sqlStatement, Country country) {
		((BindableStatement) sqlStatement).bindStringOrNull(1, country._id);
		((BindableStatement) sqlStatement).bindStringOrNull(2, country._currencyCode);
		((BindableStatement) sqlStatement).bindDouble(3, country._factor);
		((BindableStatement) sqlStatement).bindStringOrNull(4, country._id);
	}

	public final boolean exists(Country country, SqlDatabase sqlDatabase) {
		// Unlike the mapping adapter there is no key check first, so even a Country whose `_id` is
		// null leads to a query.
		Select select = DatabaseRegistry.select();
		return SqlUtils.exists(new Query(select, Country.class), new QueryCondition[]{this.getPrimaryConditionClause(country)}, sqlDatabase);
	}

	public final ConditionGroup getPrimaryConditionClause(Country country) {
		ConditionGroup conditionGroup = new ConditionGroup();
		conditionGroup.and(_id.eq(country._id));
		return conditionGroup;
	}

	public final void loadFromCursor(SqlCursor sqlCursor, Country country) {
		country._id = sqlCursor.getStringOrNull("_id");
		country._currencyCode = sqlCursor.getStringOrNull("_currencyCode");
		// `_factor` is a primitive double and cannot hold NULL, so it is read through
		// getDoubleOrZero, while the two strings may come back null.
		country._factor = sqlCursor.getDoubleOrZero("_factor");
	}
}
