/*
 * Converts between objects and HTTP bodies with Gson. Outgoing objects are written as UTF-8 JSON
 * into a buffer and wrapped with the configured media type. Incoming bodies are either returned as
 * raw strings or parsed into the requested type, and the body is closed afterwards on every path.
 */
package app.network.gson;

import net.NetConstants;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import io.DataBuffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

public final class GsonBodyConverter implements NetConstants {

    public final Gson gson;
    public final MediaType mediaType;

    public GsonBodyConverter(Gson gson, MediaType mediaType) {
        this.gson = gson;
        this.mediaType = mediaType;
    }

    @Override 
    public RequestBody convertToRequestBody(Object obj) throws IOException {
        // The adapter comes from the runtime class, not a declared type, so subclass fields are
        // written. A null object throws here.
        TypeToken typeToken = TypeToken.get(obj.getClass());
        Gson gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(typeToken);
        DataBuffer buffer = new DataBuffer();
        JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), kotlin.text.Charsets.UTF_8));
        adapter.write(jsonWriter, obj);
        // Closing the writer flushes pending characters into the buffer; reading the buffer first
        // could lose the tail of the JSON.
        jsonWriter.close();
        // The whole buffer is taken as bytes, so the request body holds the complete JSON.
        ByteString bytes = buffer.readByteString(buffer.size);
        return RequestBody.create(this.mediaType, bytes);
    }

    @Override
    public Object convertFromResponse(ResponseBody body, Type type, boolean decodeResult) throws IOException {
        Gson gson = this.gson;
        Object result;
        try {
            // The whole body is read into a string when decoding is requested or a String is
            // wanted; otherwise Gson reads straight from the character stream.
            if (decodeResult || type == String.class) {
                String string = body.string();
                if (decodeResult) {
                    com.google.android.datatransport.runtime.v_2 decoder = rxhttp.d_2.g.c;
                }
                // String targets skip Gson entirely, so JSON text comes back unparsed.
                if (type == String.class) {
                    return string;
                }
                result = string == null ? null : gson.fromJson(new StringReader(string), TypeToken.get(type));
            } else {
                Reader charStream = body.charStream();
                result = gson.fromJson(charStream, TypeToken.get(type));
            }
            if (result != null) {
                return result;
            }
            // A null parse result, such as from an empty body or a literal null, ends in an
            // exception rather than a null return.
            throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
        } finally {
            // This runs on every path, including the early String return and the thrown exception.
            body.close();
        }
    }
}
