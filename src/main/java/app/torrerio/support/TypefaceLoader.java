/*
 * Resolves a typeface for a name, first from a small LRU cache and otherwise by fetching font info
 * from a provider and building the typeface. A successful build is cached. Failures come back as a
 * TypefaceResult that carries an error code instead of a typeface. The class also owns the
 * executor, the lock and the pending-request map that ResultCallback uses to hand one result to
 * every caller waiting on the same name.
 */
package app.torrerio.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Loads typefaces from a font provider and caches them by key.
public abstract class TypefaceLoader {
    /**
     * Keyed by request name, and LruCache with its default entry size counts entries, so at most
     * 16 typefaces stay cached.
     */
    public static final LruCache typefaceCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SimpleArrayMap pendingRequests;

    static {
        CacheThreadFactory f = new CacheThreadFactory(0);
        // With no core threads and an unbounded queue, the pool starts one thread when work
        // arrives and never adds more, so fetches run one at a time. An idle thread ends after 10
        // seconds.
        ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), f);
        exec.allowCoreThreadTimeOut(true);
        executor = exec;
        lock = new Object();
        pendingRequests = new SimpleArrayMap();
    }

    public static TypefaceResult fetchTypeface(String name, Context context, FontRequest request, int style) {
        LruCache cache = typefaceCache;
        String key = name;
        Typeface typeface = (Typeface) cache.get(key);
        if (typeface != null) {
            TypefaceResult result = new TypefaceResult(typeface);
            return result;
        }
        AppProvider fetchResult;
        try {
            fetchResult = FontFetcher.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            TypefaceResult result = new TypefaceResult(-1);
            return result;
        }
        FontInfo[] list = (FontInfo[]) fetchResult.data;
        int status = fetchResult.flags;
        int errorCode;
        // Only status 0 looks at the fonts. A null or empty list gives 1, status 1 gives -2 and
        // any other status gives -3. For example, result codes {0, 2} give 2, {0, -5} give -3, and
        // all zeros give 0.
        if (status == 0) {
            if (list != null && list.length != 0) {
                errorCode = 0;
                // The first font with a non-zero result code decides; negative codes map to -3.
                for (FontInfo element : list) {
                    int entry = element.getResultCode();
                    if (entry != 0) {
                        errorCode = entry < 0 ? -3 : entry;
                        break;
                    }
                }
            } else {
                errorCode = 1;
            }
        } else if (status == 1) {
            errorCode = -2;
        } else {
            errorCode = -3;
        }
        if (errorCode != 0) {
            TypefaceResult result = new TypefaceResult(errorCode);
            return result;
        }
        // A null from createFromFontInfo is reported as -3 and is not cached, so the next call
        // fetches again.
        Typeface createResult = TypefaceCompat.createFromFontInfo(context, null, list, style);
        if (createResult != null) {
            cache.put(key, createResult);
            TypefaceResult result = new TypefaceResult(createResult);
            return result;
        } else {
            TypefaceResult result = new TypefaceResult(-3);
            return result;
        }
    }
}
