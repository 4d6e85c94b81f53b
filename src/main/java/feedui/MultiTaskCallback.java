/*
 * Gathers many small callbacks in one class; target and other carry what each callback needs and
 * are cast to the expected types when it runs. subscribe starts a calculation, onError reports a
 * failed account deletion, onResult completes a queued intent, and apply loads a batch of stored
 * events together with their metadata. intercept, handleResponse and runTask each branch on kind.
 * Callers must match kind and field types to what the method expects, since a mismatch fails with
 * a cast exception.
 */
package feedui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;
import builders.LoggedEventBuilder;
import callbacks.Action;
import components.ComponentEntry;
import components.InstanceFactory;
import consumers.ValueConsumer;
import components.ComponentContainer;
import app.ui2.DialogClickListener;
import events.Subscribable;
import events.Subscriber;
import eventstore.EventDatabase;
import eventstore.EventMetadata;
import app.eventstore.EventStoreConfig;
import app.eventstore.PersistedEvent;
import app.eventstore.SqlFunction;
import executors.InlineExecutor;
import health.DropReason;
import helpers.SwitchCallback;
import logging.AppLogger;
import messaging.IntentQueue;
import messaging.RequestTracker;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.user.MyAccountActivity;
import platform.SdkVersion;
import delivery.DeliveryPriority;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import scheduling.EventUploader;
import sync.GuardedTask;
import tasks.AsyncResult;
import tasks.ResultHandler;
import tasks.ResultListener;
import transport.DeliveryContext;
import transport.LoggedEvent;
import versions.VersionEntry;
import nl.bribelor.torrerio.R;

// Shared callback object; kind selects the behaviour of the methods that branch on it.
public final class MultiTaskCallback implements Subscribable, SingleOnSubscribe, ResultListener, ResultHandler, InstanceFactory, GuardedTask, ValueConsumer, SqlFunction, Action {

    public final int  kind;
    public final Object  target;
    public final Object  other;

    public MultiTaskCallback(int kind, Object target, Object other) {
        this.kind = kind;
        this.target  = target;
        this.other   = other;
    }

    /**
     * Runs the calculation for the user in other with the service in target, reporting through the
     * emitter.
     */
    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {CalculatorService.runCalculate((CalculatorService) target, (User) other, emitter);}
    /**
     * Subscribes the same subscriber to target first, then to other.
     */
    @Override
    public void subscribeBoth(Subscriber subscriber){
        ((Subscribable)target).subscribeBoth(subscriber);
        ((Subscribable)other).subscribeBoth(subscriber);
    }
    /**
     * Logs the error, then shows a dialog whose OK button gets a kind-3 listener holding the
     * dialog in other.
     */
    @Override
    public void onError(Object error){
        Throwable throwable = (Throwable) error;
        MyAccountActivity activity = (MyAccountActivity) target;
        Object[] args = new Object[0];
        AppLogger.instance.error(throwable, "Unable to delete account!", args);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.delete_account_failed_title);
        builder.setMessage(R.string.delete_account_failed_message);
        builder.setPositiveButton(R.string.dialog_ok, new DialogClickListener(3, (DialogInterface) other));
        builder.show();
    }
    @Override
    public Object intercept(ComponentContainer chain) {
        String tag;
        Context ctx;
        ComponentEntry entry;
        SwitchCallback tagger;
        switch(kind) {
            // By default the factory call runs inside a trace section named by target, and the
            // finally block closes it even when the factory throws, so begin and end stay paired.
            default:
                tag = (String)target;
                entry = (ComponentEntry)other;
                try {
                    Trace.beginSection(tag);
                    return entry.factory.intercept(chain);
                } finally {
                    Trace.endSection();
                }
            // Kind 6 builds a version entry from the name in target and the value that the
            // SwitchCallback in other derives from the container's Context.
            case 6:
                ctx = (Context)chain.get(Context.class);
                tagger = (SwitchCallback)other;
                Object t = (String)target;
                String value = tagger.valueFor(ctx);
                return new VersionEntry((String)t, value);
        }
    }

    @Override
    public Object handleResponse(AsyncResult resp) {
        AsyncResult followupTask;
        RequestTracker self;
        AsyncResult task;
        switch(kind) {
            // By default the tag is removed from the tracker's pending set under the tracker's
            // lock, and the response passes on unchanged.
            default:
                followupTask = resp;
                self = (RequestTracker)target;
                String tag = (String)other;
                synchronized(self) { self.pendingRequests.remove(tag); }
                return followupTask;
            // Kind 4: on a supported SDK with result code 402, the intent is dispatched again and
            // that chained task is returned; any other result passes through.
            case 4:
                task = resp;
                return SdkVersion.isSupported() && ((Integer)task.result()).intValue() == 402
                        ? RequestTracker.dispatch((Context)target, (Intent)other).chain(new InlineExecutor(), new SwitchCallback(20)) : task;
        }
    }

    /**
     * Marks the intent in other as complete in the queue held in target.
     */
    @Override
    public void onResult(AsyncResult task) {((IntentQueue)target).complete((Intent)other);}

    @Override
    public Object apply(Object db){
        EventDatabase fileStore = (EventDatabase)target;
        EventStoreConfig config = fileStore.config;
        final int loadBatchSize = config.loadBatchSize;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)db;
        DeliveryContext preconditions = (DeliveryContext)other;
        List<PersistedEvent> results = fileStore.readEvents(sqLiteDatabase, preconditions, loadBatchSize);
        // Reads first at the requested priority, then tops up from the other priorities in enum
        // order. Example: a batch of 100 with 60 found asks the next priority for 40, and the loop
        // stops once the batch is full.
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority == preconditions.priority) continue;
            int remainingEventCount = loadBatchSize - results.size();
            if (remainingEventCount <= 0) break;
            results.addAll(fileStore.readEvents(sqLiteDatabase, preconditions.withPriority(priority), remainingEventCount));
        }
        Map<Long, Set<EventMetadata>> map = new HashMap<>();
        // Builds a comma-separated id filter; for example ids 4, 7 and 9 give event_id IN (4,7,9),
        // with no comma after the last id.
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("event_id IN (");
        for (int i = 0; i < results.size(); ++i) {
            queryBuilder.append(results.get(i).id);
            if (i >= results.size() - 1) continue;
            queryBuilder.append(',');
        }
        queryBuilder.append(')');
        Cursor cursor = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, queryBuilder.toString(), null, null, null, null);
        try {
            // Metadata rows are grouped into a set per event id, and each set is created on first
            // use.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set<EventMetadata> metadata = map.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    map.put(eventId, metadata);
                }
                metadata.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        }
        finally {
            // Closing in finally frees the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator<PersistedEvent> resultIterator = results.listIterator();
        // Events that have metadata are rebuilt with it added and replaced in place, so the order
        // from the reads is kept; events without metadata stay as read.
        while(resultIterator.hasNext()) {
            PersistedEvent persistedEvent = resultIterator.next();
            if (!map.containsKey(persistedEvent.id)) continue;
            LoggedEventBuilder builder = persistedEvent.event.toBuilder();
            for (EventMetadata entry : map.get(persistedEvent.id)) {
                builder.addMetadata(entry.name, entry.value);
            }
            LoggedEvent hEvent = builder.build();
            resultIterator.set(new PersistedEvent(persistedEvent.id, persistedEvent.transportContext, hEvent));
        }
        return results;
    }

    @Override
    public Object runTask() {
        EventUploader tmp;
        EventDatabase store;
        EventUploader uploader;
        DropReason reason;
        Map map;
        Iterable iterable;
        StringBuilder stringBuilder;
        switch(kind) {
            // Kind 7 deletes the events whose ids are in other; the empty check means no statement
            // runs when there are no ids.
            case 7:
                store = (EventDatabase)((EventUploader)target).eventStore;
                iterable = (Iterable) other;
                if (iterable.iterator().hasNext()) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("DELETE FROM events WHERE _id in ");
                    stringBuilder.append(EventDatabase.toIdList(iterable));
                    String sql = stringBuilder.toString();
                    SQLiteStatement statement = store.getDatabase().compileStatement(sql);
                    statement.execute();
                }
                return null;
            // By default each entry of other is recorded as a drop with the invalid-payload
            // reason, passing the entry's integer value widened to long and its key.
            default:
                uploader = (EventUploader)target;
                map = (Map) other;
                tmp = uploader;
                for (Object item : map.entrySet()) {
                    Map.Entry<String, Integer> mapEntry = (Map.Entry) item;
                    reason = DropReason.INVALID_PAYLOD;
                    long raw_id = mapEntry.getValue().intValue();
                    String enc_id = mapEntry.getKey();
                    ((EventDatabase)tmp.metricsStore).recordDrop(raw_id, reason, enc_id);
                }
                return null;
        }
    }
}
