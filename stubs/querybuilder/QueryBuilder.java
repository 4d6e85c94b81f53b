// DBFlow replacement (the library is not served): a SQL text being built.
package querybuilder;

public class QueryBuilder {
    public final StringBuilder query = new StringBuilder();
}
