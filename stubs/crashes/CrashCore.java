// Stand-in for the crash SDK's core: when it started and its controller.
package crashes;

public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashController controller;

    public CrashCore(CrashController controller) {
        this.controller = controller;
    }
}
