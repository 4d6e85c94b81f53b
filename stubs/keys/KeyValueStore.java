// Stand-in for the crash SDK's custom-keys map: its entries and the longest value it keeps.
package keys;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    public final Map<String, String> entries = new HashMap<>();
    public final int maxLength;

    public KeyValueStore(int maxLength) {
        this.maxLength = maxLength;
    }
}
