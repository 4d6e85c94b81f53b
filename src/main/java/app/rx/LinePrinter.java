/*
 * Adapts a PrintStream or a PrintWriter to DatabaseRegistry's write call, printing each string as
 * one line on the wrapped target.
 */
package app.rx;

import java.io.PrintStream;
import java.io.PrintWriter;

import common.DatabaseRegistry;

public final class LinePrinter extends DatabaseRegistry {

    // 0 wraps a PrintStream, any other kind a PrintWriter
    public final int kind;
    public final Object target;

    public LinePrinter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void write(String s) {
        // kind must match the target's real type. A mismatch throws ClassCastException here on the
        // first write, not at construction.
        switch (kind) {
            case 0:
                ((PrintStream) target).println((Object) s);
                return;
            default:
                ((PrintWriter) target).println((Object) s);
                return;
        }
    }
}
