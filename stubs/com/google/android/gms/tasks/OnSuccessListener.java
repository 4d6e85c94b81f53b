// Stand-in for the Google host (Play services tasks).
package com.google.android.gms.tasks;

// Called with the result of a successful Task.
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
