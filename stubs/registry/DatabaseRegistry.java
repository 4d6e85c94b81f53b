// DBFlow replacement (the library is not served): where queries start (DBFlow's SQLite.select).
package registry;

import property.IProperty;

import query.Select;

public final class DatabaseRegistry {

    private DatabaseRegistry() {
    }

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }
}
