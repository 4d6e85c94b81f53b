/*
 * Wraps one untyped delegate object whose role is set by whichever constructor built the instance,
 * and each method casts delegate to the type it needs, so only the methods matching that object
 * can run without a ClassCastException. The roles include a per-key map of event states, a route
 * set, shared preferences, a crash breadcrumb receiver, an SQLiteDatabase facade, list layout
 * bounds and diff callbacks, analytics session start, settings fetch and cache, future failure,
 * and JSON encoding. registerReceiver replaces delegate after construction, which is how a kind-8
 * instance gains its handler. The session methods share persisted flags: checkAppForeground and
 * onSessionCheck set newSessionPending, and startSession clears it.
 */
package sdk;

import analytics.AnalyticsEventListener;

import appevents.EventBatch;
import appevents.EventState;
import appevents.LoggedEvent;
import appevents.TokenAppKey;

import attribution.AttributionLookup;

import com.google.android.gms.internal.maps.BaseProxy;

import breadcrumbs.EventReceiver;

import bridge.SourceHolder;

import crashes.BreadcrumbHandler;
import crashes.CrashController;
import crashes.CrashCore;
import crashes.CrashHandlingTask;
import crashes.LogWriteTask;
import crashes.StreamUtil;
import crashes.TaskWaiter;

import app.database.StatementWrapper;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import dbsetup.DatabaseSetup;

import device.DeviceIds;

import fbsdk.FacebookConfig;

import futures.BaseFuture;
import futures.FailureValue;

import guards.Guard;

import holders.RefHolder;

import http.HttpGetRequest;

import identifiers.DeviceIdentifiers;

import json.EncoderConfig;
import json.JsonObjectWriter;

import listeners.EventListenerAdapter;

import mapapi.MapHandle;

import dblog.DbLog;
import com.google.android.gms.maps.internal.GoogleMapDelegateProxy;

import app.maps2.MapCallbackStub;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import measure.AnalyticsCore;
import measure.ErrorEventLogger;
import measure.EventSender;
import measure.Flags;
import measure.Logger;
import measure.PersistedState;
import measure.ResponseHandler;
import measure.ResponseSink;
import measure.ServiceHandle;
import measure.SessionComponent;

import com.google.android.gms.internal.maps.ParcelHelper;

import profiles.DiagnosticsListener;

import promises.SettableResult;

import recycler.BoundsCallback;
import recycler.DiffConfig;
import recycler.DiffSource;
import recycler.ItemMatcher;
import recycler.ListLayout;
import recycler.ListLayoutParams;

import settings.AppRequestData;
import settings.SettingsData;

import settingsctl.SettingsController;

import app.support.TaskDispatcher;

import taskutil.TaskFactory;

import tasks.CompletionStep;
import tasks.PendingResult;
import tasks.ResultSource;
import tasks.ResultTask;
import tasks.SuccessStep;

import timing.TimeProvider;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.i1_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager implements SetupHook, ReleaseHook, EventReceiver, AnalyticsEventListener, SqlDatabase, CompletionStep, SuccessStep, DiagnosticsListener, ResponseHandler, ErrorEventLogger, BoundsCallback {
    /**
     * Holds the adapted object; its runtime type decides which methods are usable, and
     * registerReceiver may overwrite it at any time.
     */
    public Object delegate;

    // the kind selects which state object this instance wraps
    public SessionManager(int kind) {
        // Kind 7 gives the HashMap used by totalSize, getOrCreateState, getStateKeys and
        // addEvents; kind 25 gives the LinkedHashSet used by unregister; kind 8 leaves delegate
        // null; every other value stores shared preferences.
        switch (kind) {
            case 7:
                delegate = new HashMap<>();
                return;
            case 8:
                // A null delegate is tolerated by logBreadcrumb, which does nothing until
                // registerReceiver stores a handler.
                return;
            case 25:
                delegate = new LinkedHashSet<>();
                return;
            default:
                {
                    HashSet loggingBehaviors = FacebookConfig.loggingBehaviors;
                    com.bumptech.glide.d_2.i();
                    // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the
                    // app.
                    SharedPreferences sharedPreferences = FacebookConfig.applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences",
                            0);
                    delegate = sharedPreferences;
                    return;
                }
        }
    }

    public SessionManager(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Sums getEventCount over every stored state; for states holding 3 and 5 events the result is
     * 8, and an empty map gives 0. Locking this keeps the sum consistent with concurrent addEvents
     * calls, which lock the same object.
     */
    public synchronized int totalSize() {
        int count = 0;
        for (Object obj : ((HashMap) this.delegate).values()) {
            count += ((EventState) obj).getEventCount();
        }
        return count;
    }

    /**
     * Returns the stored state for the key or builds one from the context's attribution
     * identifiers plus the anonymous device id. When the identifier lookup returns null, the
     * method returns null and the map is left unchanged, which addEvents relies on to skip that
     * key.
     */
    public synchronized EventState getOrCreateState(TokenAppKey key) {
        EventState state = (EventState) ((HashMap) this.delegate).get(key);
        if (state == null) {
            HashSet loggingBehaviors = FacebookConfig.loggingBehaviors;
            com.bumptech.glide.d_2.i();
            Context context = FacebookConfig.applicationContext;
            DeviceIdentifiers identifiers = AttributionLookup.fromContext(context);
            if (identifiers != null) {
                state = new EventState(identifiers, DeviceIds.anonymousId(context));
            } else {
                state = null;
            }
        }
        if (state == null) {
            return null;
        }
        ((HashMap) this.delegate).put(key, state);
        return state;
    }

    public synchronized Set getStateKeys() {
        // HashMap.keySet is a live view rather than a copy, so iterating it after this lock is
        // released is not protected by the lock.
        return ((HashMap) this.delegate).keySet();
    }

    @Override
    public void registerReceiver(final BreadcrumbHandler handler) {
        // Replacing delegate turns this instance into the receiver that logBreadcrumb forwards to;
        // any earlier delegate is dropped.
        this.delegate = handler;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public void handleUncaughtException(SettingsController settingsProvider, Thread thread, Throwable e) {
        CrashController controller = (CrashController) this.delegate;
        // Locking the controller makes concurrent uncaught exceptions be handled one at a time on
        // this path.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + e + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The task is submitted to the controller's worker and this thread then blocks until
            // it finishes. Timeouts and other failures are only logged, so this method never
            // rethrows them to the crashing thread.
            ResultTask task = controller.worker.submitTask(new CrashHandlingTask(controller, currentTimeMillis, e, thread, settingsProvider));
            try {
                TaskWaiter.await(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception failure) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure);
            }
        }
    }

    public void registerEventListener(EventListenerAdapter listener) {
        i0_2 measurement = (i0_2) this.delegate;
        measurement.getClass();
        ArrayList registered = measurement.e;
        e0_2 wrapper;
        // The duplicate check and the add run under the list's lock, so two concurrent calls with
        // the same listener cannot both pass the check.
        synchronized (registered) {
            for (int i = 0; i < measurement.e.size(); i++) {
                // Listeners are compared with equals against the first element of each stored
                // pair; a match logs a warning and returns, leaving the earlier registration in
                // place.
                if (listener.equals(((Pair) measurement.e.get(i)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new e0_2(listener);
            // The pair is recorded before any registration attempt, so a later call sees the
            // listener as registered even if both registration paths below fail.
            measurement.e.add(new Pair(listener, wrapper));
        }
        if (measurement.h != null) {
            try {
                // Registration is first tried directly when measurement.h is set; success returns
                // and skips the call at the end.
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException failure) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when measurement.h is null or the direct call threw one of the listed
        // exceptions, passing the same wrapper built above.
        measurement.b(new T_2(measurement, wrapper, 1));
    }

    /**
     * A null listener sends a null binder under the same transaction code as a real callback. A
     * RemoteException comes back as the unchecked RuntimeRemoteException.
     */
    public void setListener(GoogleMap.OnCameraIdleListener listener) {
        BaseProxy proxy = (GoogleMapDelegateProxy) this.delegate;
        try {
            if (listener == null) {
                Parcel parcel = proxy.obtainParcel();
                ParcelHelper.writeStrongInterface(parcel, null);
                // Code 99 is used for both clearing and setting the camera idle callback, so the
                // receiver tells the two apart only by the null binder.
                proxy.transactCall(parcel, 99);
                return;
            }
            // Every call creates a fresh stub, so setting the same listener twice sends two
            // distinct binders.
            MapCallbackStub stub = new MapCallbackStub(listener);
            Parcel parcel = proxy.obtainParcel();
            ParcelHelper.writeStrongInterface(parcel, stub);
            proxy.transactCall(parcel, 99);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void checkAppForeground() {
        SessionComponent component = (SessionComponent) this.delegate;
        component.checkOnWorker();
        AnalyticsCore core = (AnalyticsCore) component.core;
        PersistedState prefs = core.prefs;
        AnalyticsCore.checkState(prefs);
        // The clock is only null-checked here; the time compared comes from
        // System.currentTimeMillis.
        core.clock.getClass();
        if (prefs.shouldStartSession(System.currentTimeMillis())) {
            PersistedState pendingPrefs = core.prefs;
            AnalyticsCore.checkState(pendingPrefs);
            // The pending flag is set even when the app is not in the foreground, so a later
            // onSessionCheck call starts the session instead.
            pendingPrefs.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (info.importance == 100) {
                Logger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                logger.debug.log("Detected application was in foreground");
                core.clock.getClass();
                // Only a foreground process starts the session at once, always with flagged false,
                // so no _aib parameter is added on this path.
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void checkSetup() {
        ((DatabaseSetup) this.delegate).getClass();
    }

    /**
     * These SQL methods forward to SQLiteDatabase, so the usual order holds: beginTransaction2,
     * then setTransactionSuccessful2, then endTransaction2; ending without marking success rolls
     * the transaction back.
     */
    @Override
   public void endTransaction2() {
        ((SQLiteDatabase) this.delegate).endTransaction();
    }

    @Override
    public int getParentStart() {
        ListLayout layout = (ListLayout) this.delegate;
        // The start bound is the left padding, and getParentEnd pairs it with width minus right
        // padding; with width 1080 and both paddings 16 the usable span is 16 to 1064.
        return layout.getPaddingLeft();
    }

    @Override
   public void setTransactionSuccessful2() {
        ((SQLiteDatabase) this.delegate).setTransactionSuccessful();
    }

    @Override
   public int getVersion2() {
        return ((SQLiteDatabase) this.delegate).getVersion();
    }

    /**
     * Both items present defers to sameItem, and both null counts as the same item. Exactly one
     * null throws AssertionError, unlike areContentsTheSame, which returns false in that case.
     */
    public boolean areItemsTheSame(final int oldPosition, final int newPosition) {
        final DiffSource source = (DiffSource) this.delegate;
        final Object value = source.oldItems.get(oldPosition);
        final Object value2 = source.newItems.get(newPosition);
        if (value != null && value2 != null) {
            return ((ItemMatcher) ((DiffConfig) source.config).differ.itemCallback).sameItem(value, value2);
        }
        if (value == null && value2 == null) {
            return true;
        }
        throw new AssertionError();
    }

    @Override
    public void logBreadcrumb(Bundle bundle, String eventName) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.delegate;
        // A null handler, as left by constructor kind 8, makes breadcrumb logging a silent no-op.
        if (handler != null) {
            try {
                // For event "purchase" with one parameter value=5 the text is
                // $A$:{"name":"purchase","parameters":{"value":5}}; the prefix marks the entry as
                // an analytics event.
                String eventJson = "$A$:" + buildEventJson(bundle, eventName);
                CrashCore core = handler.core;
                core.getClass();
                // The breadcrumb is stamped with milliseconds elapsed since core.startTime, not
                // with absolute wall-clock time.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                controller.getClass();
                LogWriteTask task = new LogWriteTask(controller, elapsed, eventJson);
                // The write is queued on the controller's worker and not awaited, so this returns
                // before the breadcrumb is stored.
                controller.worker.submit(task);
            } catch (JSONException ignored) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public synchronized EventState getStateFor(final TokenAppKey key) {
        // Plain lookup that returns null for an unknown key and, unlike getOrCreateState, never
        // creates a state.
        return (EventState) ((HashMap) this.delegate).get(key);
    }

    @Override
    public void onInstallResult(final int resultCode, final Serializable serializable) {
        String resultName;
        // Codes 1 to 8, 10 and 11 map to names; 9 and any other code get an empty name but are
        // still logged and forwarded.
        if (resultCode != 1) {
            if (resultCode != 2) {
                if (resultCode != 3) {
                    if (resultCode != 4) {
                        if (resultCode != 5) {
                            if (resultCode != 6) {
                                if (resultCode != 7) {
                                    if (resultCode != 8) {
                                        if (resultCode != 10) {
                                            if (resultCode != 11) {
                                                resultName = "";
                                            }
                                            else {
                                                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                            }
                                        }
                                        else {
                                            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                        }
                                    }
                                    else {
                                        resultName = "RESULT_PARSE_EXCEPTION";
                                    }
                                }
                                else {
                                    resultName = "RESULT_IO_EXCEPTION";
                                }
                            }
                            else {
                                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            }
                        }
                        else {
                            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        }
                    }
                    else {
                        resultName = "RESULT_NOT_WRITABLE";
                    }
                }
                else {
                    resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                }
            }
            else {
                resultName = "RESULT_ALREADY_INSTALLED";
            }
        }
        else {
            resultName = "RESULT_INSTALL_SUCCESS";
        }
        // Codes 6, 7 and 8 are logged as errors with the payload cast to Throwable, so for those
        // codes the payload must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, (Throwable)serializable);
        }
        else {
            Log.d("ProfileInstaller", resultName);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    @Override
    public int getRightOffset(final View view) {
        final ListLayoutParams params = (ListLayoutParams) view.getLayoutParams();
        ((ListLayout)this.delegate).getClass();
        // The outer right edge adds the decoration inset and the right margin; right 300, inset 4
        // and margin 8 give 312.
        return view.getRight() + ((ListLayoutParams)view.getLayoutParams()).decorInsets.right + params.rightMargin;
    }

    @Override
    public View getViewAt(int index) {
        ListLayout layout = (ListLayout) this.delegate;
        return layout.getChildAt(index);
    }

    @Override
    public void handleResponse(final String appId, final int status, final IOException error, final byte[] body, final Map headers) {
        ((ResponseSink)this.delegate).onResponse(appId, status, error, body, headers);
    }

    /**
     * Every bundle key is copied with bundle.get as its value, and an empty bundle gives
     * "parameters":{}. JSONObject.put throws JSONException for a NaN or infinite double, which
     * logBreadcrumb catches.
     */
    public static String buildEventJson(final Bundle bundle, final String value) throws JSONException {
        final JSONObject parameters = new JSONObject();
        final Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            parameters.put(key, bundle.get(key));
        }
        final JSONObject instance = new JSONObject();
        instance.put("name", value);
        instance.put("parameters", (Object)parameters);
        return instance.toString();
    }

    public void trySetException(Exception e) {
        SettableResult future = (SettableResult) this.delegate;
        future.getClass();
        FailureValue failure = new FailureValue(e);
        // only the first completion wins
        if (BaseFuture.ATOMIC.casValue(future, null, failure)) {
            BaseFuture.complete(future);
        }
    }

    @Override
   public void beginTransaction2() {
        ((SQLiteDatabase) this.delegate).beginTransaction();
    }

    public synchronized void unregister(final Route route) {
        ((LinkedHashSet)this.delegate).remove(route);
    }

    @Override
   public SqlCursor rawQuery2(String querySql, String[] selectionArgs) {
        Cursor cursor = ((SQLiteDatabase)this.delegate).rawQuery(querySql, selectionArgs);
        int mode = SqlCursor.DEFAULT_INDEX;
        // A cursor that is already an SqlCursor is returned as is; any other cursor is wrapped.
        return cursor instanceof SqlCursor ? (SqlCursor) cursor : new SqlCursor(cursor);
    }

    @Override
    public void logErrorEvent(Bundle bundle, String origin) {
        boolean empty = TextUtils.isEmpty(origin);
        EventSender sender = (EventSender) this.delegate;
        // Only an empty or null origin is accepted; any other origin throws IllegalStateException
        // before anything is logged.
        if (!empty) {
            sender.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AnalyticsCore) sender.core).clock.getClass();
        // The error bundle is logged as event "_err" with origin "auto" at the current wall-clock
        // time.
        sender.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Both items null counts as equal contents and exactly one null as different; otherwise the
     * comparison is left to sameContents.
     */
    public boolean areContentsTheSame(final int oldPosition, final int newPosition) {
        final DiffSource source = (DiffSource) this.delegate;
        final Object value = source.oldItems.get(oldPosition);
        final Object value2 = source.newItems.get(newPosition);
        if (value == null || value2 == null) {
            return value == null && value2 == null;
        }
        return ((ItemMatcher) ((DiffConfig) source.config).differ.itemCallback).sameContents(value, value2);
    }

    /**
     * Returns only when both items are present; a null on either side throws AssertionError. The
     * callback is only null-checked.
     */
    public void assertSamePair(final int oldPosition, final int newPosition) {
        final DiffSource source = (DiffSource) this.delegate;
        final Object value = source.oldItems.get(oldPosition);
        final Object value2 = source.newItems.get(newPosition);
        if (value != null && value2 != null) {
            ((ItemMatcher) ((DiffConfig) source.config).differ.itemCallback).getClass();
            return;
        }
        throw new AssertionError();
    }

    @Override
    public ResultTask fetchSettings(Object o) throws JSONException {
        SettingsController controller = (SettingsController) this.delegate;

        i1_2 settingsCall = (i1_2) controller.settingsCall;
        AppRequestData appData = (AppRequestData) controller.appData;

        String settingsUrl = (String) settingsCall.k;
        FileWriter fileWriter = null;

        JSONObject settingsResponse;

        try {
            // Query parameters come from appData and are both sent and logged below.
            HashMap requestParams = i1_2.l(appData);
            ((TimeProvider) settingsCall.l).getClass();
            HttpGetRequest httpRequest = new HttpGetRequest(settingsUrl, requestParams);

            HashMap headers = (HashMap) httpRequest.headers;
            // Both headers are added before the request goes out, along with whatever i1_2.b adds
            // from appData.
            headers.put("User-Agent", "Crashlytics Android SDK/18.3.3");
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "DEVELOPER_TOKEN_PLACEHOLDER");
            i1_2.b(httpRequest, appData);

            String settingsFetchMessage = "Requesting settings from " + settingsUrl;
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", settingsFetchMessage, null);
            }

            String settingsParamsMessage = "Settings query params were: " + requestParams;
            // Level 2 is Log.VERBOSE, so the query parameters are logged only at the most detailed
            // level.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", settingsParamsMessage, null);
            }

            settingsResponse = settingsCall.o(httpRequest.execute());
        } catch (IOException exception) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", (Throwable)exception);
            settingsResponse = null;
        }
        if (settingsResponse != null) {
            SettingsData settingsJson = ((TaskDispatcher) controller.parser).parseSettings(settingsResponse);

            long expiresAt = settingsJson.expiresAt;
            TaskDispatcher fileStore = (TaskDispatcher) controller.cacheStore;
            fileStore.getClass();

            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }

            try {
                // The expiry is written into the response object itself, so both the cache file
                // and the log message below include it.
                settingsResponse.put("expires_at", expiresAt);

                File settingsFile = (File) fileStore.target;

                // FileWriter replaces any earlier cache file; a write failure is logged and does
                // not stop the settings from being applied below.
                fileWriter = new FileWriter(settingsFile);
                fileWriter.write(settingsResponse.toString());
                fileWriter.flush();
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", exception);
            } finally {
                // Runs whether or not the write succeeded, so the writer is not left open after an
                // error.
                StreamUtil.closeQuietly(fileWriter, "Failed to close settings writer.");
            }

            SettingsController.logSettings("Loaded settings: ", settingsResponse);

            String instanceId = appData.instanceId;

            SharedPreferences.Editor editor = ((Context) controller.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();

            editor.putString("existing_instance_identifier", instanceId);
            // apply saves asynchronously, so the instance id may not be on disk yet when this
            // method returns.
            editor.apply();

            ((AtomicReference) controller.settings).set(settingsJson);

            ((ResultSource) ((AtomicReference) controller.pendingSettings).get()).trySetResult(settingsJson);
        }
        // Reached after both success and failure, after the new settings have been stored and the
        // pending settings source has been given them.
        return TaskFactory.completed(null);
    }

    public void onSessionCheck(boolean flagged, long timeMillis) {
        SessionComponent component = (SessionComponent) this.delegate;
        component.checkOnWorker();
        component.checkInitialized();
        AnalyticsCore core = (AnalyticsCore) component.core;
        PersistedState prefs = core.prefs;
        AnalyticsCore.checkState(prefs);
        // The start check runs against the stored state before lastActiveTime is refreshed below.
        if (prefs.shouldStartSession(timeMillis)) {
            PersistedState pendingPrefs = core.prefs;
            AnalyticsCore.checkState(pendingPrefs);
            pendingPrefs.newSessionPending.set(true);
            F3_2.c();
            if (core.config.flagEnabled(null, Flags.notifyNewSession)) {
                core.getSessionHelper().onNewSession();
            }
        }
        PersistedState activityPrefs = core.prefs;
        AnalyticsCore.checkState(activityPrefs);
        // The last active time is refreshed on every call, whether or not a session starts.
        activityPrefs.lastActiveTime.set(timeMillis);
        PersistedState sessionPrefs = core.prefs;
        AnalyticsCore.checkState(sessionPrefs);
        // The pending flag may come from the check above or from an earlier checkAppForeground
        // call, so either one leads to startSession here.
        if (sessionPrefs.newSessionPending.get()) {
            startSession(flagged, timeMillis);
        }
    }

    @Override
    public Object onComplete(PendingResult task) {
        boolean successful = task.isSuccessful();
        // The holder's source takes on the outcome of the finished task: its result on success,
        // otherwise its exception.
        SourceHolder holder = (SourceHolder) this.delegate;
        if (successful) {
            ((ResultSource) holder.source).setResult(task.getResult());
        } else {
            ResultSource source = (ResultSource) holder.source;
            Exception failure = task.getException();
            source.task.setError(failure);
        }
        return null;
    }

    @Override
   public SqlStatement compileStatement2(String querySql) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.delegate;
        SQLiteStatement compileStatement = sQLiteDatabase.compileStatement(querySql);
        // The statement is wrapped together with its database.
        return new StatementWrapper(compileStatement, sQLiteDatabase);
    }

    public void startSession(final boolean flagged, final long timeMillis) {
        final SessionComponent component = (SessionComponent)this.delegate;
        component.checkOnWorker();
        final AnalyticsCore core = (AnalyticsCore) component.core;
        // A disabled core returns before any state changes, so a pending session flag stays set.
        if (!core.isEnabled()) {
            return;
        }
        final PersistedState prefs = core.prefs;
        AnalyticsCore.checkState(prefs);
        prefs.lastActiveTime.set(timeMillis);
        core.clock.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final Logger logger = core.logger;
        AnalyticsCore.checkLogger(logger);
        logger.debug.logValue("Session started, time", elapsedRealtime);
        // The session id is whole seconds from timeMillis; 12345678 ms gives 12345, and that value
        // is used for the _sid property, the stored id and the _s event.
        final long sessionId = timeMillis / 1000L;
        final EventSender sender = core.eventSender;
        AnalyticsCore.checkComponent(sender);
        sender.setUserProperty(timeMillis, sessionId, "auto", "_sid");
        final PersistedState idPrefs = core.prefs;
        AnalyticsCore.checkState(idPrefs);
        idPrefs.sessionId.set(sessionId);
        final PersistedState pendingPrefs = core.prefs;
        AnalyticsCore.checkState(pendingPrefs);
        // The pending flag is cleared before the events are logged, so a later onSessionCheck does
        // not start the same session again.
        pendingPrefs.newSessionPending.set(false);
        final Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // _aib is added only when the caller passed flagged true and the includeAib flag is on.
        if (core.config.flagEnabled(null, Flags.includeAib) && flagged) {
            bundle.putLong("_aib", 1L);
        }
        final EventSender sessionSender = core.eventSender;
        AnalyticsCore.checkComponent(sessionSender);
        sessionSender.logEvent(timeMillis, bundle, "auto", "_s");
        ((Z2_2) Y2_2.k.f.a()).getClass();
        if (core.config.flagEnabled(null, Flags.sendRollouts)) {
            final PersistedState rolloutPrefs = core.prefs;
            AnalyticsCore.checkState(rolloutPrefs);
            final String rollouts = rolloutPrefs.rollouts.get();
            // A session rollout event "_ssr" is logged only when the sendRollouts flag is on and a
            // non-empty rollout string is stored.
            if (!TextUtils.isEmpty(rollouts)) {
                final Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", rollouts);
                final EventSender rolloutSender = core.eventSender;
                AnalyticsCore.checkComponent(rolloutSender);
                rolloutSender.logEvent(timeMillis, bundle2, "auto", "_ssr");
            }
        }
    }

    @Override
    public void clearReference() {
        RefHolder holder = (RefHolder) this.delegate;
        holder.getClass();
        // A null holder throws on the line above instead of being ignored.
        holder.value = null;
    }

    @Override
    public int getLeftOffset(final View view) {
        final ListLayoutParams params = (ListLayoutParams) view.getLayoutParams();
        ((ListLayout)this.delegate).getClass();
        // The outer left edge subtracts the decoration inset and the left margin; left 20, inset 4
        // and margin 8 give 8.
        return view.getLeft() - ((ListLayoutParams)view.getLayoutParams()).decorInsets.left - params.leftMargin;
    }

    @Override
    public void execSql(String sql) {
        ((SQLiteDatabase) this.delegate).execSQL(sql);
    }

    @Override
    public void logCompressedProfile() {
        // Only logs a fixed message; delegate is not used.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public int getParentEnd() {
        ListLayout layout = (ListLayout) this.delegate;
        // The end bound is measured from the layout's width field, not from a measured child.
        return layout.width - layout.getPaddingRight();
    }

    public synchronized void addEvents(final EventBatch batch) {
        // A null batch is ignored; the lock on this also covers the nested getOrCreateState calls,
        // because the lock is re-entrant.
        if (batch == null) {
            return;
        }
        final Iterator iterator = ((Set) batch.keys()).iterator();
        while (iterator.hasNext()) {
            final TokenAppKey key = (TokenAppKey)iterator.next();
            final EventState state = this.getOrCreateState(key);
            // Keys whose state cannot be created are skipped, so their events are dropped.
            if (state != null) {
                final List events = batch.eventsFor(key);
                if (events == null) {
                    // A key with no event list throws after events for earlier keys have already
                    // been added, so a failed batch can be partly applied.
                    throw new IllegalStateException("Required value was null.".toString());
                }
                final Iterator iterator2 = events.iterator();
                while (iterator2.hasNext()) {
                    state.addEvent((LoggedEvent)iterator2.next());
                }
            }
        }
    }

    public String encodeToJson(Object value) {
        StringWriter writer = new StringWriter();
        try {
            EncoderConfig config;
            // The writer takes the encoder maps, fallback encoder and null-skipping setting from
            // the EncoderConfig delegate.
            JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, (config = (EncoderConfig) this.delegate).objectEncoders, config.valueEncoders, config.fallbackEncoder, config.skipNulls);
            jsonWriter.add(value);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (IOException e) {
            // writing into a StringWriter; failures are ignored
        }
        // Returns whatever text reached the StringWriter, so an encoder failure can leave partial
        // JSON.
        return writer.toString();
    }

    public SessionManager(MapHandle handle) {
        Guard.checkNotNull(handle);
        this.delegate = handle;
    }

    public SessionManager(SessionManager source, i1_2 settingsCall) {
        this.delegate = settingsCall;
        // Registers a new adapter wrapping this instance on source, so source's delegate must be
        // the measurement object that registerEventListener casts to.
        source.registerEventListener(new EventListenerAdapter(1, this));
    }

    public SessionManager(GoogleMapDelegateProxy mapDelegate) {
        new HashMap<>();
        Guard.checkNotNull(mapDelegate);
        this.delegate = mapDelegate;
    }

    public SessionManager(ServiceHandle handle) {
        Guard.checkNotNull(handle);
        this.delegate = handle;
    }

    public SessionManager(com.bumptech.glide.g_2 glideConfig) {
        // The map is copied and then wrapped unmodifiable, so later changes to glideConfig's map
        // do not show here and writes through delegate throw UnsupportedOperationException.
        delegate = Collections.unmodifiableMap(new HashMap<>(glideConfig.a));
    }

    public SessionManager(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseConfig) {
        // The transaction queue thread is stored as delegate and started once under its own lock.
        Thread thread = new TransactionQueue();
        delegate = thread;
        new DatabaseSetup(databaseConfig);
        synchronized (thread) {
            if (!thread.isAlive()) {
                try {
                    // The isAlive check prevents starting a running thread; a thread that has
                    // already finished would still throw IllegalThreadStateException, which is
                    // only logged.
                    thread.start();
                } catch (IllegalThreadStateException e) {
                    DbLog.log(5, "", e);
                }
            }
        }
    }
}
