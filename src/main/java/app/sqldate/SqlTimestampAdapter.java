/*
 * Adapts Timestamp by delegating to a java.util.Date adapter: writing passes the Timestamp through
 * as a Date, and reading converts the delegate's Date back through its millisecond value.
 */
package app.sqldate;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Gson adapter for {@link Timestamp} objects.
 */
public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();

    public final TypeAdapter delegate;

    public SqlTimestampAdapter(TypeAdapter dateTypeAdapter) {
        this.delegate = dateTypeAdapter;
    }

    @Override
    public void write(JsonWriter writer, Timestamp value) throws IOException {
        delegate.write(writer, value);
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = (Date) delegate.read(in);
        // A null read stays null; otherwise only milliseconds carry over, so the new Timestamp's
        // nanosecond field holds at most millisecond precision.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
