package nl.bribelor.torrerio.model.entity.voucher;

import nl.bribelor.torrerio.model.entity.user.ConcentrateBrand;

import o3.b_2;

/**
 * Read-only voucher data; there are no setters here, and any field may be null.
 */
public class Voucher {
    @b_2("code") protected String _code;
    @ConcentrateBrand @b_2("concentrateBrand") protected String _concentrateBrand;
    @b_2("credits") protected Long _credits;
    @b_2("feedType") protected String _feedType;
    @b_2("maxUsagePerMonth") protected Integer _maxUsagePerMonth;
    @b_2("validForMonths") protected Integer _validForMonths;

    public Voucher() {
    }

    public String getCode() {
        return _code;
    }

    @ConcentrateBrand
    public String getConcentrateBrand() {
        // Only "general" and "intraco", in any letter case, are returned, and as stored; any other
        // brand, or a null one, yields null.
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
