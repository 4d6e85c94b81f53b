// Stand-in for the analytics SDK's flag store: k is the store, f supplies the rollout flags.
package com.google.android.gms.internal.measurement;

public final class Y2_2 {
    public static final Y2_2 k = new Y2_2();

    public final Supplier f = new Supplier();

    public static final class Supplier {
        private final Z2_2 flags = new Z2_2();

        public Object a() {
            return flags;
        }
    }
}
