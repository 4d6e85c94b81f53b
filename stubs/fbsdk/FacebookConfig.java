// Stand-in for the social SDK's global configuration: its logging behaviours and the application context it was started with.
package fbsdk;

import android.content.Context;

import java.util.HashSet;

public final class FacebookConfig {
    public static final HashSet<String> loggingBehaviors = new HashSet<>();
    public static Context applicationContext;
}
