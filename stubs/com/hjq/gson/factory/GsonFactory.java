/*
 * Stand-in for GsonFactory (com.github.getActivity:GsonFactory, not served here): holds the app's
 * shared Gson, which the app may replace, and hands out builders for it. The stand-in's Gson is a
 * plain Gson (no lenient type adapters), so a mismatched field fails the parse; the parse
 * exception callback is kept for callers that ask for it.
 */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    private static volatile Gson sGson;
    private static volatile ParseExceptionCallback sCallback;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        Gson gson = sGson;
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = newGsonBuilder().create();
                }
                gson = sGson;
            }
        }
        return gson;
    }

    public static void setSingletonGson(Gson gson) {
        sGson = gson;
    }

    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder();
    }

    public static void setParseExceptionCallback(ParseExceptionCallback callback) {
        sCallback = callback;
    }

    public static ParseExceptionCallback getParseExceptionCallback() {
        return sCallback;
    }
}
