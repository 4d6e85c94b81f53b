/*
 * Gathers the context, activity manager and display metrics needed for memory sizing, plus a
 * bitmap pool multiplier chosen by platform version.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class MemoryConfig {
    public static final int BITMAP_POOL_MULTIPLIER;
    public final Context context;
    public final ActivityManager activityManager;
    public final DisplayMetrics screenDimensions;
    public float multiplier;

    public MemoryConfig(Context context) {
        this.multiplier = (float)BITMAP_POOL_MULTIPLIER;
        this.context = context;
        Object service = context.getSystemService("activity");
        this.activityManager = (ActivityManager)service;
        this.screenDimensions = context.getResources().getDisplayMetrics();
        // On API 26 and later, a low-RAM device drops the multiplier to 0, overriding the default
        // of 1.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.multiplier = 0.0F;
        }

    }

    static {
        // Below API 26 the multiplier is 4; otherwise it is 1.
        BITMAP_POOL_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    }
}
