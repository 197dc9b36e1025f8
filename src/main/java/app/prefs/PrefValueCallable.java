/*
 * Wraps a single typed SharedPreferences read in a Callable, so the lookup is captured at
 * construction and performed only when call() runs; the type code picks the getter and the stored
 * default is cast to match it.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * 按 type 从 SharedPreferences 读取对应类型的值：
 * 0=boolean，1=int，2=long，其余=String；默认值由 defaultValue 提供。
 */
public final class PrefValueCallable implements Callable {

    public final int type;
    public final SharedPreferences prefs;
    public final String key;
    public final Object defaultValue;

    public PrefValueCallable(SharedPreferences prefs, String key, Object defaultValue, int type) {
        super();
        this.type = type;
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object call() {
        switch (type) {
            case 0: // boolean
                // defaultValue must be a Boolean here, and an Integer or Long in the next two
                // cases; a mismatched default fails the cast and a null one fails on unboxing.
                return prefs.getBoolean(key, (Boolean) defaultValue);
            case 1: // int
                return prefs.getInt(key, (Integer) defaultValue);
            case 2: // long
                return prefs.getLong(key, (Long) defaultValue);
            default: // String
                return prefs.getString(key, (String) defaultValue);
        }
    }
}
