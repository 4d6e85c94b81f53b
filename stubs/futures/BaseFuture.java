// Stand-in for the concurrency library's abstract future: a value set once by compare-and-set, waiters woken on completion.
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class BaseFuture {
    public static final Atomic ATOMIC = new Atomic();

    volatile Object value;

    public static void complete(BaseFuture future) {
        synchronized (future) {
            // Only wakes wait() callers; Guava's complete also unparks waiters and runs listeners.
            future.notifyAll();
        }
    }

    public static final class Atomic {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean casValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
