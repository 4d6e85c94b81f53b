/*
 * Gives API services java.util.Observable support and reusable RxJava transformers for use with
 * compose(). The transformers subscribe upstream work on the io scheduler and deliver results on
 * the Android main thread.
 */
package nl.bribelor.torrerio.model.service;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Observable;

public abstract class BaseApiService extends Observable {
    public CompletableTransformer _applyCompletableSchedulers() {
        return BaseApiService::_applyCompletable;
    }

    private static CompletableSource _applyCompletable(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type parameter is inferred at each call site, so one method serves any Single element
     * type.
     */
    public <T> SingleTransformer<T, T> _applySingleSchedulers() {
        return BaseApiService::_applySingle;
    }

    private static <T> SingleSource<T> _applySingle(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
