/*
 * A mutable int count paired with its own ReentrantLock for guarding it.
 */
package app.imagecache;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
