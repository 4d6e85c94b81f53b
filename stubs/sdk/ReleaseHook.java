// Stand-in for a holder that lets go of the reference it keeps.
package sdk;

public interface ReleaseHook {
    void clearReference();
}
