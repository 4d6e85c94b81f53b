package app.imagecache;

import cache.BoundedCache;

import engine.ResourceEngine;
import engine.CachedResource;

public final class ResourceLruCache extends BoundedCache {
    public RemovalListener listener;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    /**
     * Null entries count as size 1, so they still take space in the budget.
     */
    @Override
    public final int sizeOf(Object item) {
        CachedResource resource = (CachedResource)item;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object item) {
        // Evicted resources go to the listener's recycler. A listener that is not a ResourceEngine
        // makes this cast throw.
        CachedResource resource = (CachedResource)item;
        RemovalListener removalListener = this.listener;
        if (removalListener != null && resource != null) {
            ((ResourceEngine)removalListener).resourceRecycler.recycle(resource, true);
        }

    }

    /**
     * Level 40 or higher empties the cache. Levels 20 to 39, or exactly 15, halve it, for example
     * from 64 MB to 32 MB. Other levels do nothing.
     */
    public final void trimMemory(int level) {
        if (level >= 40) {
            this.trimToSize(0L);
        } else {
            if (level >= 20 || level == 15) {
                long maxSize;
                // maxSize is read under the cache's monitor.
                synchronized(this) {
                    maxSize = this.maxSize;
                }
                this.trimToSize(maxSize / 2L);
            }

        }
    }
}
