// Stand-in for the crash SDK's settings parser for one settings version.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import timing.TimeProvider;

public interface SettingsTransform {
    Settings parse(TimeProvider time, JSONObject json) throws JSONException;
}
