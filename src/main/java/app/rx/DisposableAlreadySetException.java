package app.rx;

/**
 * Indicates that the resource reference can only be
 * set to a non-null value once.
 */
public final class DisposableAlreadySetException extends IllegalStateException {

    private static final long serialVersionUID = 1644750035281290266L;

    /**
     * Always carries the same fixed message and no cause.
     */
    public DisposableAlreadySetException() {
        super("Disposable already set!");
    }
}
