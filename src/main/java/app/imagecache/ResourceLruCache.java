/*
 * LRU cache of Glide resources sized by each resource's reported size. It forwards evicted entries
 * to an optional removal listener and shrinks when memory-trim callbacks arrive.
 */
package app.imagecache;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;
import com.bumptech.glide.util.LruCache;

public final class ResourceLruCache extends LruCache {
    public ResourceRemovedListener listener;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource)item;
        // A null entry counts as size 1 rather than 0.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        // Evicted resources go to the listener, which passes them to its recycler.
        Resource resource = (Resource)item;
        ResourceRemovedListener removalListener = this.listener;
        if (removalListener != null && resource != null) {
            removalListener.onResourceRemoved(resource);
        }

    }

    /**
     * Level 40 or above empties the cache. Levels 20 to 39, and exactly 15, halve it, so a max
     * size of 100 trims to 50. Any other level does nothing.
     */
    public final void trimMemory(int level) {
        if (level >= 40) {
            this.trimToSize(0L);
        } else {
            if (level >= 20 || level == 15) {
                long maxSize;
                synchronized(this) {
                    maxSize = this.getMaxSize();
                }
                this.trimToSize(maxSize / 2L);
            }

        }
    }
}
