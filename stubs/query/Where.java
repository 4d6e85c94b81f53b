// DBFlow replacement (the library is not served): WHERE, ORDER BY and running the statement, values bound as parameters.
package query;

import android.database.sqlite.SQLiteDoneException;

import java.util.ArrayList;
import java.util.List;

import adapter.ModelAdapter;

import com.raizlabs.android.dbflow.config.FlowManager;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import property.IProperty;

public class Where<T> {

    final Query<T> from;
    public final ConditionGroup conditionGroup = new ConditionGroup();
    private final List<String> orderBy = new ArrayList<>();

    public Where(Query<T> from, QueryCondition... conditions) {
        this.from = from;
        for (QueryCondition condition : conditions) {
            conditionGroup.and(condition);
        }
    }

    public Where<T> and(QueryCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Class<T> getTable() {
        return from.table;
    }

    public List<T> queryList() {
        return load(false);
    }

    public T querySingle() {
        List<T> list = load(true);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first column of the first row as a number (the count for a COUNT query), 0 when no row. */
    public long count(SqlDatabase database) {
        List<Object> args = new ArrayList<>();
        SqlStatement statement = database.compileStatement2(getQuery(args, false));
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            return 0;
        } finally {
            statement.close();
        }
    }

    /** Runs a DELETE (or other statement without rows). */
    public void execute() {
        List<Object> args = new ArrayList<>();
        SqlStatement statement = writableDatabase().compileStatement2(getQuery(args, false));
        try {
            bind(statement, args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private List<T> load(boolean single) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args, single);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            Object arg = args.get(i);
            selectionArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        @SuppressWarnings("unchecked")
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> result = new ArrayList<>();
        SqlCursor cursor = writableDatabase().rawQuery2(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private SqlDatabase writableDatabase() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    /**
     * In this stub, values go out through args, with a "?" in the text for each. DBFlow's getQuery
     * writes the values into the SQL text itself.
     */
    String getQuery(List<Object> args, boolean single) {
        StringBuilder query = new StringBuilder();
        from.appendTo(query, args);
        if (!conditionGroup.isEmpty()) {
            query.append(" WHERE ");
            conditionGroup.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (single) {
            query.append(" LIMIT 1");
        }
        return query.toString();
    }

    private static void bind(SqlStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Double || arg instanceof Float) {
                statement.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                statement.bindString(i + 1, arg.toString());
            }
        }
    }
}
