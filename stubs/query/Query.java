// DBFlow replacement (the library is not served): the FROM part, with inner joins.
package query;

import java.util.List;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Query<T> {

    final Database base;
    final Class<T> table;
    private final StringBuilder joins = new StringBuilder();
    private final List<Object> joinArgs = new java.util.ArrayList<>();

    public Query(Database base, Class<T> table) {
        this.base = base;
        this.table = table;
    }

    /** INNER JOIN of another table; on(...) gives its condition. */
    public Query<T> innerJoin(Class<?> joined) {
        joins.append(" INNER JOIN ").append(FlowManager.getTableName(joined));
        return this;
    }

    /**
     * Here on() adds to this same Query; in DBFlow, innerJoin gives a Join, and that Join's on()
     * returns the From.
     */
    public Query<T> on(QueryCondition... conditions) {
        ConditionGroup group = new ConditionGroup();
        for (QueryCondition condition : conditions) {
            group.and(condition);
        }
        joins.append(" ON ");
        group.appendConditionToQuery(joins, joinArgs);
        return this;
    }

    public Where<T> where(QueryCondition... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }

    public Class<T> getTable() {
        return table;
    }

    void appendTo(StringBuilder query, List<Object> args) {
        query.append(base.getQuery()).append("FROM ").append(FlowManager.getTableName(table)).append(joins);
        args.addAll(joinArgs);
    }
}
