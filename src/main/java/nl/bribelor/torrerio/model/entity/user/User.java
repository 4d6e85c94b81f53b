/*
 * User profile whose fields Gson maps to and from JSON through the key in each @SerializedName.
 * Besides plain getters and setters, it has a copy constructor and a getContracts method. When no
 * contracts are held, getContracts loads this user's Contract rows from the database by id and
 * caches them in _contracts. @UserType, @Gender, @BusinessSize and @ConcentrateBrand mark which
 * strings are meant to hold one of those annotations' constants.
 */
package nl.bribelor.torrerio.model.entity.user;

import query.Database;
import query.Query;
import query.QueryCondition;
import query.Select;
import query.Where;

import property.IProperty;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import serialization.Exclude;

public class User {
    /**
     * Read from the JSON key "id"; getContracts matches Contract rows on this value.
     */
    @SerializedName("id")
    protected Long _id;

    @Exclude(fromDeserialization = false)
    @SerializedName("email")
    protected String _email;

    @SerializedName("country")
    protected String _country;

    @SerializedName("project")
    protected String _project;

    @SerializedName("phoneNumber")
    protected String _phoneNumber;

    @Exclude(fromDeserialization = false)
    @SerializedName("contracts")
    protected List<Contract> _contracts;

    @SerializedName("userType")
    @UserType
    protected String _userType;

    @Exclude
    protected Date _lastUpdated;

    /**
     * Starts with a fixed default rather than null, so a user built with the no-argument
     * constructor already has a brand, and Gson keeps it when the JSON lacks this key; a JSON
     * value or the setter replaces it.
     */
    @SerializedName("concentrateBrand")
    @ConcentrateBrand
    protected String _concentrateBrand = "intraco";

    @SerializedName("name")
    protected String _name;

    @SerializedName("village")
    protected String _village;

    @SerializedName("township")
    protected String _township;

    @SerializedName("gender")
    protected String _gender;

    @SerializedName("farmersId")
    protected String _farmersId;

    @SerializedName("businessSize")
    @BusinessSize
    protected String _businessSize;


    public User() {
    }

    /**
     * Copies field by field; the contracts list and the date are shared with the source rather
     * than duplicated, so changing one user's list in place also changes the other's.
     */
    public User(User user) {
        this._id = user._id;
        this._email = user._email;
        this._country = user._country;
        this._project = user._project;
        this._phoneNumber = user._phoneNumber;
        this._contracts = user._contracts;
        this._userType = user._userType;
        this._lastUpdated = user._lastUpdated;
        this._concentrateBrand = user._concentrateBrand;
        this._name = user._name;
        this._village = user._village;
        this._township = user._township;
        this._gender = user._gender;
        this._farmersId = user._farmersId;
        this._businessSize = user._businessSize;
    }

    @BusinessSize
    public String getBusinessSize() {
        return this._businessSize;
    }

    @ConcentrateBrand
    public String getConcentrateBrand() {
        return this._concentrateBrand;
    }

    public List<Contract> getContracts() {
        // Load the contracts of this user from the database when none are cached
        if (this._contracts == null || this._contracts.isEmpty()) {
            Database select = new Select(new IProperty[0]);

            Query from = new Query(select, Contract.class);

            // Selects the Contract rows whose _userId equals this user's _id.
            QueryCondition[] conditions = new QueryCondition[]{Contract_Table._userId.eq(this._id)};

            // The query result replaces whatever list was held, including an empty one set through
            // setContracts.
            this._contracts = new Where(from, conditions).queryList();
        }

        return this._contracts;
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

    public Long getId() {
        return this._id;
    }

    public Date getLastUpdated() {
        return this._lastUpdated;
    }

    public String getName() {
        return this._name;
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

    @UserType
    public String getUserType() {
        return this._userType;
    }

    public String getVillage() {
        return this._village;
    }

    public void setBusinessSize(@BusinessSize String businessSize) {
        this._businessSize = businessSize;
    }

    public void setConcentrateBrand(@ConcentrateBrand String concentrateBrand) {
        this._concentrateBrand = concentrateBrand;
    }

    /**
     * A non-empty list stops getContracts from querying, while a null or empty list makes the next
     * getContracts call load from the database.
     */
    public void setContracts(List<Contract> contracts) {
        this._contracts = contracts;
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

    /**
     * A new id changes which contracts a later getContracts load finds, but a non-empty list
     * already held is kept.
     */
    public void setId(Long id) {
        this._id = id;
    }

    public void setLastUpdated(Date lastUpdated) {
        this._lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this._name = name;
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

    public void setVillage(String village) {
        this._village = village;
    }
}
