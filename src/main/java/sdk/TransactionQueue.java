/*
 * Thread class with three separate jobs chosen by constructor. Mode 0 is the database transaction
 * queue, mode 1 runs a given Runnable for an executor, and mode 2 sends one HTTP request built
 * from a parameter map. payload holds the matching LinkedBlockingQueue, ExecutorConfig or HashMap.
 * In mode 0, Transaction.enqueue adds to the queue, and run takes one transaction at a time and
 * applies all its items in one database transaction. It then posts the success or error callback
 * to the main thread.
 */
package sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import db.SqlDatabase;
import dblog.DbLog;
import executor.ExecutorConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("rawtypes")
public final class TransactionQueue extends Thread implements TransactionTask {

    /**
     * Set to 0, 1 or 2 by the constructors; run switches on it and casts payload to the matching
     * type.
     */
    public final int mode;
    public final Object payload;

    // region Queue Thread

    public TransactionQueue() {
        super("DBFlow Transaction Queue");
        this.mode = 0;
        this.payload = new LinkedBlockingQueue<>();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Looper.prepare();
                android.os.Process.setThreadPriority(10);
                while (true) {
                    Transaction transaction;
                    try {
                        // take blocks until a transaction arrives. An interrupt is swallowed and
                        // the loop waits again, so interruption never ends this loop.
                        transaction = (Transaction) ((LinkedBlockingQueue) this.payload)
                                .take();
                    } catch (InterruptedException e) {
                        synchronized (this) {
                            continue;
                        }
                    }

                    transaction.getClass();
                    try {
                        com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition = transaction.config;
                        TransactionData transactionData = transaction.transactionData;
                        SqlDatabase writableDatabase = databaseDefinition.getWritableDatabase();

                        try {
                            // Items are applied in list order inside one database transaction. The
                            // success mark is set only after the last item, so an exception from
                            // any item skips it, and endTransaction2 in finally still runs. A null
                            // item list gives an empty transaction that still succeeds.
                            writableDatabase.beginTransaction2();
                            ArrayList arrayList = transactionData.items;
                            if (arrayList != null) {
                                int size = arrayList.size();
                                for (int i = 0; i < size; i++) {
                                    Object obj = arrayList.get(i);
                                    transactionData.processor.apply(obj, writableDatabase);
                                }
                            }
                            writableDatabase.setTransactionSuccessful2();
                        } finally {
                            writableDatabase.endTransaction2();
                        }
                        // The success callback is posted only after endTransaction2 has returned;
                        // without a callback nothing is posted.
                        if (transaction.successCallback != null) {
                            if (Transaction.mainHandler == null) {
                                Transaction.mainHandler = new Handler(Looper.getMainLooper());
                            }
                            Transaction.mainHandler.post(new TransactionCallbackRunnable(transaction));
                        }
                    } catch (Throwable th) {
                        // Any Throwable from the database, a processor or the posting is logged.
                        // Without an error callback it is rethrown wrapped, which ends run and
                        // this queue thread. With one, the error callback is posted to the main
                        // thread and the loop takes the next transaction.
                        DbLog.log(5, "", th);
                        if (transaction.errorCallback == null) {
                            throw new RuntimeException("An exception occurred while executing a transaction", th);
                        }
                        if (Transaction.mainHandler == null) {
                            Transaction.mainHandler = new Handler(Looper.getMainLooper());
                        }
                        Transaction.mainHandler.post(new TransactionCallbackRunnable(transaction, th));
                    }
                }
            case 1:
                android.os.Process.setThreadPriority(9);
                // When detectNetwork is set, any network call on this thread ends the process
                // through StrictMode's penaltyDeath.
                if (((ExecutorConfig) this.payload).detectNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    // super.run executes the Runnable passed to the constructor. Anything it
                    // throws is caught, and logged when the GlideExecutor tag is loggable, instead
                    // of escaping the thread.
                    super.run();
                } catch (Throwable t) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                break;
            default:
                // Each map entry becomes a query parameter on a fixed address; the values are cast
                // to String.
                Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                Map map = (Map) this.payload;
                for (String key : (Set<String>) map.keySet()) {
                    buildUpon.appendQueryParameter(key, (String) map.get(key));
                }
                String uri = buildUpon.build().toString();
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                    try {
                        // Only the response code is read. Codes outside 200..299 log a warning, so
                        // 404 logs and 204 does not. The connection is disconnected either way.
                        int responseCode = httpURLConnection.getResponseCode();
                        if (responseCode < 200 || responseCode >= 300) {
                            StringBuilder sb = new StringBuilder(String.valueOf(uri).length() + 65);
                            sb.append("Received non-success response code ");
                            sb.append(responseCode);
                            sb.append(" from pinging URL: ");
                            sb.append(uri);
                            Log.w("HttpUrlPinger", sb.toString());
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e2) {
                    String message = e2.getMessage();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(uri).length() + 32 + String.valueOf(message).length());
                    sb2.append("Error while parsing ping URL: ");
                    sb2.append(uri);
                    sb2.append(". ");
                    sb2.append(message);
                    Log.w("HttpUrlPinger", sb2.toString(), e2);
                    return;
                } catch (IOException | RuntimeException e3) {
                    String message = e3.getMessage();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(uri).length() + 27 + String.valueOf(message).length());
                    sb2.append("Error while pinging URL: ");
                    sb2.append(uri);
                    sb2.append(". ");
                    sb2.append(message);
                    Log.w("HttpUrlPinger", sb2.toString(), e3);
                    return;
                }
        }
    }

    // endregion

    // region Ping Thread

    public TransactionQueue(final HashMap hashMap) {
        // Mode 2: the map's keys and values become the request's query parameters.
        super();
        this.mode = 2;
        this.payload = hashMap;
    }

    // endregion

    // region Executor Thread

    public TransactionQueue(final ExecutorConfig executorConfig, final Runnable runnable, final String str) {
        // Mode 1: the Runnable and thread name go to Thread, and the config decides the StrictMode
        // network policy.
        super(runnable, str);
        this.mode = 1;
        this.payload = executorConfig;
    }

    // endregion
}
