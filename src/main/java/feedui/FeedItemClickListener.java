/*
 * Reacts to a tap in the feed list. It saves the tapped feed type's id and its livestock type id,
 * persists them, then opens either the milk yield screen or the setup screen.
 */
package feedui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import nl.bribelor.torrerio.feed.ChooseFeedActivity;
import nl.bribelor.torrerio.feed.DairyMilkFeedSelectionActivity;
import nl.bribelor.torrerio.feed.SetupFeedActivity;
import nl.bribelor.torrerio.model.entity.feed.FeedType;

/**
 * A tap on a feed row stores the feed type and its livestock type, then opens the next step: the
 * milk yield screen for the dairy feeds (those with roughages), the setup screen for the others.
 */
public final class FeedItemClickListener implements AdapterView.OnItemClickListener {

    public final ChooseFeedActivity activity;

    public FeedItemClickListener(ChooseFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts the steps header, which has no item, like the adapter's rows.
        Object item = parent.getItemAtPosition(position);
        // A tap on the header row, or on any position whose item is not a FeedType, is ignored and
        // nothing is stored.
        if (!(item instanceof FeedType)) {
            return;
        }
        FeedType feedType = (FeedType) item;
        // Both ids are set before storeLivestockPreference, which persists them together.
        activity.preferenceService.setFeedTypeId(feedType.getId());
        activity.preferenceService.setLivestockTypeId(feedType.getTypeId());
        activity.preferenceService.storeLivestockPreference();

        Class<?> next = feedType.hasRoughages() ? DairyMilkFeedSelectionActivity.class : SetupFeedActivity.class;
        activity.startActivity(new Intent(activity, next));
    }
}
