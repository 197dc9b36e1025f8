// Stand-in for the Reyun SolarEngine analytics SDK, which no registry serves: it logs what it is given and sends nothing.
package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

public final class SolarEngineManager {

    private static final String TAG = "SolarEngine";
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        Log.i(TAG, "preInit(" + appKey + "): analytics stand-in, events are dropped");
    }

    /** The entry point a deferred task runs with no argument; logged only. */
    public static void a() {
        Log.i(TAG, "a()");
    }

    /** Event entry points the app calls with a JSON string; the stand-in logs and drops them. */
    public static void a(String json) {
        Log.i(TAG, "a: " + json);
    }

    public static void b(String json) {
        Log.i(TAG, "b: " + json);
    }

    public static void c(String json) {
        Log.i(TAG, "c: " + json);
    }

    public static void d(String json) {
        Log.i(TAG, "d: " + json);
    }

    /** The same entry points for an event model, a TrackEvent or a JSONObject; logged and dropped too. */
    public static void a(Object event) {
        Log.i(TAG, "a: " + event);
    }

    public static void b(Object event) {
        Log.i(TAG, "b: " + event);
    }

    public static void c(Object event) {
        Log.i(TAG, "c: " + event);
    }

    public static void d(Object event) {
        Log.i(TAG, "d: " + event);
    }

    /** Two-part entry points (an event model with its strategy, the manager with a model, a name with its properties); logged and dropped too. */
    public static void a(Object first, Object second) {
        Log.i(TAG, "a: " + first + ", " + second);
    }

    public static void b(Object first, Object second) {
        Log.i(TAG, "b: " + first + ", " + second);
    }

    public static void c(Object first, Object second) {
        Log.i(TAG, "c: " + first + ", " + second);
    }

    public static void d(Object first, Object second) {
        Log.i(TAG, "d: " + first + ", " + second);
    }

    public static void e(Object first, Object second) {
        Log.i(TAG, "e: " + first + ", " + second);
    }

    public static void f(Object first, Object second) {
        Log.i(TAG, "f: " + first + ", " + second);
    }

    public static void h(Object first, Object second) {
        Log.i(TAG, "h: " + first + ", " + second);
    }

    public static void j(Object first, Object second) {
        Log.i(TAG, "j: " + first + ", " + second);
    }
}
