// Stand-in for Play Core's logger: messages under the "PlayCore" tag, prefixed with the component's name.
package playlog;

import android.util.Log;

import java.util.Locale;

public class PlayLogger {

    public final String prefix;

    public PlayLogger(String name) {
        this.prefix = name + " : ";
    }

    public static String format(String prefix, String format, Object[] args) {
        return prefix + String.format(Locale.US, format, args);
    }

    public void info(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, format, args));
        }
    }
}
