/*
 * Plain data holder for a country row: string id, currency code and a numeric factor, exposed
 * through getters only.
 */
package nl.bribelor.torrerio.model.entity.country;

public class Country {
	protected String _id;

	String _currencyCode;

	double _factor;

	public String getCurrencyCode() {
		return this._currencyCode;
	}

	public double getFactor() {
		return this._factor;
	}

	public String getId() {
		return this._id;
	}
}
