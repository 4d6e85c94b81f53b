package app.imagecache;

import java.io.File;

import keys.CacheKey;
import support.IncludedLayouts;

/**
 * getFile looks up the file stored under a key. write stores content for a key through the given
 * writer.
 */
public interface DiskCache {
    File getFile(CacheKey key);

    void write(CacheKey key, IncludedLayouts writer);
}
