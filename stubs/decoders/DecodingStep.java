// Stand-in for the event store's shared decoding step, identified by the schema version it was built for.
package decoders;

public final class DecodingStep {
    public final int version;

    public DecodingStep(int version) {
        this.version = version;
    }
}
