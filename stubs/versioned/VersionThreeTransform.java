// Stand-in for the crash SDK's version-3 settings parser: cache duration and expiry from the JSON.
package versioned;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsTransform;
import timing.TimeProvider;

public class VersionThreeTransform implements SettingsTransform {
    public final int kind;

    public VersionThreeTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings parse(TimeProvider time, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : time.getCurrentTimeMillis() + cacheDuration * 1000L;
        // Only cache fields are read; the SDK's parser also reads feature flags.
        return new Settings(expiresAt, cacheDuration);
    }
}
