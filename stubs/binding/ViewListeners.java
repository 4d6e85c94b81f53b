// Stand-in for the social SDK's view-hierarchy helper: reads the click listener a view already has.
package binding;

import android.view.View;

import java.lang.reflect.Field;

public final class ViewListeners {
    private ViewListeners() {
    }

    /** The view's current click listener, or null when it has none or it can't be read. */
    public static View.OnClickListener getClickListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
