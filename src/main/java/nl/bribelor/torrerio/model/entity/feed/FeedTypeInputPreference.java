/*
 * Mutable holder pairing a feed type id with an age in weeks and a count. All three are boxed Long
 * values, so each may be null, and the setters store whatever they are given without checks.
 */
package nl.bribelor.torrerio.model.entity.feed;

public class FeedTypeInputPreference {

    protected Long _feedTypeId;

    protected Long _ageInWeeks;

    protected Long _count;

    public Long getAgeInWeeks() {
        return _ageInWeeks;
    }

    public Long getCount() {
        return _count;
    }

    public Long getFeedTypeId() {
        return _feedTypeId;
    }

    public void setAgeInWeeks(Long ageInWeeks) {
        this._ageInWeeks = ageInWeeks;
    }

    public void setCount(Long count) {
        this._count = count;
    }

    public void setFeedTypeId(Long feedTypeId) {
        this._feedTypeId = feedTypeId;
    }
}
