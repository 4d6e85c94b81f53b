// Stand-in for the image library's executor settings that its threads read.
package executor;

public final class ExecutorConfig {
    /** When set, network access on the executor's threads ends the process. */
    public final boolean detectNetwork;

    public ExecutorConfig(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
    }
}
