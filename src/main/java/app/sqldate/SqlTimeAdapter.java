/*
 * Converts java.sql.Time to and from JSON strings the same way SqlDateAdapter handles dates: one
 * shared format per adapter, every use guarded by the adapter's monitor, and a factory that
 * matches only exactly java.sql.Time.
 */
package app.sqldate;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gson adapter for {@link Time} objects.
 * <p>Time values are represented in JSON using a locale-dependent String
 * representation in the "hh:mm:ss a" time format.
 */
public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            return type.getRawType() == Time.class ? new SqlTimeAdapter() : null;
        }
    };

    /**
     * hh is the 1 to 12 hour and a the AM/PM marker, so 14:05:09 formats as "02:05:09 PM" in an
     * English locale; the marker text and time zone come from the defaults.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override
    public void write(JsonWriter writer, Time value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            timeString = format.format(value);
        }
        writer.value(timeString);
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        synchronized (this) {
            TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
            try {
                // With no date fields in the pattern the parsed value falls on 1 January 1970 in
                // the format's time zone, so only the time of day is meaningful in the resulting
                // Time.
                Date date = format.parse(s);
                return new Time(date.getTime());
            } catch (ParseException e) {
                // Input that does not fit the pattern, such as "noon", ends here with the raw
                // string and the value of in.getPreviousPath() placed in the message.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
            } finally {
                // Runs on success and on failure, so the next call on this shared format starts
                // from the time zone it had before.
                format.setTimeZone(originalTimeZone); // Restore the original time zone
            }
        }
    }
}
