// Stand-in for the event store's read of one count: the value column 0 held and the context it was read for.
package stats;

public final class QueryResult {
    public final long value;
    public final long contextId;

    public QueryResult(long value, long contextId) {
        this.value = value;
        this.contextId = contextId;
    }
}
