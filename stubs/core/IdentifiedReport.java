// Stand-in for the crash SDK's report with its session id.
package core;

import model.Report;

public final class IdentifiedReport {
    public final Report report;
    public final String id;

    public IdentifiedReport(Report report, String id) {
        this.report = report;
        this.id = id;
    }
}
