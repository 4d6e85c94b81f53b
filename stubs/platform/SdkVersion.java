// Stand-in for the messaging SDK's platform check: whether this API level has the service-start limits it works around (API 26+).
package platform;

import android.os.Build;

public final class SdkVersion {
    private SdkVersion() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
