/*
 * Dispatches the feed choice screen's header buttons by kind. The drawer opens on the screen's
 * DrawerLayout, while back and close go to the activity's navigation and action handlers.
 */
package feedui;

import android.view.View;

import androidx.core.view.GravityCompat;

import nl.bribelor.torrerio.feed.ChooseFeedActivity;

/**
 * The header buttons of the feed choice: 0 opens the drawer (dairy menu header), 1 goes back and
 * 2 closes the workflow (two-button header).
 */
public final class FeedChoiceListener implements View.OnClickListener {

    public final ChooseFeedActivity activity;
    public final int kind;

    public FeedChoiceListener(ChooseFeedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.binding.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 1:
                activity.onNavigationClick();
                break;
            // Kind 2, and any kind other than 0 and 1, closes the workflow.
            default:
                activity.onActionClick();
                break;
        }
    }
}
