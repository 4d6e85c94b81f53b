/*
 * Runtime exception whose message is always the fixed header line that introduces an ordered chain
 * of causes.
 */
package app.rx;

public final class CompositeChainException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    @Override
    public final String getMessage() {
        return "Chain of Causes for CompositeException In Order Received =>";
    }
}
