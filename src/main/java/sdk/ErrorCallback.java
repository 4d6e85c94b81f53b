/*
 * Failure callback for a queued Transaction. It is posted to the main thread and gets no
 * exception.
 */
package sdk;

public interface ErrorCallback {
    void onError();
}
