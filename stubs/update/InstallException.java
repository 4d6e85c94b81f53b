// Stand-in for Play Core's InstallException: an update request that failed, with its error code.
package update;

public class InstallException extends Exception {

    public static final int ERROR_DOWNLOAD_NOT_PRESENT = -7;
    public static final int ERROR_PLAY_STORE_NOT_FOUND = -9;

    public final int errorCode;

    public InstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
