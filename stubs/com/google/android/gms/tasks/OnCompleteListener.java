// Stand-in for the Google host (Play services tasks).
package com.google.android.gms.tasks;

// Called with a Task once it has completed.
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
