/*
 * Turns a value into an HTTP request body by serializing it with the Gson type adapter into an
 * in-memory buffer as UTF-8 JSON and wrapping the bytes with a JSON media type. Any failure while
 * writing is rethrown unchanged, not wrapped.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.EOFException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        try {
            Buffer buffer = new Buffer();
            OutputStream bufferOutputStream = buffer.outputStream();
            Gson gson = this.gson;
            Charset charset = UTF_8;
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(bufferOutputStream, charset);
            JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
            this.adapter.write(jsonWriter, obj);
            // Closing flushes the writer chain into the buffer; reading the bytes before this
            // could miss characters still held by the writers.
            jsonWriter.close();
            byte[] bytes;
            try {
                bytes = buffer.readByteArray(buffer.size());
            } catch (EOFException e) {
                // Not reached in practice, since exactly size() bytes are requested from that same
                // buffer.
                throw new AssertionError(e);
            }
            // Request body holding the serialized JSON
            return RequestBody.create(MEDIA_TYPE, ByteString.of(bytes));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves as it is; the method never returns
        // normally.
        throw (T) thrown;
    }
}
