// Stand-in for the receiver of an analytics upload's answer.
package measure;

import java.io.IOException;
import java.util.Map;

public interface ResponseSink {
    void onResponse(String appId, int status, IOException error, byte[] body, Map headers);
}
