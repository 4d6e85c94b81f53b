// Stand-in for the social SDK's crash shield: an object that threw once is disabled from then on.
package shield;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    private static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDisabled(Object owner) {
        return crashing.contains(owner);
    }

    public static void handle(Throwable error, Object owner) {
        crashing.add(owner);
        Log.w("CrashShield", "Disabled " + owner + " after a crash", error);
    }
}
