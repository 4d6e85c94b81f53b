/*
 * Holds a review's id and image string, read by Gson from the JSON fields "id" and "image".
 */
package nl.bribelor.torrerio.model.entity.review;

import com.google.gson.annotations.SerializedName;

public final class Review {

	@SerializedName("id")
	private int _id;

	@SerializedName("image")
	private String _image;

	public int getId() {
		return _id;
	}

	public String getImage() {
		return _image;
	}
}
