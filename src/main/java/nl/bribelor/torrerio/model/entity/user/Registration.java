/*
 * Mutable holder for the details a new account is registered with, filled through setters and
 * mapped to JSON by Gson under the key in each @SerializedName. The class has only the default
 * constructor, so every field stays null until its setter is called. @UserType, @Gender and
 * @BusinessSize mark which String fields are meant to hold one of those annotations' constant
 * values, but nothing in the class checks that a given string is one of them.
 */
package nl.bribelor.torrerio.model.entity.user;

import com.google.gson.annotations.SerializedName;

public class Registration {
    @SerializedName("name")
    protected String _name;
    @SerializedName("email")
    protected String _email;
    @SerializedName("password")
    protected String _password;
    @SerializedName("phoneNumber")
    protected String _phoneNumber;
    @SerializedName("userType")
    @UserType
    protected String _userType;
    @SerializedName("country")
    protected String _country;
    @SerializedName("project")
    protected String _project;
    @SerializedName("businessSize")
    protected String _businessSize;
    /**
     * The JSON key is "village" while the field and its accessors say villageName, so renaming one
     * side leaves the other unchanged.
     */
    @SerializedName("village")
    protected String _villageName;
    @SerializedName("township")
    protected String _township;
    @SerializedName("gender")
    @Gender
    protected String _gender;
    @SerializedName("farmersId")
    protected String _farmersId;

    @BusinessSize
    public String getBusinessSize() {
        return this._businessSize;
    }

    public String getCountry() {
        return this._country;
    }

    public String getEmail() {
        return this._email;
    }

    public String getFarmersId() {
        return this._farmersId;
    }

    @Gender
    public String getGender() {
        return this._gender;
    }

    public String getName() {
        return this._name;
    }

    public String getPassword() {
        return this._password;
    }

    public String getPhoneNumber() {
        return this._phoneNumber;
    }

    public String getProject() {
        return this._project;
    }

    public String getTownship() {
        return this._township;
    }

    public String getUserType() {
        return this._userType;
    }

    public String getVillageName() {
        return this._villageName;
    }

    /**
     * The annotation only documents the expected values; any string, including null, is stored as
     * given.
     */
    public void setBusinessSize(@BusinessSize String businessSize) {
        this._businessSize = businessSize;
    }

    public void setCountry(String country) {
        this._country = country;
    }

    public void setEmail(String email) {
        this._email = email;
    }

    public void setFarmersId(String farmersId) {
        this._farmersId = farmersId;
    }

    public void setGender(@Gender String gender) {
        this._gender = gender;
    }

    public void setName(String name) {
        this._name = name;
    }

    /**
     * No hashing or checking happens here; the value is kept as given and written under the
     * "password" key.
     */
    public void setPassword(String password) {
        this._password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this._phoneNumber = phoneNumber;
    }

    public void setProject(String project) {
        this._project = project;
    }

    public void setTownship(String township) {
        this._township = township;
    }

    public void setUserType(@UserType String userType) {
        this._userType = userType;
    }

    public void setVillageName(String villageName) {
        this._villageName = villageName;
    }
}
