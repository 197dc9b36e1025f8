/*
 * Gson date type for the java.sql field types: kind 0 turns a parsed Date into a java.sql.Date,
 * kind 1 into a java.sql.Timestamp, both at the same instant. SqlTypeAdapters holds one of each.
 */
package app.sqldate;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlFieldAdapterFactory extends DefaultDateTypeAdapter.DateType<Date> {
    public final int kind;

    @SuppressWarnings("unchecked")
    public SqlFieldAdapterFactory(int kind, Class<? extends Date> dateClass) {
        super((Class<Date>) dateClass);
        this.kind = kind;
    }

    @Override
    protected Date deserialize(Date date) {
        return kind == 0 ? new java.sql.Date(date.getTime()) : new Timestamp(date.getTime());
    }
}
