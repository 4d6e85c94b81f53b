// Stand-in for an analytics SDK feature-flag check made before a new session is reported; the flag is off here.
package com.google.android.gms.internal.measurement;

public final class F3_2 {
    public static boolean c() {
        return false;
    }
}
