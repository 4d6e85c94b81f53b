/*
 * When run, scrolls the screen's form scroll view all the way down, so the bottom of the form is
 * in view above the keyboard.
 */
package tasks;

import android.view.View;

import base.BaseActivity;

import app.ui.binding.ScrollFormBaseBinding;

/**
 * Posted by the login screen's KeyboardVisibilityListener (kind 1) once the keyboard covers part
 * of the window: scrolls the login form to its end, so the fields and buttons stay in view.
 */
public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final BaseActivity activity;

    public ActivityRunnable(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The activity's binding must be a ScrollFormBaseBinding; any other binding throws
     * ClassCastException here.
     */
    @Override
    public void run() {
        ((ScrollFormBaseBinding) activity.binding).scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
