/*
 * Probes once, at class load, whether java.sql types exist, then publishes either the real adapter
 * factories or nulls in static fields, so users must check SQL_AVAILABLE or the field for null
 * before registering any of them.
 */
package app.sqldate;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    /**
     * Whether the java.sql types are available at runtime.
     */
    public static final boolean SQL_AVAILABLE;

    public static SqlFieldAdapterFactory SQL_DATE_FACTORY;
    public static SqlFieldAdapterFactory SQL_TIMESTAMP_FACTORY;

    public static TypeAdapterFactory SQL_DATE_ADAPTER;
    public static TypeAdapterFactory SQL_TIME_ADAPTER;
    public static SqlTimestampAdapterFactory SQL_TIMESTAMP_ADAPTER;

    static {
        boolean sqlTypesSupported;
        try {
            // Loading only java.sql.Date by name is taken as proof for Date, Time and Timestamp
            // alike.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }
        SQL_AVAILABLE = sqlTypesSupported;

        if (SQL_AVAILABLE) {
            // SqlFieldAdapterFactory is given a kind code, 0 for Date and 1 for Timestamp, along
            // with the class it serves.
            SQL_DATE_FACTORY = new SqlFieldAdapterFactory(0, Date.class);
            SQL_TIMESTAMP_FACTORY = new SqlFieldAdapterFactory(1, Timestamp.class);

            SQL_DATE_ADAPTER = SqlDateAdapter.FACTORY;
            SQL_TIME_ADAPTER = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_ADAPTER = SqlTimestampAdapter.FACTORY;
        } else {
            SQL_DATE_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;

            SQL_DATE_ADAPTER = null;
            SQL_TIME_ADAPTER = null;
            SQL_TIMESTAMP_ADAPTER = null;
        }
    }
}
