// Stand-in for the analytics SDK's error-event hook.
package measure;

import android.os.Bundle;

public interface ErrorEventLogger {
    void logErrorEvent(Bundle params, String origin);
}
