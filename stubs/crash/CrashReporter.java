// Stand-in for the crash SDK's entry object: the core its log lines go to.
package crash;

import crashes.CrashCore;

public class CrashReporter {
    public final CrashCore core;

    public CrashReporter(CrashCore core) {
        this.core = core;
    }
}
