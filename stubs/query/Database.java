// DBFlow replacement (the library is not served): the start of a statement (SELECT ... or DELETE) that a FROM follows.
package query;

public interface Database {

    String getQuery();
}
