// DBFlow replacement (the library is not served): SELECT with its columns (all when none are given).
package query;

import property.IProperty;

public class Select implements Database {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> Query<T> from(Class<T> table) {
        return new Query<>(this, table);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return query.append(' ').toString();
    }
}
