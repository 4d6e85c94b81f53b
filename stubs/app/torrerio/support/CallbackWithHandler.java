// Stand-in for the support library's font callback wrapper: hands a typeface result to the callback on its handler.
package app.torrerio.support;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

public final class CallbackWithHandler {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Handler handler;

    public CallbackWithHandler(FontsContractCompat.FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onTypefaceResult(TypefaceResult result) {
        if (result.result == 0) {
            handler.post(() -> callback.onTypefaceRetrieved(result.typeface));
        } else {
            handler.post(() -> callback.onTypefaceRequestFailed(result.result));
        }
    }
}
