/*
 * Drives a CounterButton from raw touches: a press clicks once, marks the button pressed and posts
 * a delayed action for 500 ms later. A release or cancel clears the pressed flag and removes any
 * pending counterListener callback from the button's handler.
 */
package torrerio.ui;

import actions.IndexedRunnable;

import android.view.MotionEvent;
import android.view.View;

import nl.bribelor.torrerio.util.CounterButton;

public final class CounterButtonTouchListener implements View.OnTouchListener {
    public final CounterButton button;

    public CounterButtonTouchListener(CounterButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CounterButton btn = this.button;
        boolean handled = false;
        // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
        if(event.getAction() == 0) {
            btn.performClick();
            btn.pressed = true;
            // Delayed action while the button stays pressed
            btn.getHandler().postDelayed(new IndexedRunnable(8, btn), 500L);
            handled = true;
        } else if(event.getAction() == 1 || event.getAction() == 3) {
            handled = true;
            btn.pressed = false;
            if(btn.counterListener != null) {
                btn.getHandler().removeCallbacks(btn.counterListener);
                btn.counterListener = null;
            }
        }
        // Moves and other actions return false, leaving them to the view.
        return handled;
    }
}
