/*
 * Builds a Timestamp adapter on demand by looking up whatever adapter the given Gson uses for
 * java.util.Date and wrapping it, so Timestamps follow that Gson's date handling.
 */
package app.sqldate;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Creates a {@link SqlTimestampAdapter} for {@link Timestamp}, delegating to the adapter
 * Gson provides for {@link Date}.
 */
public class SqlTimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            // Looking the adapter up per Gson instance, not once statically, picks up each
            // instance's own Date adapter.
            final TypeAdapter dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return (TypeAdapter) new SqlTimestampAdapter(dateTypeAdapter);
        }
        return null;
    }
}
