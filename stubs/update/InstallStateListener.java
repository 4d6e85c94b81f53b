// Stand-in for Play Core's InstallStateUpdatedListener: told of each change of an update's install status.
package update;

public interface InstallStateListener {

    /**
     * Gets the bare status, unlike Play Core, which passes an InstallState.
     */
    void onStateUpdate(int installStatus);
}
