package compat;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Holds [PendingIntent.FLAG_MUTABLE] on API 31 (Android 12) and later, and on API 30 builds whose
 * codename is a single letter from S to Z. On all other versions it is 0.
 */
public abstract class PendingIntentCompat {

    /** The [FLAG_MUTABLE][PendingIntent.FLAG_MUTABLE] depending on the SDK version. */
    public static final int FLAG_MUTABLE_COMPAT =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_MUTABLE
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            && Build.VERSION.CODENAME.length() == 1
                            && Build.VERSION.CODENAME.charAt(0) >= 'S'
                            && Build.VERSION.CODENAME.charAt(0) <= 'Z'
                    ? PendingIntent.FLAG_MUTABLE
                    : 0;
}
