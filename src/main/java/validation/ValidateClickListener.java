/*
 * Drives a validation session from the screen's buttons and keeps its progress in three activity
 * fields: feedList from the start response, feedType as the last feed type sent, and feedName as
 * that feed type's shown name. Each button sends one request through run, and its handler updates
 * those fields and the log on the main thread. Cancelling clears the fields, so checking refuses
 * to go on until a new start.
 */
package validation;

import android.view.View;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.upgrade.ValidateDatabaseActivity;

/**
 * The buttons of ValidateDatabaseActivity: kind 0 starts a validation and loads the feed types to
 * validate, 1 checks the next feed type's name, 2 shows the server's report, any other value
 * cancels the validation. Every result and error goes to the screen's log.
 */
public final class ValidateClickListener implements View.OnClickListener {

    public final ValidateDatabaseActivity activity;
    public final int kind;

    public ValidateClickListener(ValidateDatabaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ValidateDatabaseActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.appendLog("Starting validation...");
                run(activity.apiService.startValidation(), this::onFeedsLoaded);
                break;
            case 1:
                checkNextFeed();
                break;
            case 2:
                run(activity.apiService.getReport(), this::onReport);
                break;
            default:
                // The Completable becomes a Single of TRUE so it can go through run like the other
                // calls.
                run(activity.apiService.cancelValidation().toSingleDefault(Boolean.TRUE), this::onCancelled);
                break;
        }
    }

    /**
     * Requests run on the io scheduler and handlers run on the main thread. Keeping the Disposable
     * in activity.disposables lets the activity cancel requests still in flight.
     */
    private <T> void run(Single<T> call, Consumer<T> onSuccess) {
        activity.disposables.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, this::onError));
    }

    private void onFeedsLoaded(List<FeedType> feeds) {
        activity.feedList = feeds;
        // Clearing feedType makes checkNextFeed begin again at the first feed type of the new
        // list.
        activity.feedType = null;
        activity.feedName = null;
        activity.appendLog(feeds.size() + " feed types to validate.");
    }

    /**
     * The feed type after the last one checked (the first one after a start) gets the name the
     * app shows for it, which the server records.
     */
    private void checkNextFeed() {
        List feeds = activity.feedList;
        if (feeds == null) {
            activity.appendLog("No validation started.");
            return;
        }
        // indexOf(null) is -1, so a cleared feedType gives 0. With three feed types, once index 2
        // is done next is 3 and checking stops.
        int next = feeds.indexOf(activity.feedType) + 1;
        if (next >= feeds.size()) {
            activity.appendLog("All feed types checked.");
            return;
        }
        // feedType moves on before the request answers, so the next tap does not resend a check
        // that failed.
        activity.feedType = (FeedType) feeds.get(next);
        activity.feedName = activity.translationService.getFeedName(activity, activity.feedType, false);
        run(activity.apiService.checkFeed(activity.feedType.getId(), activity.feedName), this::onFeedChecked);
    }

    private void onFeedChecked(JsonObject result) {
        // A null name was left out of the request, and the log shows the marker in its place.
        String name = activity.feedName != null ? activity.feedName : "NO TRANSLATION";
        activity.appendLog(activity.feedType.getReferenceName() + ": " + name
                + " (" + result.get("checked").getAsInt() + "/" + result.get("total").getAsInt() + ")");
    }

    private void onReport(JsonObject report) {
        // missing is logged as its JSON text.
        activity.appendLog("Checked " + report.get("checked").getAsInt() + " of " + report.get("total").getAsInt()
                + " feed types, without translation: " + report.get("missing"));
    }

    private void onCancelled(Boolean cancelled) {
        activity.feedList = null;
        activity.feedType = null;
        activity.feedName = null;
        activity.appendLog("Validation cancelled.");
    }

    private void onError(Throwable error) {
        activity.appendLog("Error: " + error.getMessage());
    }
}
