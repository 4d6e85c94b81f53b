/*
 * Holds one supplier as read from JSON through Gson, whose @SerializedName tags map JSON keys onto
 * private fields, some under other names ("town" to _city, "www" to _url, the geolocation keys to
 * _latitude and _longitude). No setters are defined, so the fields are only read through getters.
 * equals and hashCode compare every field except _labels, so two suppliers that differ only in
 * labels count as equal.
 */
package nl.bribelor.torrerio.model.entity.supplier;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Supplier {

	@SerializedName("id")
	private int _id;

	@SerializedName("name")
	private String _name;

	@SerializedName("town")
	private String _city;

	@SerializedName("subtitle")
	private String _subtitle;

	@SerializedName("description")
	private String _description;

	@SerializedName("address")
	private String _address;

	@SerializedName("geolocationLatitude")
	private double _latitude;

	@SerializedName("geolocationLongitude")
	private double _longitude;

	@SerializedName("phone")
	private String _phone;

	@SerializedName("www")
	private String _url;

	@SerializedName("image")
	private String _image;

	@SerializedName("labels")
	private List<Label> _labels;

	public int getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public String getCity() {
		return _city;
	}

	public String getSubtitle() {
		return _subtitle;
	}

	public String getDescription() {
		return _description;
	}

	public String getAddress() {
		return _address;
	}

	/**
	 * Builds a new LatLng from the two stored coordinates on each call.
	 */
	private LatLng getLocation() {
		return new LatLng(_latitude, _longitude);
	}

	public double getLatitude() {
		return _latitude;
	}

	public double getLongitude() {
		return _longitude;
	}

	public String getPhone() {
		return _phone;
	}

	public String getUrl() {
		return _url;
	}

	public String getImage() {
		return _image;
	}

	public List<Label> getLabels() {
		return _labels;
	}

	/**
	 * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, which
	 * keeps equals in step with hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Supplier supplier = (Supplier)o;

		if (_id != supplier._id) return false;
		if (Double.compare(supplier._latitude, _latitude) != 0) return false;
		if (Double.compare(supplier._longitude, _longitude) != 0) return false;
		if (_name != null ? !_name.equals(supplier._name) : supplier._name != null) return false;
		if (_city != null ? !_city.equals(supplier._city) : supplier._city != null) return false;
		if (_subtitle != null ? !_subtitle.equals(supplier._subtitle) : supplier._subtitle != null) return false;
		if (_description != null ? !_description.equals(supplier._description) : supplier._description != null)
			return false;
		if (_address != null ? !_address.equals(supplier._address) : supplier._address != null) return false;
		if (_phone != null ? !_phone.equals(supplier._phone) : supplier._phone != null) return false;
		if (_url != null ? !_url.equals(supplier._url) : supplier._url != null) return false;
		// The last check returns the image comparison directly: true only if both images are null
		// or both are equal.
		return !(_image != null ? !_image.equals(supplier._image) : supplier._image != null);

	}

	/**
	 * Mixes the same eleven fields as equals with a factor of 31, letting int overflow wrap.
	 */
	@Override
	public int hashCode() {
		int result;
		long temp;
		result = _id;
		result = 31 * result + (_name != null ? _name.hashCode() : 0);
		result = 31 * result + (_city != null ? _city.hashCode() : 0);
		result = 31 * result + (_subtitle != null ? _subtitle.hashCode() : 0);
		result = 31 * result + (_description != null ? _description.hashCode() : 0);
		result = 31 * result + (_address != null ? _address.hashCode() : 0);
		// Each double is folded from 64 bits to 32 by XOR of its halves: -0.0 has bits
		// 0x8000000000000000, which folds to 0x80000000, while 0.0 folds to 0.
		temp = Double.doubleToLongBits(_latitude);
		result = 31 * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(_longitude);
		result = 31 * result + (int)(temp ^ (temp >>> 32));
		result = 31 * result + (_phone != null ? _phone.hashCode() : 0);
		result = 31 * result + (_url != null ? _url.hashCode() : 0);
		result = 31 * result + (_image != null ? _image.hashCode() : 0);
		return result;
	}
}
