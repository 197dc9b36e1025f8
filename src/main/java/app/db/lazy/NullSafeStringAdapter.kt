/*
 * Gson string adapter that turns a JSON null into an empty string on read, but still writes a null
 * string as JSON null.
 */
package app.db.lazy

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// Reads a JSON null as an empty string
class NullSafeStringAdapter : TypeAdapter<String?>() {
    override fun read(jsonReader: JsonReader): String? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return ""
        }
        // Gson's nextString also accepts a number token and returns its text.
        return jsonReader.nextString()
    }

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value)
    }

}
