// Stand-in for the crash SDK's report-queue settings.
package settings;

public final class QueueSettings {
    public final double maxCapacity;
    public final double decayRate;
    public final long intervalSeconds;

    public QueueSettings(double maxCapacity, double decayRate, long intervalSeconds) {
        this.maxCapacity = maxCapacity;
        this.decayRate = decayRate;
        this.intervalSeconds = intervalSeconds;
    }
}
