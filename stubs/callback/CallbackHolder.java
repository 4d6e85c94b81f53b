// Stand-in for the support library's font-request adapter that holds an optional resources font callback.
package callback;

import androidx.core.content.res.ResourcesCompat;

public class CallbackHolder {
    /** May be null; then results are dropped. */
    public ResourcesCompat.FontCallback callback;

    public CallbackHolder(ResourcesCompat.FontCallback callback) {
        this.callback = callback;
    }
}
