// Stand-in for the crash SDK's parsed settings: expiry and cache duration in seconds.
package settings;

public class Settings extends SettingsData {
    public final int cacheDuration;

    public Settings(long expiresAt, int cacheDuration) {
        super(expiresAt);
        this.cacheDuration = cacheDuration;
    }
}
