// Stand-in for the social SDK's attribution lookup; no advertising-id provider is installed on this host, so it finds none.
package attribution;

import android.content.Context;

import identifiers.DeviceIdentifiers;

public final class AttributionLookup {
    public static DeviceIdentifiers fromContext(Context context) {
        return context.getPackageManager().resolveContentProvider("com.facebook.katana.provider.AttributionIdProvider", 0) == null
                ? null : new DeviceIdentifiers(null);
    }
}
