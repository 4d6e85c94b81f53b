/*
 * Brings a chosen input into view on the sign-up form. It converts the input's bounds into
 * formScroll's coordinates, scrolls until the input's top edge is at the top, then gives the input
 * the focus.
 */
package tasks;

import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ScrollView;

import app.ui.binding.FormBindingBase;

import nl.bribelor.torrerio.user.SignUpActivity;

/**
 * Posted by the sign-up form (kind 6) when validation fails: scrolls the form to the first
 * invalid field and gives it the focus.
 */
public final class SwitchingRunnable implements Runnable {

    public final int kind;
    public final SignUpActivity activity;
    public final EditText field;

    public SwitchingRunnable(int kind, SignUpActivity activity, EditText field) {
        this.kind = kind;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void run() {
        ScrollView formScroll = ((FormBindingBase) activity.binding).formScroll;
        Rect fieldRect = new Rect();
        field.getDrawingRect(fieldRect);
        // For example, a field top of 40 inside a container at 600 gives 640 as the scroll target.
        // The field must lie inside formScroll, or this call throws.
        formScroll.offsetDescendantRectToMyCoords(field, fieldRect);
        formScroll.smoothScrollTo(0, fieldRect.top);
        field.requestFocus();
    }
}
