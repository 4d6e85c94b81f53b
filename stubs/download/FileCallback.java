// Stand-in for the callback that reads a file once it is on disk (downloaded or cached).
package download;

import java.io.File;

public interface FileCallback {
    void readCacheFile(File file);
}
