// Stand-in for one logged app event of the social SDK: its name and parameters as JSON.
package appevents;

public class LoggedEvent {
    public final String name;
    public final String json;

    public LoggedEvent(String name, String json) {
        this.name = name;
        this.json = json;
    }
}
