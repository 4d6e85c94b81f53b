// Stand-in for a callback told of a failure.
package consumers;

public interface ValueConsumer {
    void onError(Object error);
}
