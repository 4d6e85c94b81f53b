// DBFlow replacement (the library is not served): a compiled statement with the null-safe binders the adapters call.
package statement;

import db.SqlStatement;

public abstract class BindableStatement implements SqlStatement {

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            bindString(index, value);
        } else {
            bindNull(index);
        }
    }

    public void bindNumberOrNull(int index, Number value) {
        if (value != null) {
            bindLong(index, value.longValue());
        } else {
            bindNull(index);
        }
    }

    public void bindDoubleOrNull(int index, Number value) {
        if (value != null) {
            bindDouble(index, value.doubleValue());
        } else {
            bindNull(index);
        }
    }

    // The adapters name the same binders in several ways.

    public void bindLongOrNull(int index, Number value) {
        bindNumberOrNull(index, value);
    }

    public void bindNullableLong(int index, Number value) {
        bindNumberOrNull(index, value);
    }

    public void bindLongObject(int index, Number value) {
        bindNumberOrNull(index, value);
    }

    public void bindNullableDouble(int index, Number value) {
        bindDoubleOrNull(index, value);
    }

    public void bindDoubleObject(int index, Number value) {
        bindDoubleOrNull(index, value);
    }

    public void bindNullableString(int index, String value) {
        bindStringOrNull(index, value);
    }
}
