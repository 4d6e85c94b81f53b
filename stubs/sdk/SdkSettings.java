// Stand-in for the social SDK's settings: the executor its background work runs on.
package sdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class SdkSettings {
    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
