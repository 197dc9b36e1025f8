/*
 * Serves three Context-based lookups through one Callable, chosen by kind: a private preferences
 * file, an ID read through a lazily created source kept in static fields of EmojiFontSupport, or
 * the active network info. Only kind 1 touches shared state, and it must run off the main thread
 * or it throws.
 */
package app.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.device.DeviceHelper;
import app.emoji.AdIdSource;
import app.emoji.EmojiFontSupport;

import java.util.concurrent.Callable;

/**
 * 基于 Context 取值的 Callable：
 * 0=名为 "google_sdk_flags" 的 SharedPreferences，1=设备 ID，其余=当前活动网络信息。
 */
public final class ContextValueCallable implements Callable {

    /** 0=偏好文件、1=设备 ID、其余=网络信息。 */
    public final int kind;
    public final Context context;

    public ContextValueCallable(Context context, int kind) {
        super();
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // Mode 0 opens the preferences file in private mode.
                return context.getSharedPreferences("google_sdk_flags", 0);
            case 1:
                return loadId(context);
            default:
                ConnectivityManager cm = (ConnectivityManager) context
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, so callers of this
                // kind must handle a null result.
                return cm.getActiveNetworkInfo();
        }
    }

    /**
     * 在 EmojiFontSupport 的类锁内惰性创建 AdIdSource 并读取 ID。
     * context 为空或在主线程调用时抛异常；读取失败时返回 null。
     */
    private static String loadId(Context context) {
        synchronized (EmojiFontSupport.class) {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            // initialized is set even when createRomAdapter returns null, so creation is attempted
            // only once and later calls fall through to return null without retrying.
            if (EmojiFontSupport.emojiProvider == null && !EmojiFontSupport.initialized) {
                synchronized (EmojiFontSupport.class) {
                    if (EmojiFontSupport.emojiProvider == null && !EmojiFontSupport.initialized) {
                        EmojiFontSupport.emojiProvider = DeviceHelper.createRomAdapter();
                        EmojiFontSupport.initialized = true;
                    }
                }
            }
            AdIdSource source = EmojiFontSupport.emojiProvider;
            if (source != null) {
                // Any exception from getId is swallowed, so a failing source looks the same to
                // callers as a missing one.
                try {
                    return source.getId(context);
                } catch (Exception e) {
                }
            }
            return null;
        }
    }
}
