// Stand-in for the accessibility command a swipe-dismiss behaviour registers on its view: performs the dismiss.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean animateDismiss(View child);
}
