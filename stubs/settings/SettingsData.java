// Stand-in for the crash SDK's settings as cached: when they expire.
package settings;

public class SettingsData {
    public final long expiresAt;

    public SettingsData(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
