/*
 * Holds a user's subscription contract: ids, a credit balance, start and expiry dates, and a
 * subscription string, each mapped by Gson to the JSON key in @SerializedName. The unannotated
 * _user link is set by the Contract(User) constructor or by Contract_Table when loading.
 * Contract_Table stores it as the _user__id foreign key, separate from the plain _userId number.
 * The nested Subscription and FeedType annotation types hold the allowed string codes.
 */
package nl.bribelor.torrerio.model.entity.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * The user's contract contains all information about his subscription
 */
public class Contract
{
    @SerializedName("id")
    protected Long _id;

    @SerializedName("userId")
    protected Long _userId;

    @SerializedName("credits")
    protected Long _credits;

    @SerializedName("startDate")
    protected Date _startDate;

    @SerializedName("expiryDate")
    protected Date _expiryDate;

    protected User _user;

    @SerializedName("subscription")
    protected String _subscription;

    //region Constructors
    public Contract() {}

    public Contract(User user) { _user = user; }
    //endregion

    //region Nested types
    @Retention(RetentionPolicy.SOURCE)
    public @interface Subscription
    {
        /**
         * SOURCE retention keeps these annotation types out of the class files, but their String
         * constants remain usable as compile-time values such as Subscription.PRO.
         */
        public static final String FREE = "free";
        public static final String PRO = "pro";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedType
    {
        public static final String PIG = "pig";
        public static final String BROILER = "broiler";
        public static final String LAYER = "layer";
        public static final String ALL = "all";
    }
    //endregion

    //region Getters
    public Long getCredits() { return _credits; }
    public Date getExpiryDate() { return _expiryDate; }
    public Long getId() { return _id; }
    public Date getStartDate() { return _startDate; }
    public String getSubscription() { return _subscription; }
    public Long getUserId() { return _userId; }
    //endregion

    //region Setters
    public void setCredits(Long credits) { _credits = credits; }
    public void setExpiryDate(Date expiryDate) { _expiryDate = expiryDate; }
    public void setId(Long id) { _id = id; }
    public void setStartDate(Date startDate) { _startDate = startDate; }
    public void setUserId(Long userId) { _userId = userId; }
    //endregion
}
