// Stand-in for the social SDK's user-data writer: stores the serialized user data in its preferences.
package appevents;

import fbsdk.FacebookConfig;

public class PersistTask implements Runnable {
    public final String data;

    public PersistTask(String data) {
        this.data = data;
    }

    @Override
    public void run() {
        FacebookConfig.applicationContext.getSharedPreferences(UserDataCache.PREFERENCES, 0).edit()
                .putString(UserDataCache.KEY, data).apply();
    }
}
