/*
 * Fetches a device advertising identifier in one of two ways: through a bound binder service, or
 * through a system identifier provider that is queried on a background handler thread. It also
 * implements many unrelated callbacks: a network-type probe, a remote API call, a toast view, a
 * device data report that polls a worker thread, log collection, stack-frame formatting and date
 * queries. The int type given at construction decides how getOAID and queryFrom behave. (Its
 * picture-selector sandbox copy, type 19, moved to SandboxFileEngine.)
 * getInstance fills the shared static state (appContext, helper, workHandler, supported). It must
 * run before queryIdentifier, which posts to workHandler.
 */
package oaid.vms;

import app.client.Acceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.g_2;
import androidx.camera.core.impl.utils.futures.e_2;
import androidx.compose.ui.text.font.t_2;
import androidx.mediarouter.media.d1_2;

import binding.BinderConnection;
import builder.OptionsBuilder;
import callbacks.SharedCallback;
import castapi.CastApiHolder;
import castclient.CastApiInfo;
import castclient.CastServiceClient;
import castclient.CastServiceProxy;
import deviceid.IdProvider;
import app.emoji.AdIdSource;
import filter.ValueFilter;
import gms.RemoteServiceClient;
import idcallback.IdCallback;
import listener.CallbackListener;
import logcollect.LogCollector;
import options.DefaultOptions;
import app.prefs.ContextValueCallable;
import report.DeviceReportInput;
import report.DeviceReportOutput;
import rpc.SqliteDriver;
import sink.ResultSink;
import temporal.DateTimeAccessor;
import temporal.DateTimeQuery;
import timeout.TimedExecutor;
import timeout.TimedTask;
import app.util2.AppUtils;

import com.alipay.sdk.m.y.i_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.d_2;
import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.internal.cast.k0_2;
import com.hjq.toast.config.IToastStyle;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;

public class OaidClient implements g_2, t_2, ResultSink, CallbackListener, com.bumptech.glide.b_2, d_2, LogCollector, OptionsBuilder, Logger, ValueFilter, TimedTask, Acceptor, IToastStyle, DateTimeQuery, AdIdSource, IdProvider {
    /**
     * queryIdentifier waits on this monitor for at most 2000 ms. A notify on it ends the wait
     * early, and so does an interrupt.
     */
    public static final Object lock = new Object();
    public static Context appContext = null;
    /**
     * Cached identifier, filled only when a type 0 query finishes in time. While it is non-null,
     * getOAID returns it without querying again.
     */
    public static String oaid = null;
    public static volatile ClickListenerWrapper helper;
    public static SqliteDriver dataReporter;
    /**
     * Read after the wait in queryIdentifier and reset to null for every handled type, so a value
     * from one query is never carried into the next.
     */
    public static String pendingId;
    public static volatile OaidClient instance;
    /**
     * Set by checkSupport. When it is false, the default branch of getOAID returns null without
     * querying.
     */
    public static boolean supported;
    public static IdentifierObserver identifierObserver;
    public static HandlerThread workThread;
    public static d1_2 workHandler;
    public static OaidClient reserveClient;
    public static OaidClient backupClient;
    public static OaidClient spareClient;
    /**
     * Fixed at construction. 23 selects the binder path in getOAID and 21 selects the chronology
     * query in queryFrom; any other value takes the default branches.
     */
    public final int type;

    /**
     * Performs two separate lazy setups: the type 0 singleton, and the worker thread with its
     * handler, the helper and the support check. Both store the application context rather than
     * the caller's, so the static field never holds a shorter-lived context.
     */
    public static OaidClient getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidClient.class) {
                appContext = context.getApplicationContext();
                instance = new OaidClient(0);
            }
        }
        if (helper == null) {
            synchronized (OaidClient.class) {
                appContext = context.getApplicationContext();
                // queryIdentifier sends its messages to the handler built on this thread's looper,
                // so the thread must be started before the handler is created.
                workThread = new HandlerThread("SqlWorkThread");
                workThread.start();
                workHandler = new d1_2(workThread.getLooper(), 1, false);
                ClickListenerWrapper wrapper = new ClickListenerWrapper(0);
                wrapper.context = appContext;
                helper = wrapper;
                checkSupport();
            }
        }
        return instance;
    }

    public OaidClient(int type) {
        this.type = type;
    }

    /**
     * Posts a message with what=11 and the requested type, then blocks the caller for up to 2000
     * ms. For example, if the wait ends after 300 ms, 300 < 2000 takes the result branch, and type
     * 0 copies pendingId into oaid. If the full 2000 ms pass, the method only logs a timeout and
     * oaid keeps its old value.
     */
    public static void queryIdentifier(int type) {
        synchronized (lock) {
            Message msg = workHandler.obtainMessage();
            msg.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Only types 1 and 2 carry an "appid" key, and it is explicitly null.
            if (type == 1 || type == 2) {
                bundle.putString("appid", null);
            }
            msg.setData(bundle);
            workHandler.sendMessage(msg);
            long begin = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long futureMillis = SystemClock.uptimeMillis();
            // Success is judged by elapsed time alone, not by whether pendingId was set. An
            // interrupt that ends the wait early also takes this branch.
            if (futureMillis - begin < 2000) {
                switch (type) {
                    case 0:
                        // A null pendingId leaves oaid null, so the next getOAID call queries
                        // again.
                        oaid = pendingId;
                        pendingId = null;
                        break;
                    // Types 1, 2 and 4 never store the value. They only clear pendingId, and 1 and
                    // 2 log when nothing arrived.
                    case 1:
                        if (pendingId != null) {
                            pendingId = null;
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                        }
                        break;
                    case 2:
                        if (pendingId != null) {
                            pendingId = null;
                        } else {
                            Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                        }
                        pendingId = null;
                        break;
                    case 4:
                        pendingId = null;
                        break;
                }
            } else {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
            }
        }
    }

    @Override
    public String getOAID(Context context) {
        switch (this.type) {
            // Binds to the service and waits for its binder. It then sends transaction code 1
            // carrying the interface token and reads back a single string. Any exception on this
            // path returns null, and unbindService runs whether the call succeeded or failed.
            case 23: {
                // Huawei OpenDeviceIdentifierService, queried over a bound binder
                BinderConnection connection = new BinderConnection(0);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if it is not
                // running. A false result skips the transaction and returns null.
                boolean bound = context.bindService(intent, connection, 1);
                String result = null;
                if (bound) {
                    String id;
                    try {
                        IBinder binder = connection.awaitBinder();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            binder.transact(1, data, reply, 0);
                            // readException rethrows a failure reported by the remote side before
                            // the string is read, so a failed call lands in the catch and yields
                            // null.
                            reply.readException();
                            id = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (Exception e) {
                        return result;
                    } finally {
                        context.unbindService(connection);
                    }
                    result = id;
                }
                return result;
            }
            // Returns the cached oaid when there is one. Otherwise it runs a blocking type 0
            // query, and the first time it also registers a content observer, so later changes to
            // the identifier trigger a fresh query.
            default: {
                String result = null;
                if (context != null) {
                    getInstance(context);
                    if (supported) {
                        getInstance(context);
                        if (supported) {
                            result = oaid;
                            if (result == null) {
                                queryIdentifier(0);
                                // identifierObserver is static, so the observer is registered at
                                // most once per process. The true argument also reports changes to
                                // URIs below the given one.
                                if (identifierObserver == null) {
                                    Context context1 = appContext;
                                    OaidClient client = OaidClient.instance;
                                    IdentifierObserver observer = new IdentifierObserver(null);
                                    observer.client = client;
                                    observer.type = 0;
                                    identifierObserver = observer;
                                    context1.getContentResolver()
                                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                            true, identifierObserver);
                                }
                                // Read again after the query. After a timeout or an empty reply
                                // this is still null.
                                result = oaid;
                            }
                        }
                    }
                }
                return result;
            }
        }
    }

    @Override
    public boolean supported() {
        // Reports false for every type, whichever path getOAID takes.
        return false;
    }

    /**
     * Reads a system property through reflection on the hidden SystemProperties.get(key, default).
     * Only the exact string "1" counts as supported. The default "unknown", a missing property and
     * any reflection failure all end as false.
     */
    public static void checkSupport() {
        String supported = "0";
        try {
            @SuppressLint("PrivateApi") Class<?> idProviderCls = Class.forName("android.os.SystemProperties");
            Method getMethod = idProviderCls.getMethod("get", String.class, String.class);
            supported = (String) getMethod.invoke(idProviderCls, "persist.sys.identifierid.supported", "unknown");
        } catch (Exception e) {
            e.printStackTrace();
            supported = "0";
        } catch (Throwable e) {
            supported = "0";
        }
        OaidClient.supported = "1".equals(supported);
    }

    /**
     * Gets the current NetworkInfo through TimedExecutor, using a value callable built on the
     * application context. A mobile connection is mapped by subtype to the first i_2 value whose a
     * equals it, and falls back to NONE when none matches. Wi-Fi gives WIFI. No info, any other
     * type, or any exception gives NONE.
     */
    public static i_2 getNetworkType(Context context) {
        try {
            ConcurrentHashMap<?, ?> runningTasks = TimedExecutor.runningTasks;
            Context appCtx = context == null ? null : context.getApplicationContext();
            TimeUnit unit = TimeUnit.SECONDS;
            NetworkInfo info = (NetworkInfo) TimedExecutor.execute(2, 10L, unit, new SharedCallback(17),
                    new ContextValueCallable(appCtx, 2), false, 10L, unit, null, false);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                for (i_2 netWorkType : i_2.values()) {
                    if (netWorkType.a == subType) {
                        return netWorkType;
                    }
                }
                return i_2.NONE;
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return i_2.WIFI;
            } else {
                return i_2.NONE;
            }
        } catch (Exception e) {
            return i_2.NONE;
        }
    }

    @Override
    public void accept(Object o, Object o2) {
        RemoteServiceClient client = (CastServiceClient) o;
        com.google.android.gms.tasks.h taskCompletionSource = (com.google.android.gms.tasks.h) o2;
        CastApiInfo apiInfo = CastApiHolder.INFO;
        Context context = client.context;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        ComplianceOptions options = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (CastServiceProxy) client.getService();
        ApiMetadata metadata = new ApiMetadata(options);
        Parcel parcel = service.G0();
        k0_2.c(parcel, metadata);
        service.S0(parcel, 1);
        taskCompletionSource.b(null);
    }

    @Override
    public DefaultOptions build() {
        return new DefaultOptions();
    }

    @NonNull
    @Override
    public com.bumptech.glide.request.transition.c_2 c(@NonNull DataSource dataSource) {
        return com.bumptech.glide.request.transition.b_2.a;
    }

    @NonNull
    @Override
    public View createView(@NonNull Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        // -1 is 0xFFFFFFFF, which is opaque white.
        textView.setTextColor(-1);
        // The sp value is converted to pixels first and then set in COMPLEX_UNIT_PX, so the size
        // still follows the user's font scale without being scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context.getResources().getDisplayMetrics()));

        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, context.getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());
        textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        GradientDrawable drawable = new GradientDrawable();
        // Alpha 0xE6 is 230 of 255, so the black is about 90% opaque.
        drawable.setColor(0xE6000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.getResources().getDisplayMetrics()));
        textView.setBackground(drawable);
        textView.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics()));
        return textView;
    }

    @Override
    public void onEvent(int i, Object obj) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Copies the input into a request with bizType "1" and four bizData keys. A worker thread
     * sends it, and this thread polls the shared SqliteDriver.lastResult every 50 ms. A null input
     * returns null. Without a dataReportService no worker starts, and the result is whatever
     * lastResult already holds.
     */
    public DeviceReportOutput reportDeviceData(DeviceReportInput input) throws InterruptedException {
        DataReportRequest request = new DataReportRequest();
        if (input == null) {
            request = null;
        } else {
            request.os = input.os;
            request.rpcVersion = input.rpcVersion;
            request.bizType = "1";
            Map<String, String> map2 = new HashMap<String, String>();
            request.bizData = map2;
            request.bizData.put("apdid", input.apdid);
            request.bizData.put("apdidToken", input.apdidToken);
            request.bizData.put("umidToken", input.umidToken);
            request.bizData.put("dynamicKey", input.dynamicKey);

            request.deviceData = input.deviceData;
        }
        SqliteDriver reporter = dataReporter;
        DataReportResult result;
        if (request == null) {
            result = null;
        } else {
            if (reporter.dataReportService != null) {
                // Cleared before the worker starts, so the poll waits for this request's result
                // rather than an earlier one.
                SqliteDriver.lastResult = null;
                new Thread(new e_2(21, reporter, request, false)).start();
                // poll for the result posted by the worker thread
                for (int remaining = 300000; SqliteDriver.lastResult == null && remaining >= 0; remaining -= 50) {
                    Thread.sleep(50L);
                }
            }
            result = SqliteDriver.lastResult;
        }
        // These defaults only survive when a result exists. A null result replaces the whole
        // output with null.
        DeviceReportOutput ret = new DeviceReportOutput();
        ret.success = false;
        ret.resultCode = "";
        ret.apseDegrade = "";
        if (result == null) {
            ret = null;
        } else {
            ret.success = result.success;
            ret.resultCode = result.resultCode;
            Map<String, String> resultData = result.resultData;
            if (resultData != null) {
                ret.apdid = resultData.get("apdid");
                ret.apdidToken = resultData.get("apdidToken");
                ret.dynamicKey = resultData.get("dynamicKey");
                ret.timeInterval = resultData.get("timeInterval");
                ret.webrtcUrl = resultData.get("webrtcUrl");

                ret.extraInfo = "";
                // Only the first and third characters are used. For example, "1,0" gives
                // drmSwitchFirst "1" and drmSwitchThird "0", while "10" sets only drmSwitchFirst.
                String s = resultData.get("drmSwitch");
                if (AppUtils.isNotBlank(s)) {
                    if (s.length() >= 1) {
                        ret.drmSwitchFirst = "" + s.charAt(0);
                    }
                    if (s.length() >= 3) {
                        ret.drmSwitchThird = "" + s.charAt(2);
                    }
                }
                // apseDegrade stays "" unless the key is present. A present key with a null value
                // sets it to null.
                if (resultData.containsKey("apse_degrade")) {
                    ret.apseDegrade = resultData.get("apse_degrade");
                }
            }
        }
        return ret;
    }

    @Override
    public void log(@NonNull Level level, @NonNull String msg, @NonNull Throwable thrown) {
        System.out.println("[" + level + "]" + " " + msg);
        thrown.printStackTrace(System.out);
    }

    @Override
    public void log(@NonNull Level level, @NonNull String msg) {
        System.out.println("[" + level + "]" + " " + msg);
    }

    /**
     * Returns false at once for a blank message. A failure inside the service call is swallowed
     * and leaves the result false. A response such as {"success":true} returns true. A JSON error,
     * or a success value that is not a Boolean, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public boolean logCollect(String message) {
        try {
            SqliteDriver reporter = dataReporter;
            boolean blank = AppUtils.isBlank(message);
            boolean success = false;
            if (blank) {
                return false;
            }
            BugTrackMessageService service = reporter.bugTrackService;
            if (service != null) {
                String response = null;
                try {
                    response = service.logCollect(AppUtils.toPayload(message));
                } catch (Throwable e) {
                }
                if (!AppUtils.isBlank(response)) {
                    success = (Boolean) new JSONObject(response).get("success");
                }
            }
            return success;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws NameNotFoundException when the package is not installed. The signatures come from the
     * package info fetched with GET_SIGNATURES.
     */
    public Signature[] getSignatures(PackageManager pm, String pkg) throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    @Override
    public void requestOAID(@NonNull IdCallback listener) {
        listener.onError(new OAIDException("Unsupported"));
    }

    @NonNull
    public String formatStackElement(@NonNull StackTraceElement element) {
        StringBuilder builder = new StringBuilder();
        builder.append(element.getClassName()).append(".").append(element.getMethodName());
        if (element.isNativeMethod()) {
            builder.append("(Native Method)");
        } else if (element.getFileName() != null && element.getFileName().length() > 0) {
            builder.append("(").append(element.getFileName());
            // A negative line number means no line is known, so only the file name is printed.
            if (element.getLineNumber() >= 0) builder.append(":").append(element.getLineNumber());
            builder.append(")");
        } else {
            builder.append("(Unknown Source)");
        }
        return builder.toString();
    }

    @Override
    public Boolean isAccepted(@Nullable Object obj) {
        return obj instanceof String || obj == null;
    }

    @Override
    public void onResult(@NonNull Object obj) {

    }

    @Override
    public Object queryFrom(DateTimeAccessor temporal) {
        switch (this.type) {
            case 21:
                return (Chronology) temporal.query(this);
            default:

                ChronoField field = ChronoField.EPOCH_DAY;
                if (temporal.isSupported(field)) {
                    return LocalDate.ofEpochDay(temporal.getLong(field));
                }
                return null;

        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
