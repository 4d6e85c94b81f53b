// Stand-in for the analytics SDK's host: its event log, one writer per level, on android.util.Log.
package measurement;

import android.util.Log;

public class MeasurementHost {
    public EventLog eventLog;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class EventLog {
        public final Writer verboseLog = new Writer(Log.VERBOSE);
        public final Writer debugLog = new Writer(Log.DEBUG);
        public final Writer infoLog = new Writer(Log.INFO);
        public final Writer warningLog = new Writer(Log.WARN);
        public final Writer serviceWarningLog = new Writer(Log.WARN);
        public final Writer clientWarningLog = new Writer(Log.WARN);
        public final Writer errorLog = new Writer(Log.ERROR);
        public final Writer serviceErrorLog = new Writer(Log.ERROR);
        public final Writer clientErrorLog = new Writer(Log.ERROR);
    }

    public static class Writer {
        public final int priority;

        public Writer(int priority) {
            this.priority = priority;
        }

        /**
         * Prints every level here, whereas the analytics SDK prints only levels made loggable for
         * the FA tag.
         */
        public void logMessage(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithArg(String message, Object arg) {
            logMessage(message + ": " + arg);
        }

        public void logWithTwoArgs(Object arg1, Object arg2, String message) {
            logMessage(message + ": " + arg1 + ", " + arg2);
        }

        public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
            logMessage(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
        }
    }
}
