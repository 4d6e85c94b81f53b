// Stand-in for a task of the social SDK's on-device model: its name, version and rule file URL.
package ml;

public class ModelTask {
    public final String name;
    public final int version;
    public final String ruleUrl;

    public ModelTask(String name, int version, String ruleUrl) {
        this.name = name;
        this.version = version;
        this.ruleUrl = ruleUrl;
    }
}
