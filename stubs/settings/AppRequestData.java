// Stand-in for the app data the crash SDK sends with a settings request.
package settings;

public class AppRequestData {
    public final String instanceId;

    public AppRequestData(String instanceId) {
        this.instanceId = instanceId;
    }
}
