/*
 * Routes a typeface result by kind. Kind 0 hands it to the CallbackWithHandler held in key. Any
 * other kind treats key as a request name and passes the result to every callback queued under
 * that name in TypefaceLoader.pendingRequests.
 */
package app.torrerio.support;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

// Delivers a typeface result either to a single target or to all callbacks pending on a key.
public final class ResultCallback {
    public final int kind;
    public final Object key;

    public ResultCallback(int kind, Object key) {
        this.kind = kind;
        this.key = key;
    }

    public void deliverResult(TypefaceResult result) {
        ArrayList list;
        // The list is taken and removed under the lock, so it is delivered at most once, and a
        // missing list means nothing happens. The callbacks run after the lock is released.
        synchronized (TypefaceLoader.lock) {
            SimpleArrayMap pending = TypefaceLoader.pendingRequests;
            list = (ArrayList) pending.getOrDefault((String) key, null);
            if (list == null) return;
            pending.remove((String) key);
        }
        for (int i = 0; i < list.size(); i++) {
            ((ResultCallback) list.get(i)).onResult(result);
        }
    }

    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                TypefaceResult fut = (TypefaceResult) result;
                ((CallbackWithHandler) key).onTypefaceResult(fut);
                break;
            default:
                deliverResult((TypefaceResult) result);
                break;
        }
    }
}
