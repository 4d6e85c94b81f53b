package nl.bribelor.torrerio.model.entity.review;

import json.JsonName;

/**
 * Read from JSON, with the "id" and "image" keys mapped to the fields.
 */
public final class Review {

	@JsonName("id")
	private int _id;

	@JsonName("image")
	private String _image;

	public int getId() {
		return _id;
	}

	public String getImage() {
		return _image;
	}
}
