// Stand-in for the Google host (Play services common API).
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/**
 * A PendingResult that the host completes
 * with setResult. The callback runs on the main looper.
 */
public class BasePendingResult<R extends Result> extends PendingResult<R> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private R result;
    private ResultCallback<? super R> callback;

    /**
     * Unlike Play services, which throws after the result is consumed, this stub accepts another
     * callback and posts the result again.
     */
    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        synchronized (this) {
            this.callback = callback;
            if (result == null) {
                return;
            }
        }
        deliver();
    }

    public void setResult(R result) {
        synchronized (this) {
            if (this.result != null) {
                throw new IllegalStateException("Results have already been set");
            }
            this.result = result;
            if (callback == null) {
                return;
            }
        }
        deliver();
    }

    private void deliver() {
        final ResultCallback<? super R> target = callback;
        final R value = result;
        MAIN.post(() -> target.onResult(value));
    }
}
