/*
 * Success callback for a queued Transaction, posted to the main thread after its items were
 * applied.
 */
package sdk;

public interface SuccessCallback {
    void onSuccess();
}
