/*
 * Dialog button handler whose action is picked by the type given at construction, with the stored
 * target cast to the class that type expects. Type 0 asks again for the storage write permission
 * for a shopping list screen, and 1 completes a pending app update from the splash screen. Type 2
 * deletes the current user, 3 dismisses a dialog, and any other type applies a chosen price level
 * to an ingredient and saves it. A target of the wrong class for its type fails with a
 * ClassCastException when the button is pressed.
 */
package app.ui2;

import android.content.DialogInterface;
import android.util.Log;

import app.account.MyAccountCallback;
import feedui.FeedListAdapter;
import feedui.MultiTaskCallback;
import ipc.ServiceChannel;
import androidx.core.app.ActivityCompat;
import playlog.PlayLogger;
import pricing.PriceLevel;
import io.reactivex.Completable;
import tasks.PendingResult;
import tasks.ResultSource;
import update.UpdateClient;
import update.UpdateRunnable;
import update.UpdateService;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;
import nl.bribelor.torrerio.splash.SplashActivity;
import nl.bribelor.torrerio.user.MyAccountActivity;
import nl.bribelor.torrerio.widget.RoughageWidget;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick, and with it the class the target must have.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int index) {
        final Object target = this.target;
        switch (this.type) {
            case 0: {
                final int n = ShoppingListActivity.classInit;

                ShoppingListActivity shoppingListActivity = (ShoppingListActivity) target;
                shoppingListActivity.getClass();
                // Request code 2000 is the same one RowClickListener passes when it asks without
                // showing a rationale.
                ActivityCompat.requestPermissions(shoppingListActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2000);
                return;
            }
            case 1: {
                final UpdateClient updateClient = ((SplashActivity) target).sessionHolder;

                final String packageName = updateClient.context.getPackageName();

                final UpdateService updateService = updateClient.service;
                final ServiceChannel channel = updateService.connection;

                // Without a service connection, error code -9 is logged and set on a new pending
                // result. Otherwise a completeUpdate request for this package is wrapped in a
                // second runnable and posted to the channel's handler, so the request runs on that
                // handler's thread.
                if (channel == null) {
                    final Object[] args = {-9};
                    final PlayLogger logger = UpdateService.logger;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.prefix, "onError(%d)", args));
                    }

                    final update.InstallException error = new update.InstallException(-9);
                    new PendingResult().setError(error);
                } else {
                    UpdateService.logger.info("completeUpdate(%s)", new Object[]{packageName});
                    final ResultSource resultSource = new ResultSource();
                    final UpdateRunnable completeRequest = new UpdateRunnable(updateService, resultSource, resultSource, packageName, 1);
                    channel.getHandler().post(new UpdateRunnable(channel, resultSource, resultSource, completeRequest, 2));
                }
                return;
            }
            case 2: {
                final MyAccountActivity myAccountActivity = (MyAccountActivity) target;
                // Deletion runs asynchronously. MyAccountCallback runs on completion, and the
                // MultiTaskCallback that holds this dialog handles errors. The observer is added
                // to the activity's disposables so the activity keeps a handle on the
                // subscription.
                final Completable deletion = myAccountActivity.userService.deleteCurrentUser();

                final MyAccountCallback myAccountCallback = new MyAccountCallback(myAccountActivity, 2);
                final MultiTaskCallback multiTaskCallback = new MultiTaskCallback(2, myAccountActivity, dialogInterface);

                deletion.getClass();
                final io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(multiTaskCallback::onError, myAccountCallback);
                deletion.subscribe(observer);

                myAccountActivity.disposables.add(observer);
                return;
            }
            case 3: {
                // Closes the DialogInterface given as target, which need not be the one passed to
                // onClick.
                final int n = MyAccountActivity.classInit;
                ((DialogInterface) target).dismiss();
                return;
            }
            default: {
                final int n = RoughageWidget.DEFAULT_VALUE;

                final RoughageWidget roughageWidget = (RoughageWidget) target;
                roughageWidget.getClass();
                // The clicked index is taken as a PriceLevel ordinal, so the dialog's items must
                // follow the enum order. The widget's label and icon color are then updated from
                // the chosen level.
                final PriceLevel adapter = PriceLevel.values()[index];
                roughageWidget.adapter = adapter;
                roughageWidget.unitText.setText(PriceLevel.labelOf(adapter));
                roughageWidget.iconView.setBackgroundColor(roughageWidget.getResources().getColor(PriceLevel.colorOf(adapter)));
                final MultiTaskCallback model = roughageWidget.model;
                final PriceLevel adapter2 = roughageWidget.adapter;
                final FeedListAdapter feedListAdapter = (FeedListAdapter) model.target;
                feedListAdapter.getClass();

                // Ordinals map in reverse to a price value: 0→5.0, 1→4.0, 2→3.0, 3→2.0, and any
                // other→1.0. Picking index 2 stores 3.0. The price is set with the adapter's
                // database and user services, and the ingredient is then saved through the same
                // database service.
                final int n2 = adapter2.ordinal();

                double n3 = 0.0;

                if (n2 != 0) {
                    if (n2 != 1) {
                        if (n2 != 2) {
                            if (n2 != 3) {
                                n3 = 1.0;
                            } else {
                                n3 = 2.0;
                            }
                        } else {
                            n3 = 3.0;
                        }
                    } else {
                        n3 = 4.0;
                    }
                } else {
                    n3 = 5.0;
                }

                ((Ingredient) model.other).setPrice(n3, (DatabaseService) feedListAdapter.dataService, (UserService) feedListAdapter.primaryService);

                ((DatabaseService) feedListAdapter.dataService).saveIngredient((Ingredient) model.other);
                return;
            }
        }
    }
}
