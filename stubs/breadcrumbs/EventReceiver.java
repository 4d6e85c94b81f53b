// Stand-in for the receiver of analytics events that the crash SDK keeps as breadcrumbs.
package breadcrumbs;

import android.os.Bundle;

public interface EventReceiver {
    void logBreadcrumb(Bundle params, String name);
}
