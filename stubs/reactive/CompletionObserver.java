// Stand-in for an observer of a source that only completes or fails.
package reactive;

import disposables.Subscription;

public interface CompletionObserver {
    void onSubscribe(Subscription subscription);

    void onComplete();

    void onError(Throwable error);
}
