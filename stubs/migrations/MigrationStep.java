// Stand-in for the event store's shared migration step, identified by the schema version it was built for.
package migrations;

public final class MigrationStep {
    public final int version;

    public MigrationStep(int version) {
        this.version = version;
    }
}
