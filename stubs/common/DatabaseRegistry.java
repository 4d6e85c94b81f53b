// Stand-in for the reactive library's internal line sink behind a composite exception's printout: one line per write.
package common;

public abstract class DatabaseRegistry {
    public abstract void write(String s);
}
