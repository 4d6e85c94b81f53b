// DBFlow replacement (the library is not served): one comparison of a column with a value, a list or another column.
package query;

import java.util.Collection;
import java.util.List;

import property.IProperty;

public class Condition implements QueryCondition {

    public final NameAlias nameAlias;
    public String operation = "";
    public Object value;
    public boolean isValueSet;

    public Condition(NameAlias nameAlias) {
        this.nameAlias = nameAlias;
    }

    public Condition is(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.isValueSet = true;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        // Each value goes into args behind a "?" here, while DBFlow's condition writes the value
        // into the SQL text as an escaped literal.
        query.append(nameAlias.getQuery()).append(' ').append(operation);
        if (!isValueSet) {
            return;
        }
        if (value instanceof IProperty) {
            query.append(' ').append(((IProperty) value).getQuery());
        } else if (value instanceof Collection) {
            query.append(" (");
            String separator = "";
            for (Object item : (Collection<?>) value) {
                query.append(separator).append('?');
                args.add(item);
                separator = ",";
            }
            query.append(')');
        } else if (value == null) {
            query.append(" NULL");
        } else {
            query.append(" ?");
            args.add(value);
        }
    }
}
