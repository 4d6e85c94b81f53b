/*
 * Dispatches the feed quantity overview's buttons by kind: it calls the activity's navigation and
 * action handlers, opens the ingredient choice, or starts saving the overview as a picture.
 */
package feedui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;

/**
 * The feed quantity overview's buttons: 0 back, 1 close the workflow, 2 go on to the ingredients,
 * 3 save the overview as a picture (below API 29 behind the storage permission, request 2000).
 */
public final class ClickListener implements View.OnClickListener {

    public final FeedQuantityOverviewActivity activity;
    public final int kind;

    public ClickListener(FeedQuantityOverviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onNavigationClick();
                break;
            case 1:
                activity.onActionClick();
                break;
            case 2:
                activity.startActivity(new Intent(activity, ChooseIngredientsActivity.class));
                break;
            // Kind 3 and any unrecognised kind reach this branch.
            default:
                // From API 29 the save goes through MediaStore and needs no storage permission,
                // hence true. Below API 29 the external storage path (false) is used only once the
                // write permission is granted; otherwise the tap only shows the prompt and saves
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.showLoadingThenRefresh(true);
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    activity.showLoadingThenRefresh(false);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
                }
                break;
        }
    }
}
