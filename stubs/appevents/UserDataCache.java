// Stand-in for the social SDK's user-data store: hashed values per key, loaded once from its preferences.
package appevents;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import fbsdk.FacebookConfig;

public class UserDataCache {
    static final String PREFERENCES = "com.facebook.appevents.UserDataStore";
    static final String KEY = "com.facebook.appevents.UserDataStore.internalUserData";

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final UserDataCache instance = new UserDataCache();
    public static final Map<String, String> storedData = new ConcurrentHashMap<>();

    public synchronized void initStore() {
        if (initialized.get()) {
            return;
        }
        String json = FacebookConfig.applicationContext.getSharedPreferences(PREFERENCES, 0).getString(KEY, "");
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject stored = new JSONObject(json);
                for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    storedData.put(key, stored.getString(key));
                }
            } catch (JSONException ignored) {
                // an unreadable store starts empty
            }
        }
        initialized.set(true);
    }

    /**
     * Ignores the key and only trims and lowercases, unlike the SDK, which also cleans some values
     * by key, such as phone numbers to digits.
     */
    public String normalizeValue(String key, String value) {
        return value.trim().toLowerCase(Locale.ROOT);
    }
}
