// Stand-in for the support library's font request result: a typeface, or an error code when none was made.
package app.torrerio.support;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final Typeface typeface;
    /** 0 for success, otherwise the error code. */
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
