package flags;

import android.os.Build;

/**
 * Only a constant. It is zero below API 23, so OR-ing it into a flag set changes nothing there.
 */
public abstract class PendingIntentFlags {
	// PendingIntent.FLAG_IMMUTABLE where the platform supports it (API 23+)
	public static final int immutableFlag = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
}
