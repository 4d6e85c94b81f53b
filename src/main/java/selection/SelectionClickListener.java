/*
 * A list dialog reports the position that was tapped. The listener copies the label at that
 * position into the binding's nameInput and the key at the same position into activity.unusedText.
 */
package selection;

import android.content.DialogInterface;

import app.ui.binding.FormBindingBase;

import nl.bribelor.torrerio.user.SignUpActivity;

/**
 * The sign-up business size list (kind 1): shows the picked label in nameInput and keeps its key
 * for the registration. which indexes both arrays, so they must match in length and order.
 */
public final class SelectionClickListener implements DialogInterface.OnClickListener {

    public final SignUpActivity activity;
    public final String[] labels;
    public final String[] keys;
    public final int kind;

    public SelectionClickListener(SignUpActivity activity, String[] labels, String[] keys, int kind) {
        this.activity = activity;
        this.labels = labels;
        this.keys = keys;
        this.kind = kind;
    }

    /**
     * A which value outside the arrays throws ArrayIndexOutOfBoundsException, and activity.binding
     * must be a FormBindingBase for the cast to succeed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((FormBindingBase) activity.binding).nameInput.setText(labels[which]);
        activity.unusedText = keys[which];
    }
}
