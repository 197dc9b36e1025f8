// Stand-in for GsonFactory (com.github.getActivity:GsonFactory), which no registry serves.
// Holds one shared Gson whose adapters tolerate what servers send: a value of the wrong JSON type
// (a string where an object is expected, a number as a string, "1"/"true" for booleans, null for
// a primitive) is read as its default or converted instead of failing the whole parse, and the
// ParseExceptionCallback is told about each skipped value.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class GsonFactory {

    private static volatile Gson singletonGson;
    private static volatile ParseExceptionCallback parseExceptionCallback;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    singletonGson = newGsonBuilder().create();
                }
            }
        }
        return singletonGson;
    }

    public static void setSingletonGson(Gson gson) {
        singletonGson = gson;
    }

    public static void setParseExceptionCallback(ParseExceptionCallback callback) {
        parseExceptionCallback = callback;
    }

    public static ParseExceptionCallback getParseExceptionCallback() {
        return parseExceptionCallback;
    }

    /** A builder with the tolerant adapters registered; callers may add their own before create(). */
    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory());
    }

    /** Wraps every adapter so that a value of the wrong JSON kind is skipped instead of thrown. */
    static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            Class<? super T> raw = type.getRawType();
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return defaultOf(raw);
                    }
                    if (raw == String.class && (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY)) {
                        return skip(in, token);
                    }
                    if (raw == boolean.class || raw == Boolean.class) {
                        if (token == JsonToken.STRING) {
                            String s = in.nextString();
                            return cast(raw, "true".equalsIgnoreCase(s) || "1".equals(s));
                        }
                        if (token == JsonToken.NUMBER) {
                            return cast(raw, in.nextDouble() != 0);
                        }
                    }
                    if (isNumber(raw)) {
                        if (token == JsonToken.STRING) {
                            String s = in.nextString().trim();
                            try {
                                return cast(raw, convert(raw, s.isEmpty() ? 0 : Double.parseDouble(s)));
                            } catch (NumberFormatException e) {
                                report(type, token);
                                return defaultOf(raw);
                            }
                        }
                        if (token == JsonToken.BOOLEAN) {
                            return cast(raw, convert(raw, in.nextBoolean() ? 1 : 0));
                        }
                        if (token == JsonToken.NUMBER && (raw == int.class || raw == Integer.class
                                || raw == long.class || raw == Long.class)) {
                            return cast(raw, convert(raw, in.nextDouble()));
                        }
                    }
                    boolean wantsArray = Collection.class.isAssignableFrom(raw) || raw.isArray();
                    String name = raw.getName();
                    boolean wantsObject = !wantsArray && (Map.class.isAssignableFrom(raw)
                            || !(raw.isPrimitive() || raw.isEnum() || raw.isArray() || name.startsWith("java.")
                            || name.startsWith("javax.") || name.startsWith("android.")
                            || name.startsWith("kotlin.") || name.startsWith("com.google.gson.")));
                    if ((wantsArray && token != JsonToken.BEGIN_ARRAY)
                            || (wantsObject && token != JsonToken.BEGIN_OBJECT)) {
                        return skip(in, token);
                    }
                    return delegate.read(in);
                }

                private T skip(JsonReader in, JsonToken token) throws IOException {
                    in.skipValue();
                    report(type, token);
                    return defaultOf(raw);
                }
            };
        }

        private static void report(TypeToken<?> type, JsonToken token) {
            ParseExceptionCallback callback = parseExceptionCallback;
            if (callback != null) {
                // Passes an empty field name, and nothing in this stub calls
                // onParseListItemException or onParseMapItemException; the library names the field
                // that failed and reports bad list items and map entries through those two
                // methods.
                callback.onParseObjectException(type, "", token);
            }
        }

        private static boolean isNumber(Class<?> raw) {
            return raw == int.class || raw == long.class || raw == float.class || raw == double.class
                    || raw == short.class || raw == byte.class || Number.class.isAssignableFrom(raw)
                    && raw.getName().startsWith("java.lang.");
        }

        private static Object convert(Class<?> raw, double d) {
            if (raw == int.class || raw == Integer.class) return (int) d;
            if (raw == long.class || raw == Long.class) return (long) d;
            if (raw == float.class || raw == Float.class) return (float) d;
            if (raw == short.class || raw == Short.class) return (short) d;
            if (raw == byte.class || raw == Byte.class) return (byte) d;
            return d;
        }

        @SuppressWarnings("unchecked")
        private static <T> T cast(Class<? super T> raw, Object value) {
            return (T) value;
        }

        @SuppressWarnings("unchecked")
        private static <T> T defaultOf(Class<? super T> raw) {
            if (!raw.isPrimitive()) return null;
            if (raw == boolean.class) return (T) Boolean.FALSE;
            if (raw == char.class) return (T) Character.valueOf('\0');
            return (T) convert(raw, 0);
        }
    }
}
