// Stand-in for the analytics network callback that forwards an upload's answer.
package measure;

import java.io.IOException;
import java.util.Map;

public interface ResponseHandler {
    void handleResponse(String appId, int status, IOException error, byte[] body, Map headers);
}
