// Stand-in for the Google host (Play services common API).
package com.google.android.gms.common.api;

// A result that carries a Status.
public interface Result {
    Status getStatus();
}
