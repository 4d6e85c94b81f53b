// DBFlow replacement (the library is not served): the database layer's log, on android.util.Log.
package dblog;

import android.util.Log;

public final class DbLog {

    private static final String TAG = "DbLog";

    private DbLog() {
    }

    /** level is an android.util.Log priority (2 VERBOSE .. 7 ASSERT). */
    public static void log(int level, String message, Throwable throwable) {
        Log.println(level, TAG, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
