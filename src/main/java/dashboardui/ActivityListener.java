/*
 * Serves two unrelated callbacks on different screens. As an Rx Consumer it hands a list of
 * reviews to the dashboard's adapter. As a list item listener it records a dairy feed choice and
 * opens the ingredient screen. Which role runs depends on which interface method is called, not on
 * kind.
 */
package dashboardui;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;

import io.reactivex.functions.Consumer;

import java.util.List;


import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.feed.DairyMilkFeedSelectionActivity;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.review.Review;

/**
 * Kind 0: the dashboard's reviews arrive and fill the carousel. Kind 1: a feed is tapped in the
 * dairy milk list; it becomes the chosen feed type, the number of cows the livestock quantity,
 * and the roughage choice opens.
 */
public final class ActivityListener implements Consumer<List<Review>>, LinearListView.OnItemClickListener {
    public final int kind;
    /**
     * Cast to DashboardActivity in accept and to DairyMilkFeedSelectionActivity in onItemClick, so
     * an instance wired to the other callback throws ClassCastException.
     */
    public final Object activity;

    public ActivityListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(List<Review> reviews) {
        ((DashboardActivity) activity).reviewAdapter.setReviews(reviews);
    }

    @Override
    public final void onItemClick(LinearListView parent, View view, int position, long id) {
        DairyMilkFeedSelectionActivity screen = (DairyMilkFeedSelectionActivity) activity;
        FeedType feedType = (FeedType) parent.getAdapter().getItem(position);
        screen.preferenceService.setFeedTypeId(feedType.getId());
        try {
            screen.preferenceService.setLivestockQuantity(Integer.parseInt(
                    screen.binding.headerBinding.secondInput.getText().toString()));
        } catch (NumberFormatException e) {
            // No number of cows given: the stored quantity stays.
        }
        // Persists only after both setters have run, so the stored preference holds the new feed
        // type and, when the input parses, the new cow count.
        screen.preferenceService.storeLivestockPreference();
        Intent intent = new Intent(screen, ChooseIngredientsActivity.class);
        intent.putExtra("for_roughages", true);
        screen.startActivity(intent);
    }
}
