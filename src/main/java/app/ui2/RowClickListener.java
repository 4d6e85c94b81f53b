/*
 * Click handler for the shopping list screen; the type given at construction picks the action.
 * Types 0 and 1 forward to the activity's navigation and action handlers. Types 2 and 3 drive a
 * two-step rating prompt whose step is kept in the activity's ratingState. Type 4 opens a progress
 * dialog, on older systems only after the storage write permission is granted. Types 5, 6 and any
 * other value open the nutrition, hint and feed quantity screens.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.ScrollPanelBindingBase;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.ingredients.HintScreenActivity;
import nl.bribelor.torrerio.recipe.NutritionActivity;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;

public final class RowClickListener implements View.OnClickListener {

    public final int type;
    public final ShoppingListActivity activity;

    public RowClickListener(final ShoppingListActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final ShoppingListActivity shoppingListActivity = this.activity;
        switch (this.type) {
            case 0: {
                int n = ShoppingListActivity.classInit;
                shoppingListActivity.onNavigationClick();
                return;
            }
            case 1: {
                int n = ShoppingListActivity.classInit;
                shoppingListActivity.onActionClick();
                return;
            }
            case 2:
                // In state 0 this moves to state 1 and relabels the panel as a feedback question,
                // with the save button as "no" and the delete button as "yes". In any other state
                // it hides the prompt.
                if (shoppingListActivity.ratingState == 0) {
                    shoppingListActivity.ratingState = 1;
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).summaryText.setText(
                            shoppingListActivity.getString(R.string.rating_feedback_prompt));
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).saveButton.setText(
                            shoppingListActivity.getString(R.string.rating_feedback_no));
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).deleteButton.setText(
                            shoppingListActivity.getString(R.string.rating_feedback_yes));
                } else {
                    shoppingListActivity.hideRatingPrompt();
                }
                return;
            case 3: {
                // From state 0 this moves to state 2 and asks for a store rating. In state 1 it
                // opens a mail chooser for feedback, in state 2 it opens the app's store listing,
                // and in other states it does nothing. The prompt is hidden only when an activity
                // was actually started.
                int n = shoppingListActivity.ratingState;
                if (n == 0) {
                    shoppingListActivity.ratingState = 2;
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).summaryText.setText(shoppingListActivity.getString(R.string.rating_store_prompt));
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).saveButton.setText(shoppingListActivity.getString(R.string.rating_store_no));
                    ((ScrollPanelBindingBase) shoppingListActivity.binding).deleteButton.setText(shoppingListActivity.getString(R.string.rating_store_yes));
                    return;
                }

                if (n != 1) {
                    if (n != 2) {
                        return;
                    }
                    // The market: address needs an app that handles it. If none does, the same
                    // listing is tried as a web page. Only if that also fails does the
                    // play_store_error toast appear, and the prompt then stays visible.
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=nl.bribelor.torrerio"));
                    try {
                        shoppingListActivity.startActivity(intent);
                        shoppingListActivity.hideRatingPrompt();
                        return;
                    } catch (final ActivityNotFoundException ex) {
                        final Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=nl.bribelor.torrerio"));
                        int n2 = R.string.play_store_error;

                        try {
                            shoppingListActivity.startActivity(intent2);
                            shoppingListActivity.hideRatingPrompt();
                        } catch (final ActivityNotFoundException ex2) {
                            Toast.makeText(shoppingListActivity, n2, Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                }

                // A SENDTO mailto intent limits the choice to mail apps. The subject comes from a
                // string resource and the body is empty. If starting the chooser throws
                // ActivityNotFoundException, the no_email_err toast is shown.
                final Intent intent3 = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "info@mail.example", null));
                intent3.putExtra("android.intent.extra.SUBJECT", shoppingListActivity.getString(R.string.rating_feedback_subject));
                intent3.putExtra("android.intent.extra.TEXT", "");

                int n3 = R.string.no_email_err;

                try {
                    shoppingListActivity.startActivity(Intent.createChooser(intent3, shoppingListActivity.getString(R.string.rating_feedback_chooser)));
                    shoppingListActivity.hideRatingPrompt();
                } catch (final ActivityNotFoundException ex3) {
                    Toast.makeText(shoppingListActivity, n3, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                final int n = ShoppingListActivity.classInit;
                // From Android 10 (Q), no permission is checked and showProgressDialog gets true.
                // Before that it gets false, and only once the write permission is held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    shoppingListActivity.showProgressDialog(true);
                } else {
                    shoppingListActivity.getClass();
                    // Without the permission, a rationale dialog comes first when the system says
                    // one is due, which can only happen from M on. Its OK button goes through
                    // DialogClickListener type 0, which makes the same request with code 2000.
                    // Otherwise the permission is requested directly here.
                    if (ContextCompat.checkSelfPermission(shoppingListActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        boolean b;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b = shoppingListActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            b = false;
                        }

                        if (b) {
                            new AlertDialog.Builder(shoppingListActivity).setTitle(R.string.permission_required_title).setMessage(R.string.external_storage_rationale).setPositiveButton(R.string.ok_action, new DialogClickListener(0, shoppingListActivity)).show();
                            return;
                        }

                        ActivityCompat.requestPermissions(shoppingListActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2000);
                    } else {
                        shoppingListActivity.showProgressDialog(false);
                    }
                }
                return;
            }
            // Types 5, 6 and the default each start another screen with an explicit intent.
            case 5: {
                final int n = ShoppingListActivity.classInit;
                shoppingListActivity.getClass();
                shoppingListActivity.startActivity(new Intent(shoppingListActivity, NutritionActivity.class));
                return;
            }
            case 6: {
                final int n = ShoppingListActivity.classInit;
                shoppingListActivity.getClass();
                shoppingListActivity.startActivity(new Intent(shoppingListActivity, HintScreenActivity.class));
                return;
            }
            default: {
                final int n = ShoppingListActivity.classInit;
                shoppingListActivity.getClass();
                shoppingListActivity.startActivity(new Intent(shoppingListActivity, FeedQuantityOverviewActivity.class));
                return;
            }
        }
    }
}
