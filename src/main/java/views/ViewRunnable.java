/*
 * Brings an invalid input of the account form into view. The input's bounds are mapped into
 * contentScroll's coordinates, the view scrolls smoothly until that top edge is at its top, and
 * then the input takes the focus.
 */
package views;

import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ScrollView;

import app.ui.binding.ActivityListBinding;

import nl.bribelor.torrerio.user.MyAccountActivity;

/**
 * Posted by the account form (kind 5) when validation fails: scrolls the form to the first
 * invalid field and gives it the focus.
 */
public final class ViewRunnable implements Runnable {

    public final int kind;
    public final MyAccountActivity activity;
    public final EditText field;

    public ViewRunnable(int kind, MyAccountActivity activity, EditText field) {
        this.kind = kind;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void run() {
        // The binding must be an ActivityListBinding, and the field must lie inside contentScroll.
        ScrollView contentScroll = ((ActivityListBinding) activity.binding).contentScroll;
        Rect fieldRect = new Rect();
        field.getDrawingRect(fieldRect);
        contentScroll.offsetDescendantRectToMyCoords(field, fieldRect);
        contentScroll.smoothScrollTo(0, fieldRect.top);
        field.requestFocus();
    }
}
