// DBFlow replacement (the library is not served): DELETE; rows go by the WHERE that follows.
package query;

public class Delete implements Database {

    public <T> Query<T> from(Class<T> table) {
        return new Query<>(this, table);
    }

    @Override
    public String getQuery() {
        return "DELETE ";
    }
}
