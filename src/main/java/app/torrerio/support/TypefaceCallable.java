/*
 * Runs TypefaceLoader.fetchTypeface synchronously for the stored name, request and style, so that
 * a fetch can be submitted to an executor.
 */
package app.torrerio.support;

import android.content.Context;

import java.util.concurrent.Callable;

import androidx.core.provider.FontRequest;

// Callable wrapper around TypefaceLoader.fetchTypeface.
public final class TypefaceCallable implements Callable {
    public final int mode;
    public final String name;
    public final Context context;
    public final FontRequest request;
    public final int style;

    public TypefaceCallable(String name, Context context, FontRequest request, int style, int mode) {
        this.mode = mode;
        this.name = name;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public final Object call() {
        // Both mode values perform the same fetch and return a TypefaceResult that holds either a
        // typeface or an error code.
        switch (mode) {
            case 0:
                return TypefaceLoader.fetchTypeface(name, context, request, style);
            default:
                return TypefaceLoader.fetchTypeface(name, context, request, style);
        }
    }
}
