// DBFlow replacement (the library is not served): conditions joined with AND.
package query;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements QueryCondition {

    private final List<QueryCondition> conditions = new ArrayList<>();

    /**
     * Joins conditions only with AND in this stub, unlike DBFlow's ConditionGroup, which also
     * offers or().
     */
    public ConditionGroup and(QueryCondition condition) {
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        String separator = "";
        for (QueryCondition condition : conditions) {
            query.append(separator);
            boolean nested = condition instanceof ConditionGroup;
            if (nested) {
                query.append('(');
            }
            condition.appendConditionToQuery(query, args);
            if (nested) {
                query.append(')');
            }
            separator = " AND ";
        }
    }
}
