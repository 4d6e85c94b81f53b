// Stand-in for the crash SDK's report payload: the serialized report text.
package model;

public final class Report {
    public final String content;

    public Report(String content) {
        this.content = content;
    }
}
