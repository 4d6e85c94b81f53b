// Stand-in for a merged library callback; kind 10 is the debounced action of MultiTypeHolder's host (kind 3), which only notes that it ran.
package com.google.android.gms.internal.location;

public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;
    public int runs;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        runs++;
    }
}
