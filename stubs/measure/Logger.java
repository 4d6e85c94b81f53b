// Stand-in for the analytics SDK's logger; only its debug line is used.
package measure;

import android.util.Log;

public class Logger {
    public final Line debug = new Line();

    public static class Line {
        public void log(String message) {
            Log.d("FA", message);
        }

        public void logValue(String message, long value) {
            Log.d("FA", message + ": " + value);
        }
    }
}
