// DBFlow replacement (the library is not served): whether any row of a table meets the conditions.
package sql;

import db.SqlDatabase;

import property.Property;

import query.NameAlias;
import query.Query;
import query.QueryCondition;
import query.Select;
import query.Where;

public final class SqlUtils {

    private SqlUtils() {
    }

    /** SELECT COUNT(*) over the FROM's table with the conditions; true when above 0. */
    public static boolean exists(Query<?> from, QueryCondition[] conditions, SqlDatabase database) {
        Select count = new Select(new Property<>(from.getTable(), NameAlias.rawBuilder("COUNT(*)").build()));
        return new Where<>(new Query<>(count, from.getTable()), conditions).count(database) > 0;
    }
}
