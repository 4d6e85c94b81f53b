/*
 * Collects the settings for one alert dialog in public fields, with defaults of no checked item
 * and a cancelable dialog, and works out which dialog theme to use.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListAdapter;

import alert.DialogParams;

/**
 * Everything AppProvider.buildDialog puts into an AlertDialog. Holds the themed context the texts
 * are read from.
 */
public final class AlertParams extends DialogParams {
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public ListAdapter adapter;
    public boolean isSingleChoice;
    /**
     * -1 is the default and means no single-choice item starts checked.
     */
    public int checkedItem = -1;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;

    public AlertParams(Context context) {
        super(context);
    }

    // A theme id passed in is kept; 0 gives the alertDialogTheme of the context's theme.
    public static int resolveDialogTheme(Context context, int themeId) {
        // The top byte of an Android resource id is its package id, which is non-zero for any real
        // resource: 0x7f0e0001 gives 0x7f and is returned unchanged, while 0 gives 0 and falls
        // through.
        if (((themeId >>> 24) & 0xff) >= 1) {
            return themeId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
