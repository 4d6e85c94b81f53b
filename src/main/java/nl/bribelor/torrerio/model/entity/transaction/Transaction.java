/*
 * Holds one locally stored purchase: seven string fields that Gson maps to the JSON keys named in
 * @SerializedName, plus a last-check time and a try count that carry no such annotation.
 * Transaction_Table, in the same package, reads and writes the protected fields directly to
 * persist the object, keyed on _purchaseToken. After construction, tryAgain is the only public
 * method that changes state, and it advances the retry bookkeeping.
 */
package nl.bribelor.torrerio.model.entity.transaction;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase data stored locally, together with the time of the last check and the number of tries
 */
public class Transaction
{
    @SerializedName("orderId")
    protected String _orderId;

    @SerializedName("packageName")
    protected String _packageName;

    @SerializedName("productId")
    protected String _productId;

    @SerializedName("purchaseTime")
    protected String _purchaseTime;

    @SerializedName("purchaseState")
    protected String _purchaseState;

    @SerializedName("developerPayload")
    protected String _developerPayload;

    @SerializedName("purchaseToken")
    protected String _purchaseToken;

    protected Date _lastCheck;

    protected int _tryCount;

    //region Constructors
    public Transaction() {}
    /**
     * Copies all nine values as given, with no checks, so null strings and a null lastCheck are
     * accepted.
     */
    public Transaction(String orderId, String packageName, String productId, String purchaseTime, String purchaseState, String developerPayload, String purchaseToken, Date lastCheck, int tryCount) {
        _orderId = orderId;
        _packageName = packageName;
        _productId = productId;
        _purchaseTime = purchaseTime;
        _purchaseState = purchaseState;
        _developerPayload = developerPayload;
        _purchaseToken = purchaseToken;
        _lastCheck = lastCheck;
        _tryCount = tryCount;
    }
    //endregion

    //region Getters - Setters
    public String getDeveloperPayload() { return _developerPayload; }
    public Date getLastCheck() { return _lastCheck; }
    public String getOrderId() { return _orderId; }
    public String getPackageName() { return _packageName; }
    public String getProductId() { return _productId; }
    public String getPurchaseState() { return _purchaseState; }
    public String getPurchaseTime() { return _purchaseTime; }
    public String getPurchaseToken() { return _purchaseToken; }
    public int getTryCount() { return _tryCount; }
    //endregion

    public void tryAgain()
    {
        // Records one more attempt by bumping the count and stamping the current time. After two
        // calls on a fresh Transaction(), _tryCount is 2 and _lastCheck holds the time of the
        // second call.
        _tryCount++;
        _lastCheck = new Date();
    }
}
