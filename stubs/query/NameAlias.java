// DBFlow replacement (the library is not served): a column name, quoted unless raw, with an optional table.
package query;

import naming.NameUtils;

public class NameAlias {

    final String name;
    final boolean raw;
    final String tableName;

    public NameAlias(Builder builder) {
        this(builder.name, builder.raw, null);
    }

    private NameAlias(String name, boolean raw, String tableName) {
        this.name = name;
        this.raw = raw;
        this.tableName = tableName;
    }

    public static Builder builder(String name) {
        return new Builder(name, false);
    }

    /** A name written into the SQL as it is, such as "*". */
    public static Builder rawBuilder(String name) {
        return new Builder(name, true);
    }

    public NameAlias withTable(String tableName) {
        return new NameAlias(name, raw, NameUtils.quoteIfNeeded(tableName));
    }

    public String getQuery() {
        String column = raw ? name : NameUtils.quoteIfNeeded(name);
        return tableName == null ? column : tableName + "." + column;
    }

    public static final class Builder {
        final String name;
        final boolean raw;

        Builder(String name, boolean raw) {
            this.name = name;
            this.raw = raw;
        }

        public NameAlias build() {
            return new NameAlias(this);
        }
    }
}
