// Stand-in for a data encoder's JSON writer: writes each added value as JSON.
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectWriter {
    public final Writer writer;
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean skipNulls;

    public JsonObjectWriter(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallbackEncoder, boolean skipNulls) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    public JsonObjectWriter add(Object value) throws IOException {
        if (value == null && skipNulls) {
            return this;
        }
        // Encoder maps and fallback are ignored here, whereas the library's JSON encoder applies
        // the value's registered encoder.
        writer.write(String.valueOf(JSONObject.wrap(value)));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
