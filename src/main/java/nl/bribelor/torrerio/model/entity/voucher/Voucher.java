/*
 * Holds voucher data read from JSON by Gson, with each field bound to a JSON key through
 * @SerializedName. The getters return the stored values, except the concentrate brand, which is
 * filtered first.
 */
package nl.bribelor.torrerio.model.entity.voucher;

import nl.bribelor.torrerio.model.entity.user.ConcentrateBrand;

import com.google.gson.annotations.SerializedName;

public class Voucher {
    @SerializedName("code") protected String _code;
    @ConcentrateBrand @SerializedName("concentrateBrand") protected String _concentrateBrand;
    @SerializedName("credits") protected Long _credits;
    @SerializedName("feedType") protected String _feedType;
    @SerializedName("maxUsagePerMonth") protected Integer _maxUsagePerMonth;
    @SerializedName("validForMonths") protected Integer _validForMonths;

    public Voucher() {
    }

    public String getCode() {
        return _code;
    }

    /**
     * Returns the stored brand only when it equals "general" or "intraco", ignoring case, and
     * keeps its original casing. Any other value, including null, gives null. For example,
     * "Intraco" comes back as "Intraco", while "other" gives null.
     */
    @ConcentrateBrand
    public String getConcentrateBrand() {
        if (_concentrateBrand != null &&
                (_concentrateBrand.equalsIgnoreCase("general") ||
                        _concentrateBrand.equalsIgnoreCase("intraco"))) {
            return _concentrateBrand;
        }
        if (_concentrateBrand != null) {
            // The test brand is checked but not accepted.
            _concentrateBrand.equalsIgnoreCase("test_dummy");
        }
        return null;
    }

    public Long getCredits() {
        return _credits;
    }

    public String getFeedType() {
        return _feedType;
    }

    public Integer getValidForMonths() {
        return _validForMonths;
    }
}
