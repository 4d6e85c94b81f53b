// Stand-in for an observer of a source that gives one result or fails.
package reactive;

import disposables.Subscription;

public interface SingleResultObserver {
    void onSubscribe(Subscription subscription);

    void complete(Object result);

    void onError(Throwable error);
}
