/*
 * Routes the dashboard's buttons by a fixed code. One code opens the supplier finder, asking for
 * coarse location first when it is missing; another opens settings; every other code selects a
 * livestock by id.
 */
package dashboardui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.settings.SettingsActivity;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

/**
 * The dashboard's eight buttons. Codes 0 to 5 choose the livestock with ids 1 to 6 (broiler,
 * layer, pig, tilapia, catfish, dairy); code 6 opens the supplier finder once the location
 * permission is granted (request 2100, answered in DashboardActivity); code 7 opens the settings.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final int code;

    public DashboardClickListener(DashboardActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 6:
                // When the permission is missing, the tap only raises the permission prompt and
                // starts nothing here.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivity(new Intent(activity, SuppliersActivity.class));
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2100);
                }
                break;
            case 7:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            default:
                // Every code other than 6 and 7 lands here, shifted by one: code 0 selects
                // livestock id 1, code 5 selects id 6, and an unexpected code 8 would pass 9.
                activity.selectLivestock(code + 1);
                break;
        }
    }
}
