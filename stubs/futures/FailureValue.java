// Stand-in for the value a future holds when it failed: the exception.
package futures;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
