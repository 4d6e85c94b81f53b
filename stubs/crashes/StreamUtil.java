// Stand-in for the crash SDK's stream helper: closes, logging a failure.
package crashes;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
