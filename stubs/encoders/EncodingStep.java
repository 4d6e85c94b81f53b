// Stand-in for the event store's shared encoding step, identified by the schema version it was built for.
package encoders;

public final class EncodingStep {
    public final int version;

    public EncodingStep(int version) {
        this.version = version;
    }
}
