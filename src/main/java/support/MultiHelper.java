/*
 * Many unrelated callback implementations live in one class, and the final kind field picks the
 * branch in the methods that several interfaces share: create, getOpenId and parseTemporal. The
 * int constructor accepts any kind, the z0_2 constructor fixes kind at 1 and the no-argument
 * constructor fixes it at 4, so only the int constructor can reach kinds 8, 21 or 23. Two static
 * helpers delete emoji spans around the cursor and map java.util.logging levels to Android log
 * priorities, and both log overloads use that mapping. The other methods bridge a Cast service
 * call, profile-installer result logging, MD5 file naming and weak registration of cast menu
 * items.
 */
package support;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.camera.core.impl.CameraCaptureMetaData$FlashState;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.z0_2;
import androidx.emoji2.text.f0_2;
import androidx.emoji2.text.m_2;
import androidx.emoji2.text.v_2;

import api.BaseClient;
import cache.IdCache;
import castapi.CastClient;
import castapi.CastLog;
import castapi.CastService;
import castbutton.CastButtonRegistry;
import castframework.CastInternals;
import app.client.Acceptor;

import com.bumptech.glide.load.engine.e0_2;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.y1_2;
import com.google.android.gms.internal.cast.zzpb;
import com.google.android.gms.tasks.OnSuccessListener;

import factory.InstanceFactory;
import filter.ObjectFilter;
import app.emoji.AdIdSource;
import idstore.CachedId;
import input.BatchEditor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.logging.Level;

import lookup.QueryResult;
import naming.FileNameGenerator;
import oaid.IdentifierManager;
import openid.AdapterHelper;

import org.greenrobot.eventbus.Logger;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoField;

import pool.ObjectFactory;
import profile.InstallCallback;
import temporal.TemporalAccessor;
import temporal.TemporalQuery;
import temporal.TemporalResult;
import unnamed.StringHelper;
import app.util5.CommonUtils;

public final class MultiHelper implements l_2, m_2, ObjectFilter, IdCache, com.bumptech.glide.load.i_2, ObjectFactory, InstanceFactory, Logger, FileNameGenerator, InstallCallback, Acceptor, OnSuccessListener, TemporalQuery, AdIdSource {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    public MultiHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean accepts(Object obj) {
        // Accepts null as well as any NetworkInfo instance and rejects every other object.
        return obj instanceof NetworkInfo || obj == null;
    }

    @Override
    public CameraCaptureMetaData$FlashState c() {
        // Reports UNKNOWN on every call, with no camera state consulted.
        return CameraCaptureMetaData$FlashState.UNKNOWN;
    }

    public MultiHelper(z0_2 quirks) {
        // Kind is fixed at 1, so create returns an e0_2 and getOpenId and parseTemporal take their
        // default branches.
        this.kind = 1;
        androidx.camera.camera2.internal.compat.quirk.g_2 quirk = (androidx.camera.camera2.internal.compat.quirk.g_2) quirks.d(androidx.camera.camera2.internal.compat.quirk.g_2.class);
    }

    @Override
    public void b(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public Object create() {
        // Kind 8 returns a fresh empty ArrayList on every call. Every other kind, including 1 and
        // 4 from the fixed constructors, returns a new e0_2.
        switch (this.kind) {
            case 8:
                return new ArrayList<>();
            default:
                return new e0_2();
        }
    }

    public MultiHelper() {
        // Kind is fixed at 4, so this instance also gets the default branches of create, getOpenId
        // and parseTemporal.
        this.kind = 4;
        new v_2();
    }

    // Deletes whole emoji spans touched by a surrounding-text deletion around a collapsed selection.
    public static boolean deleteInputSpans(BatchEditor editor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // The method needs a non-null editable and non-negative counts. If any of these fails, it
        // returns false without editing the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A missing selection (-1 from Selection) or a non-empty range returns false, so
            // deletion happens only from a single cursor position.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Step back by code points; a broken surrogate pair makes the start invalid (-1).
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // The backward walk starts only from a cursor inside the text. Otherwise
                        // control falls out of the block and reaches the -1 assignment below.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            invalidStart: while (true) {
                                // The flag is reset on each outer pass, so every code point starts
                                // with no half-read pair.
                                boolean awaitingHigh = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Stepping past index 0 with no pair half read clamps the
                                    // start to 0. This means asking for more code points than
                                    // exist is allowed.
                                    if (--selectionStart < 0) {
                                        if (awaitingHigh) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // Example: the cursor is at 4 and indices 2 and 3 form a pair,
                                    // with beforeLength 1. Index 3 is a low surrogate and sets
                                    // awaitingHigh. Index 2 is a high surrogate and uses up the
                                    // one code point, so the start becomes 2 and the pair is
                                    // removed whole.
                                    if (awaitingHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // Seen first when walking back, a high surrogate has no low
                                    // half after it, so the pair is broken.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    awaitingHigh = true;
                                }
                            }
                        }
                        // Only the invalid-start breaks or a failed precondition reach this line;
                        // the labeled breaks to findStart skip it.
                        selectionStart = -1;
                    }
                    // Step forward by code points; a broken surrogate pair makes the end invalid (-1).
                    int remainingAfter = Math.max(afterLength, 0);
                    // The end starts at the text length, so running off the end of the text leaves
                    // it there.
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean awaitingLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // All requested code points are consumed, and the end is
                                        // the index just past the last one.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the end of the text with a pair half read is
                                    // invalid. Otherwise the end stays at the text length.
                                    if (selectionEnd >= end) {
                                        if (awaitingLow) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (awaitingLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate is taken provisionally and must be followed
                                    // by a low one.
                                    selectionEnd++;
                                    awaitingLow = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // A broken pair on either side aborts the whole deletion.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In this mode the counts are UTF-16 chars, clamped to the text, and no
                    // surrogate check is made.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only f0_2 spans overlapping the range matter. With none, false is returned and
                // the text is left untouched.
                f0_2[] spans = editable.getSpans(selectionStart, end, f0_2.class);
                if (spans != null && spans.length > 0) {
                    for (f0_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range widens to cover every such span completely. A span only partly
                        // inside is deleted whole, together with all plain text in the range; for
                        // example, range 5..6 and a span at 3..7 give 3..7.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The range is clamped again in case a span position lies outside the current
                    // text.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // Begin and end wrap the delete so that the editor receives it as a single
                    // batch edit.
                    editor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    public static int toAndroidLogLevel(Level level) {
        // The mapping uses thresholds: below 500 gives 2, below 800 gives 3, below 900 gives 4,
        // below 1000 gives 5, and anything else gives 6. For the standard FINE (500), INFO (800),
        // WARNING (900) and SEVERE (1000) levels this yields Android's DEBUG, INFO, WARN and
        // ERROR. Tracing WARNING: it is not below 800, not below 900, but below 1000, so the
        // result is 5.
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The arguments are cast to the Cast client and a task completion.
        BaseClient baseClient = (CastClient) obj;
        com.google.android.gms.tasks.h completion = (com.google.android.gms.tasks.h) obj2;
        CastLog logger = CastInternals.LOGGER;
        Context context = baseClient.context;
        Parcelable.Creator<ComplianceOptions> creator = ComplianceOptions.CREATOR;
        // ComplianceOptions is built from the fixed arguments -1, -1, 0 and true, wrapped in
        // ApiMetadata, and written into a parcel from the service before S0 sends it.
        ComplianceOptions options = new ComplianceOptions(-1, -1, 0, true);
        com.google.android.gms.internal.cast.a_2 service = (CastService) baseClient.getService();
        ApiMetadata metadata = new ApiMetadata(options);
        Parcel parcel = service.G0();
        k0_2.c(parcel, metadata);
        service.S0(parcel, 19);
        // The completion is set only after S0 returns. If S0 throws, it is never given a value
        // here.
        completion.b(Boolean.TRUE);
    }

    @Override
    public String getOpenId(Context context) {
        String openId = null;
        // Kind 23 reads an id from a content provider and keeps a cache. Any other kind calls the
        // method stored in IdentifierManager by reflection. Both branches return null when no id
        // is obtained.
        switch (this.kind) {
            case 23:
                if (context != null) {
                    Context application;
                    try {
                        // The reflected method is looked up once and kept in a static field of
                        // CommonUtils, so later calls reuse it. It is static, so it is invoked
                        // with no receiver to get the running Application.
                        if (CommonUtils.cloudUuidMethod == null) {
                            Class<?> cls = Class.forName("android.app.ActivityThread");
                            CommonUtils.cloudUuidMethod = cls.getMethod("currentApplication", null);
                            CommonUtils.cloudUuidMethod.setAccessible(true);
                        }
                        application = (Context) CommonUtils.cloudUuidMethod.invoke(null, null);
                    } catch (Exception e) {
                        Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                        application = null;
                    }
                    // If there is no application or the adapter does not report support, openId
                    // stays null.
                    if (application != null ? AdapterHelper.getInstance().isSupported(application, false) : false) {
                        AdapterHelper helper = AdapterHelper.getInstance();
                        Context applicationContext = context.getApplicationContext();
                        CachedId cachedId = (CachedId) helper.cachedId;
                        // A cached value that has not expired is returned without querying the
                        // provider.
                        if (cachedId.expireTime > System.currentTimeMillis()) {
                            openId = cachedId.value;
                        } else if (helper.isSupported(applicationContext, true)) {
                            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            Cursor cursor = null;
                            try {
                                // The cached id's type is passed as the only selection argument.
                                cursor = applicationContext.getContentResolver().query(uri, null, null, new String[]{cachedId.type}, null);
                                if (cursor != null) {
                                    QueryResult result = AdapterHelper.parseResult(cursor);
                                    openId = (String) result.value;
                                    // The cache is updated before the result code is checked, so
                                    // it holds this value and expiry even when the code is not
                                    // 1000.
                                    cachedId.value = openId;
                                    cachedId.expireTime = result.expireTime;
                                    if (result.code != 1000) {
                                        // A code other than 1000 calls reset on the helper for the
                                        // application context.
                                        helper.reset(applicationContext);
                                        if (!helper.isSupported(applicationContext, false)) {
                                            "not support, forceQuery isSupported: ".concat(String.valueOf(helper.isSupported(applicationContext, true)));
                                        }
                                    }
                                } else if (helper.isSupported(applicationContext, false)) {
                                    "forceQuery isSupported : ".concat(String.valueOf(helper.isSupported(applicationContext, true)));
                                }
                            } catch (Exception e) {
                                // Query failures are swallowed, and openId keeps whatever it held
                                // when the exception was thrown.
                                e.getMessage();
                            } finally {
                                // Once the cursor is opened, it is closed on every path.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                return openId;
            default:
                // A context and both static references must be present. Otherwise null is returned
                // without logging.
                if (context != null && IdentifierManager.providerClass != null && IdentifierManager.idProvider != null) {
                    Method method = IdentifierManager.getIdMethod;
                    Object provider = IdentifierManager.idProvider;
                    if (provider != null && method != null) {
                        try {
                            // A non-String result throws ClassCastException, and the catch logs it
                            // like any other invocation failure.
                            Object result = method.invoke(provider, context);
                            if (result != null) {
                                openId = (String) result;
                            }
                        } catch (Exception e) {
                            Log.e("IdentifierManager", "invoke exception!", e);
                        }
                    }
                }
                return openId;
        }
    }

    @Override
    public Object parseTemporal(TemporalAccessor accessor) {
        // Kind 21 passes this same object to the accessor as the query and casts the result to
        // TemporalResult. Other kinds build a LocalTime through LocalTime.O from NANO_OF_DAY, or
        // return null when the accessor lacks that field.
        switch (this.kind) {
            case 21:
                return (TemporalResult) accessor.query(this);
            default:
                ChronoField chronoField = ChronoField.NANO_OF_DAY;
                return accessor.isSupported(chronoField) ? LocalTime.O(accessor.getLong(chronoField)) : null;
        }
    }

    @Override
    public f0_2 i(androidx.emoji2.text.e0_2 glyph) {
        // Each call wraps the glyph in a new f0_2 span.
        return new f0_2(glyph);
    }

    @Override
    public String hashFileName(String url) {
        String hash;
        int lastDot = url.lastIndexOf(46);
        int lastSlash = url.lastIndexOf(47);
        String extension = "";
        // An extension is kept only when lastDot lies after lastSlash and at most four characters
        // follow it. With length 10 and lastDot 5, 11 > 10 keeps four characters; with lastDot 4,
        // 10 is not greater, so there is no extension.
        if (lastDot != -1 && lastDot > lastSlash && lastDot + 6 > url.length()) {
            extension = url.substring(lastDot + 1);
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so a given URL produces the same hash
            // only under the same charset.
            messageDigest.update(url.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte value : digest) {
                // Each digest byte becomes two lowercase hex digits, negative bytes included,
                // which gives 32 characters for the 16-byte MD5.
                builder.append(String.format("%02x", Byte.valueOf(value)));
            }
            hash = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rewrapped as an unchecked one, so callers never have to
            // handle it.
            throw new IllegalStateException(e);
        }
        // With no extension the name is the bare hash. Otherwise StringHelper.concat joins the
        // hash, the separator and the extension.
        return TextUtils.isEmpty(extension) ? hash : StringHelper.concat(hash, ".", extension);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // Level.OFF is skipped. Its intValue is the largest int, which toAndroidLogLevel would
        // otherwise map to 6.
        if (level != Level.OFF) {
            int androidLogLevel = toAndroidLogLevel(level);
            // The builder that c_2.q returns for the message and newline gets the stack trace
            // appended, and everything goes out as one entry tagged EventBus.
            StringBuilder builder = androidx.compose.material3.c_2.q(message, "\n");
            builder.append(Log.getStackTraceString(throwable));
            Log.println(androidLogLevel, "EventBus", builder.toString());
        }
    }

    @Override
    public CachedId get(String key) {
        return null;
    }

    @Override
    public void log(Level level, String message) {
        // This overload uses the same level mapping and tag as the three-argument one, without a
        // stack trace.
        if (level != Level.OFF) {
            Log.println(toAndroidLogLevel(level), "EventBus", message);
        }
    }

    @Override
    public void store(String key, CachedId value) {
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logResult(int code, Object data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors and need data to be a Throwable or null, otherwise
        // the cast throws. All other codes go to debug, and unknown codes log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The argument must be a MenuItem.
        MenuItem item = (MenuItem) obj;
        // The item is added while holding CastButtonRegistry.lock. The list keeps it only through
        // a WeakReference, so registration does not keep the item alive.
        synchronized (CastButtonRegistry.lock) {
            CastButtonRegistry.menuItems.add(new WeakReference(item));
        }
        // CAST_DEFAULT_MEDIA_ROUTER_DIALOG is passed to y1_2.a after the item is stored.
        y1_2.a(zzpb.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
    }
}
