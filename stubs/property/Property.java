// DBFlow replacement (the library is not served): a table column and the conditions built on it.
package property;

import java.util.Collection;

import com.raizlabs.android.dbflow.config.FlowManager;

import query.Condition;
import query.NameAlias;

public class Property<T> implements IProperty {

    public final Class<?> table;
    public final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this(table, new NameAlias(NameAlias.builder(columnName)));
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    /** The same column named with its table, for joins. */
    public Property<T> withTable() {
        return new Property<>(table, nameAlias.withTable(FlowManager.getTableName(table)));
    }

    /** column = value, the value bound as a parameter. */
    public Condition eq(T value) {
        return op().is("=", value);
    }

    /** column = other column. */
    public Condition eq(IProperty property) {
        return op().is("=", property);
    }

    public Condition in(Collection<?> values) {
        return op().is("IN", values);
    }

    /** A condition on this column with no operation yet. */
    public Condition op() {
        return new Condition(nameAlias);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
