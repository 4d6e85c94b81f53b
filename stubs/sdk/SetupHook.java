// Stand-in for the check a database transaction manager runs once its setup is made.
package sdk;

public interface SetupHook {
    void checkSetup();
}
