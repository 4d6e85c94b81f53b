/*
 * Maps a fixed index to an activity class and, on each click, starts that activity from the
 * settings screen. One instance is made per row or button, and its index is fixed at construction.
 * A click only looks the class up in a shared table, so clicks change no state.
 */
package settingsui;

import android.content.Intent;
import android.view.View;

import nl.bribelor.torrerio.advices.MilkYieldAdviceActivity;
import nl.bribelor.torrerio.advices.PastureAdviceActivity;
import nl.bribelor.torrerio.npc_info.NpcInfoActivity;
import nl.bribelor.torrerio.settings.DisclaimerActivity;
import nl.bribelor.torrerio.settings.ManualActivity;
import nl.bribelor.torrerio.settings.SettingsActivity;
import nl.bribelor.torrerio.user.MyAccountActivity;

/**
 * The settings rows 0 to 4 and the action button (5) open, in turn: the account, the disclaimer,
 * the manual, the NPC information, the milk yield advice and the pasture advice.
 */
public final class SettingsRowListener implements View.OnClickListener {
    /**
     * The array is indexed by row, so its order is the order of the rows. A row outside 0 to 5
     * throws ArrayIndexOutOfBoundsException when clicked.
     */
    private static final Class<?>[] SCREENS = {MyAccountActivity.class, DisclaimerActivity.class,
            ManualActivity.class, NpcInfoActivity.class, MilkYieldAdviceActivity.class, PastureAdviceActivity.class};

    public final SettingsActivity activity;
    public final int row;

    public SettingsRowListener(SettingsActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SCREENS[row]));
    }
}
