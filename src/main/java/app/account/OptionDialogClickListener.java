/*
 * Applies an item picked in a list dialog on the My Account screen to both the form and
 * currentUser. values holds the labels shown in the dialog and keys the codes stored on the user,
 * matched by position. Action 0 sets the business size; any other code sets the user type and then
 * resets the business size.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;

import app.ui.binding.ActivityListBinding;
import nl.bribelor.torrerio.user.MyAccountActivity;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MyAccountActivity activity;
    public final String[] values;
    public final String[] keys;

    public OptionDialogClickListener(MyAccountActivity act, String[] values, String[] keys, int action) {
        super();
        this.action = action;
        activity = act;
        this.values = values;
        this.keys = keys;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // The local names are the reverse of their contents: the first holds the keys and the
        // second the displayed values. So the label goes to the text field and the key to the
        // user.
        String[] userTypeKeys_FarmTypeValues = keys;
        String[] userTypeValues_FarmTypeKeys = values;
        MyAccountActivity activity = this.activity;
        switch (action) {
            case 0:
                ActivityListBinding layout = (ActivityListBinding) activity.binding;
                // which is the tapped position and must lie within both arrays.
                layout.searchInput.setText(userTypeValues_FarmTypeKeys[which]);
                activity.currentUser.setBusinessSize(userTypeKeys_FarmTypeValues[which]);
                break;
            default:
                ActivityListBinding accountLayout = (ActivityListBinding) activity.binding;
                accountLayout.commentInput.setText(userTypeValues_FarmTypeKeys[which]);
                activity.currentUser.setUserType(userTypeKeys_FarmTypeValues[which]);
                View myFarmView = ((ActivityListBinding) activity.binding).searchInput;
                String userType = activity.currentUser.getUserType();
                boolean hasBusinessSize = true;
                // Only "farmer" and "feed_miller" have size lists, so the size field is enabled
                // just for them. A null or any other type disables it.
                if (userType == null || !activity.currentUser.getUserType().equals("farmer") && !activity.currentUser.getUserType().equals("feed_miller")) {
                    hasBusinessSize = false;
                }
                myFarmView.setEnabled(hasBusinessSize);
                // The size is reset to "other" on every type change, since each type offers
                // different size keys. Picking "advisor", for example, disables the field and
                // shows the translated "other".
                activity.currentUser.setBusinessSize("other");
                String farmText = activity.translationService.getBusinessSize(activity, "other");
                ((ActivityListBinding) activity.binding).searchInput.setText(farmText);
                break;
        }
    }
}
