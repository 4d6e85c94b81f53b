/*
 * Plain holder of dialog settings. A screen fills the public fields, which start out null, and the
 * dialog reads them when it is shown; only the context is fixed at construction.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a screen sets on an AppProvider dialog before showing it: the list items and their click
 * listener, the negative button and the dismiss listener.
 */
public class DialogParams {
    public final Context context;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
