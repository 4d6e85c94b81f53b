// Stand-in for a data encoder's configuration: encoders by type, the fallback, and whether nulls are left out.
package json;

import java.util.HashMap;
import java.util.Map;

public class EncoderConfig {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean skipNulls;
}
