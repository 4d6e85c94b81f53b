/*
 * Handles the setup screen's two buttons. One opens the navigation drawer. The other validates the
 * age and the animal count, stores them in the preference service and starts the feed quantity
 * overview. Any failed check marks the bad field with an error, focuses it and stops there.
 */
package feedui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.feed.SetupFeedActivity;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.service.PreferenceService;

import util.KeyboardUtils;

/**
 * The setup screen's buttons: 0 opens the drawer (dairy card header), 1 checks the age and the
 * number of animals, stores them and goes on to the feed quantity overview.
 */
public final class ClickListener2 implements View.OnClickListener {

    public final SetupFeedActivity activity;
    public final int kind;

    public ClickListener2(SetupFeedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.binding.drawerLayout.openDrawer(GravityCompat.START);
            return;
        }
        // A missing minimum counts as 0, so with no limits at all the stored age is 0.
        int min = activity.minAgeWeeks != null ? activity.minAgeWeeks : 0;
        int age = min;
        // Without an age limit the age field is hidden and the minimum age is used.
        if (activity.maxAgeWeeks != null) {
            EditText ageInput = activity.binding.searchInput;
            try {
                age = Integer.parseInt(ageInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                ageInput.setError(activity.getString(R.string.error_no_number));
                ageInput.requestFocus();
                return;
            }
            // Both bounds are inclusive: with limits 4 and 8, the ages 4 and 8 pass, while 3 or 9
            // show the limits error.
            if (age < min || age > activity.maxAgeWeeks) {
                ageInput.setError(activity.getString(R.string.setup_feed_type_age_limits, min, activity.maxAgeWeeks));
                ageInput.requestFocus();
                return;
            }
        }
        int count;
        try {
            count = Integer.parseInt(activity.amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An unparsable count becomes 0, so it falls into the same check as zero or negative
            // numbers: "abc", "0" and "-2" all show the error.
            count = 0;
        }
        if (count <= 0) {
            activity.amountInput.setError(activity.getString(R.string.error_no_number));
            activity.amountInput.requestFocus();
            return;
        }
        KeyboardUtils.hideKeyboard(view);

        PreferenceService preferenceService = activity.preferenceService;
        FeedType feedType = preferenceService.getFeedType();
        // Age and count are set before storeLivestockPreference so the persisted preference
        // includes them; the overview starts only after everything is stored.
        preferenceService.setLivestockUnit(age);
        preferenceService.setLivestockQuantity(count);
        preferenceService.rememberFeedTypePreferences(feedType, (long) age, (long) count);
        preferenceService.storeLivestockPreference();

        activity.startActivity(new Intent(activity, FeedQuantityOverviewActivity.class));
    }
}
