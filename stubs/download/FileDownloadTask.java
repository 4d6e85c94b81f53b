// Stand-in for the social SDK's file download: fetches the URL into the file on a worker thread, then hands the file on.
package download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask {
    public final String url;
    public final File file;
    public final FileCallback callback;

    public FileDownloadTask(String url, File file, FileCallback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                // The callback runs on this worker thread, whereas the Facebook SDK's AsyncTask
                // calls it on the main thread after a successful download.
                callback.readCacheFile(file);
            } catch (IOException e) {
                Log.w("FileDownloadTask", "Download of " + url + " failed", e);
            }
        }).start();
    }
}
