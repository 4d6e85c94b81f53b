package nl.bribelor.torrerio.model.entity.supplier;

import json.JsonName;

/**
 * Read from JSON, with the "id" and "name" keys mapped to the fields.
 */
public class Label {

	@JsonName("id")
	private int _id;

	@JsonName("name")
	private String _name;

	public int getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}
}
