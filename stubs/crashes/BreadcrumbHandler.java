// Stand-in for the crash SDK's breadcrumb handler: the core breadcrumbs are written through.
package crashes;

public class BreadcrumbHandler {
    public final CrashCore core;

    public BreadcrumbHandler(CrashCore core) {
        this.core = core;
    }
}
