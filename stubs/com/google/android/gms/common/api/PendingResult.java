// Stand-in for the Google host (Play services common API).
package com.google.android.gms.common.api;

// A result that arrives later.
public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
