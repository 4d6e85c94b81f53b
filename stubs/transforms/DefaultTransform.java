// Stand-in for the crash SDK's default settings parser: default values, cached for an hour.
package transforms;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsTransform;
import timing.TimeProvider;

public class DefaultTransform implements SettingsTransform {
    public final int kind;

    public DefaultTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings parse(TimeProvider time, JSONObject json) {
        // Ignores the JSON, unlike the SDK's parser, which reads its fields.
        return new Settings(time.getCurrentTimeMillis() + 3600 * 1000L, 3600);
    }
}
