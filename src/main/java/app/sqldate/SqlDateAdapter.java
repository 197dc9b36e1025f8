/*
 * Converts java.sql.Date to and from a JSON string through one SimpleDateFormat shared by all
 * calls on an adapter; the factory creates a new adapter only for exactly java.sql.Date, and every
 * use of the format is serialized on the adapter's monitor.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Gson adapter for {@link Date} objects.
 * <p>Dates are serialized as Strings of the form "Jan 11, 2013"
 */
public final class SqlDateAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            // The raw type must equal java.sql.Date exactly; returning null for any other type
            // lets Gson try its next factory.
            return type.getRawType() == Date.class ? new SqlDateAdapter() : null;
        }
    };

    /**
     * Built with the default locale and time zone, so month names and the parsed instant depend on
     * device settings.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public void write(JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        String dateString;
        // SimpleDateFormat keeps mutable internal state, so formatting and parsing must not
        // overlap across threads.
        synchronized (this) {
            dateString = format.format(value);
        }
        writer.value(dateString);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        synchronized (this) {
            TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
            try {
                // With no time fields in the pattern the parse yields midnight of that day in the
                // format's time zone, and only its millisecond value is carried into the
                // java.sql.Date.
                java.util.Date utilDate = format.parse(s);
                return new Date(utilDate.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Restore the original time zone
            }
        }
    }
}
