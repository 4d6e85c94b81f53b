// Stand-in for a holder of the task source a continuation completes.
package bridge;

public class SourceHolder {
    public final Object source;

    public SourceHolder(Object source) {
        this.source = source;
    }
}
