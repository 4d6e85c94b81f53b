/*
 * Gson asks shouldSkipField about each field, and the answer depends on the Exclude annotation and
 * on the direction chosen at construction. No class is ever skipped.
 */
package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import serialization.Exclude;

/**
 * Skips the fields marked with Exclude: all of them when serializing, and those whose
 * fromDeserialization is set when deserializing.
 */
public final class FieldExclusionStrategy implements ExclusionStrategy {
    private final boolean serializing;

    public FieldExclusionStrategy(boolean serializing) {
        this.serializing = serializing;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        Exclude exclude = field.getAnnotation(Exclude.class);
        // For example, a field marked @Exclude(fromDeserialization = false) is skipped when
        // writing but still read, and a field without the annotation is never skipped.
        return exclude != null && (serializing || exclude.fromDeserialization());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
