/*
 * Holds one feed consumption rate row: the feed type it belongs to, the start age, the grams, a
 * group name and an ignore-in-total flag. ConsumptionRate_Table reads and writes the protected
 * fields directly.
 */
package nl.bribelor.torrerio.model.entity.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConsumptionRate {

    private static final String EXTRA_NOTES_SEPARATOR = ",";

    protected Long _id;

    protected Long _feedTypeId;

    protected int _startAge;

    protected Float _grams;

    protected String _extraNotes;

    protected String _groupName;

    protected Boolean _ignoreInTotal;

    /**
     * Splits the stored notes on commas, so "a,b" gives ["a","b"]; a null or empty value gives an
     * immutable empty list. The split result is fixed-size, trailing empty pieces are dropped
     * ("a,," gives ["a"]), and a leading comma keeps an empty first entry.
     */
    public List<String> getExtraNotes() {
        if (_extraNotes == null || _extraNotes.length() == 0) return Collections.emptyList();
        else return Arrays.asList(_extraNotes.split(EXTRA_NOTES_SEPARATOR));
    }

    public Long getFeedTypeId() {
        return _feedTypeId;
    }

    public Float getGrams() {
        return _grams;
    }

    public String getGroupName() {
        return _groupName;
    }

    public Long getId() {
        return _id;
    }

    public int getStartAge() {
        return _startAge;
    }

    public void setGrams(Float grams) {
        this._grams = grams;
    }

    public void setStartAge(int startAge) {
        this._startAge = startAge;
    }

    public Boolean shouldIgnoreInTotal() {
        return _ignoreInTotal;
    }
}
