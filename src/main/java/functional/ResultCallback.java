package functional;

import io.reactivex.functions.Consumer;

/**
 * One-argument callback on an untyped Object value, passed to RxJava as a Consumer.
 */
public interface ResultCallback extends Consumer<Object> {
    void onResult(Object arg1);

    @Override
    default void accept(Object arg1) {
        onResult(arg1);
    }
}
