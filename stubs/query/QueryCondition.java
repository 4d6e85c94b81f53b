// DBFlow replacement (the library is not served): a piece of a WHERE or ON clause.
package query;

import java.util.List;

public interface QueryCondition {

    /** Appends the SQL with a "?" for each value, and the values in the same order to args. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
