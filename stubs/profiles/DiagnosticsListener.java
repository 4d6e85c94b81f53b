// Stand-in for the profile installer's diagnostics callback.
package profiles;

import java.io.Serializable;

public interface DiagnosticsListener {
    void onInstallResult(int resultCode, Serializable data);

    void logCompressedProfile();
}
