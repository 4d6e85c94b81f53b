// Stand-in for the Google host (Play services tasks).
package com.google.android.gms.tasks;

// Called with the exception of a failed Task.
public interface OnFailureListener {
    void onFailure(Exception e);
}
