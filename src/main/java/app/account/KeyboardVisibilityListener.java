/*
 * Watches layout passes of the login screen to detect the soft keyboard opening. When it does, a
 * task is scheduled on the form's scroll view 200 ms later. This runs on every global layout, so
 * the task may be posted more than once while the keyboard stays open.
 */
package app.account;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import base.BaseActivity;
import app.ui.binding.ScrollFormBaseBinding;
import nl.bribelor.torrerio.user.LoginActivity;
import tasks.ActivityRunnable;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LoginActivity activity;
    public final View rootView;

    public KeyboardVisibilityListener(LoginActivity activityRef, View rootViewRef) {
        activity = activityRef;
        rootView = rootViewRef;
    }

    @Override
    public final void onGlobalLayout() {
        LoginActivity activity = this.activity;
        BaseActivity activity2 = activity;
        activity2.getClass();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int root_screenHeight = rootView.getRootView().getHeight();
        // Height of the screen hidden below the visible frame. With a root view 2000 px tall and
        // rect.bottom at 1100, 900 px are hidden; that exceeds 15% (300 px), so the keyboard
        // counts as shown.
        double screenHeight_bottomScreenCoord = root_screenHeight - rect.bottom;
        double rootHeight = root_screenHeight;
        if (screenHeight_bottomScreenCoord > rootHeight * 0.15D) {
            ScrollFormBaseBinding formBaseBinding = (ScrollFormBaseBinding) activity2.binding;
            formBaseBinding.scrollView.postDelayed(new ActivityRunnable(1, activity2), 200L);
        }
    }
}
