// Stand-in for a Play services pending result: holds the result, or the status it failed with.
package gmsapi;

import com.google.android.gms.common.api.Status;

public class PendingResultBase implements ResultSink {
    public Object result;

    @Override
    public synchronized void setResult(Object result) {
        this.result = result;
    }

    public void setFailedResult(Status status) {
        // Stores the Status; Play services stores createFailedResult(status).
        setResult(status);
    }
}
