// Stand-in for the Google host (Play services common API).
package com.google.android.gms.common.api;

// Names one API of the host.
public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
