/*
 * Describes one feed type as a read-only record: names and notes, unit settings, age and unit
 * limits, a credit cost and layout hints. The unit name and input layout are plain strings
 * restricted to the constants of two source-only annotations. hasRoughages derives a flag from the
 * reference name prefix.
 */
package nl.bribelor.torrerio.model.entity.feed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeedType {

    /**
     * Source-retention annotation used as a set of allowed string constants. Nothing checks it at
     * runtime, so _unitName can still hold any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
        String KILOGRAM = "kilogram";
        String WEEK = "week";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InputLayout {
        String INLINE = "inline";
        String EXPANDED = "expanded";
    }

    protected Long _id;

    protected String _extraNotes;

    protected String _referenceName;

    protected String _typeName;

    protected Float _defaultUnit;

    protected @Unit String _unitName;

    protected Integer _firstCalculationAge;

    protected Integer _maxAgeLimit;

    protected Integer _minAgeLimit;

    protected Integer _minUnit;

    protected Integer _maxUnit;

    protected String _groupName;

    protected Long _typeId;

    /**
     * Primitive int, so it reads as 0 when never set, unlike the boxed fields beside it.
     */
    protected int _creditCost;

    protected @InputLayout String _inputLayout;

    protected Boolean _dividerAbove;

    public int getCreditCost() {
        return _creditCost;
    }

    public Float getDefaultUnit() {
        return _defaultUnit;
    }

    public Boolean getDividerAbove() {
        return _dividerAbove;
    }

    public String getExtraNotes() {
        return _extraNotes;
    }

    public Integer getFirstCalculationAge() {
        return _firstCalculationAge;
    }

    public String getGroupName() {
        return _groupName;
    }

    public Long getId() {
        return _id;
    }

    public @InputLayout String getInputLayout() {
        return _inputLayout;
    }

    public Integer getMaxAgeLimit() {
        return _maxAgeLimit;
    }

    public Integer getMaxUnit() {
        return _maxUnit;
    }

    public Integer getMinAgeLimit() {
        return _minAgeLimit;
    }

    public Integer getMinUnit() {
        return _minUnit;
    }

    public String getReferenceName() {
        return _referenceName;
    }

    public Long getTypeId() {
        return _typeId;
    }

    public String getTypeName() {
        return _typeName;
    }

    public String getUnitName() {
        return _unitName;
    }

    /**
     * True when the reference name starts with "dairy_": "dairy_cow" gives true, "pig_feed" gives
     * false. A null reference name throws NullPointerException.
     */
    public boolean hasRoughages() {
        return _referenceName.startsWith("dairy_");
    }
}
