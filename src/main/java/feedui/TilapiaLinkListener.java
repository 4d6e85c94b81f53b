/*
 * Shared click listener whose action depends on kind. target is kept as Object and cast in each
 * case, so a target of the wrong type throws ClassCastException on the click. The actions start
 * screens, close dialogs or screens, toggle a header, or show a price level chooser.
 */
package feedui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ingredients.ui.StepsViewHolder;
import app.ui2.DialogClickListener;
import base.BaseActivity;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.npc_info.NpcInfoActivity;
import nl.bribelor.torrerio.widget.RoughageWidget;
import pricing.PriceLevel;

/**
 * One click listener for several views; kind picks the action and target must be of its type:
 * 0, 2, 11, 12 open the drawer of the screen (a BaseActivity whose layout root is the
 * DrawerLayout); 1 opens the tilapia information screen from a Context; 3, 4 close the dialog; 5
 * opens or closes the steps header of a StepsViewHolder; 6 closes the screen (an Activity); 7
 * leaves the thank-you screen for the dashboard, as a login does; 8 asks the price level of a
 * RoughageWidget.
 */
public final class TilapiaLinkListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public TilapiaLinkListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, NpcInfoActivity.class));
                break;
            }
            case 3:
            case 4:
                ((Dialog) target).dismiss();
                break;
            case 5: {
                StepsViewHolder holder = (StepsViewHolder) target;
                // The flag is flipped first and the new state passed on, so the callbacks receive
                // true when the header has just opened.
                holder.isExpanded = !holder.isExpanded;
                holder.callbacks.onHeaderToggled(holder.isExpanded);
                break;
            }
            case 6:
                ((Activity) target).finish();
                break;
            case 7: {
                Activity activity = (Activity) target;
                // finish only marks the activity to close, so it can still start the dashboard
                // afterwards, and the thank-you screen drops off the back stack.
                activity.finish();
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                break;
            }
            case 8: {
                // The items follow the PriceLevel order, which DialogClickListener reads back as
                // the ordinal of the chosen level.
                RoughageWidget widget = (RoughageWidget) target;
                Context context = widget.getContext();
                PriceLevel[] levels = PriceLevel.values();
                CharSequence[] labels = new CharSequence[levels.length];
                // Each label is read through the widget's context from the resource id that
                // PriceLevel.labelOf gives.
                for (int i = 0; i < levels.length; i++) {
                    labels[i] = context.getString(PriceLevel.labelOf(levels[i]));
                }
                // The dialog's title is the widget's current value text.
                new AlertDialog.Builder(context)
                        .setTitle(widget.valueText.getText())
                        .setItems(labels, new DialogClickListener(8, widget))
                        .show();
                break;
            }
            // Kinds 0, 2, 11 and 12, and any other kind without a case, open the drawer; the
            // layout root must be a DrawerLayout or the cast fails.
            default:
                ((DrawerLayout) ((BaseActivity<?>) target).binding.getRoot()).openDrawer(GravityCompat.START);
                break;
        }
    }
}
