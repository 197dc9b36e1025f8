/*
 * Gathers standalone helpers for emoji font lookup, byte and bit manipulation, number formatting,
 * drawable handling and toasts, plus a base client factory. The helpers share no state, and no
 * helper here reads the companion's flags or key. findEmojiFontProvider walks the installed
 * content providers, builds a FontRequest from the first system one and wraps it for emoji
 * loading. Subclasses must override the ClientConnectionCallbacks overload of createClient,
 * because the other overload forwards to it and the base version throws.
 */
package app.emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.emoji2.text.x_2
import androidx.emoji2.text.y_2
import app.client.ClientConnectionCallbacks
import app.util.CommonUtils
import com.google.android.gms.common.api.d_2
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.j_2
import com.hjq.toast.Toaster
import drawable.WrappingDrawable
import na.c_2
import oaid.vms.OaidClient
import support.TaggedHolder
import java.util.Collections
import kotlin.math.max
import kotlin.math.pow

abstract class EmojiFontSupport {

    companion object {
        var emojiProvider: AdIdSource? = null
        var initialized = false
        var ready = false
        var publicKey =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

        // Packs the value into the high 32 bits, low 32 bits are zero
        fun Int.toLong2(): Long = (this.toLong() shl 32) or (0L and 0xffffffffL)

        /**
         * Returns true when size bytes starting at i in this array equal those starting at j in
         * other, and is called as a[i, other, j, size]. An index past either end throws.
         */
        operator fun ByteArray.get(i: Int, other: ByteArray, j: Int, size: Int): Boolean {
            for (k in 0 until size) {
                if (this[k + i] != other[k + j]) {
                    return false
                }
            }
            return true
        }

        /**
         * A null id is rejected with IllegalArgumentException. Otherwise the id is wrapped in a
         * TaggedHolder and the build is delegated to TaggedHolder.
         */
        fun buildCastCategory(str: String?): String {
            if (str == null) {
                throw IllegalArgumentException("applicationId cannot be null")
            }
            return TaggedHolder.buildCastCategory(TaggedHolder(str, null, 27))
        }

        /**
         * Passes the message, and whether the caller runs on the main looper's thread, to c_2.h.
         */
        fun check() {
            c_2.h(
                "Not in application's main thread",
                Looper.getMainLooper().thread === Thread.currentThread()
            )
        }

        /**
         * The bitwise or is negative exactly when either operand is negative. Example: size=10,
         * offset=4, byteCount=7 gives 10-4=6 < 7, so it throws.
         */
        fun getCommittedAttributionInfo(size: Long, offset: Long, byteCount: Long) {
            val bitCount = offset or byteCount
            if (bitCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        fun findEmojiFontProvider(context: Context): y_2? {
            val provider = if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.c_2(5) else OaidClient(5)
            val packageManager = context.packageManager
            c_2.g(packageManager, "Package manager required to locate emoji font provider")
            // Lists the providers that answer the emoji font action. Only the first one whose app
            // carries FLAG_SYSTEM is used.
            val providers =
                packageManager.queryIntentContentProviders(
                    Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0
                )
            var currentInfo: ProviderInfo? = null
            for (resolveInfo in providers) {
                val info = resolveInfo.providerInfo ?: continue
                if (info.applicationInfo != null &&
                    (info.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    currentInfo = info
                    break
                }
            }
            // Signing signatures come from the helper chosen by SDK level. A missing package is
            // logged and yields null instead of throwing, so the function returns null.
            val provider2 = currentInfo?.let {
                try {
                    FontRequest(
                        it.authority, it.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(provider.getSigningSignatures(
                            packageManager, it.packageName
                        ).map { signature -> signature.toByteArray() }))
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            }
            return provider2?.let { y_2(x_2(context, it)) }
        }

        /**
         * Swaps byte order, so 0x11223344 becomes 0x44332211, with each mask moving one byte to
         * its mirrored position.
         */
        fun Int.reverseEndianness(): Int {
            return ((0xFF and this) shl 24) or ((0xFF000000.toInt() and this) ushr 24) or
                    ((0x00FF0000 and this) ushr 8) or ((0x0000FF00 and this) shl 8)
        }

        /**
         * Does the same swap for 64 bits. The inverted mask isolates the top byte, which ushr 56
         * moves to the bottom without sign fill.
         */
        fun Long.reverseEndianness(): Long {
            return ((this and 0xffL) shl 56) or
                    ((0xffffffffffffffL.inv() and this) ushr 56) or
                    ((0xff000000000000L and this) ushr 40) or
                    ((0xff0000000000L and this) ushr 24) or
                    ((0xff00000000L and this) ushr 8) or
                    ((0xff000000L and this) shl 8) or
                    ((0xff0000L and this) shl 24) or
                    ((0xff00L and this) shl 40)
        }

        fun applyTint(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        fun debugToast(msg: String) {
            if (Toaster.isInit()) Toaster.debugShow(msg)
        }


        /**
         * Shows the text as a toast through CommonUtils and writes nothing to the log.
         */
        fun logE(text: CharSequence) {
            CommonUtils.showToast(text)
        }

        /**
         * Maps each of the eight 4-bit groups, most significant first, through table x, then drops
         * leading '0' characters. Negative inputs use all eight groups of their two's-complement
         * bits.
         */
        fun access(value: Int): String {
            if (value == 0) {
                return "0"
            }
            val x = okio.internal.b_2.a
            val a1 = x[(value shr 28) and 0xf]
            val a2 = x[(value shr 24) and 0xf]
            val a3 = x[(value shr 20) and 0xf]
            val a4 = x[(value shr 16) and 0xf]
            val a5 = x[(value shr 12) and 0xf]
            val a6 = x[(value shr 8) and 0xf]
            val a7 = x[(value shr 4) and 0xf]
            val a8 = x[value and 0xf]
            val charArray = charArrayOf(a1, a2, a3, a4, a5, a6, a7, a8)
            // When every character is '0', n is 8 and the result is empty.
            val n = charArray.indexOfFirst { it != '0' }.takeIf { it != -1 } ?: 8
            return String(charArray, n, 8 - n)
        }

        fun formatFloat(number: Float): String {
            return when {
                number.isNaN() -> "NaN"
                number.isInfinite() -> if (number < 0) "-Infinity" else "Infinity"
                else -> {
                    // digits is always 1, so values round half-up to one decimal: 2.36 scales to
                    // 23.6, truncates to 23 and rounds up to 2.4. Negatives round away from zero
                    // the same way, so -2.36 truncates to -23 and rounds down to -2.4.
                    val digits = max(1, 0)
                    val pow = 10.0F.pow(digits)
                    val scaled = number * pow
                    val truncated = scaled.toInt()
                    val result = (if (scaled - truncated >= 0.5F) truncated + 1 else if (truncated - scaled >= 0.5F) truncated - 1 else truncated) / pow
                    if (digits > 0) result.toString() else result.toInt().toString()
                }
            }
        }

        /**
         * Unwraps only one layer, and null or non-wrapping drawables pass through unchanged.
         */
        fun decomposeDrawable(original: Drawable?): Drawable? {
            return if (original is WrappingDrawable) {
                original.unwrap()
            } else {
                original
            }
        }

    }

    /**
     * The base version always throws, so subclasses must supply the real client here.
     */
    open fun createClient(
        context: Context,
        callbackLooper: Looper,
        clientSettings: com.google.android.material.datepicker.c_2,
        apiProvider: Any?,
        connectionCallbacks: ClientConnectionCallbacks,
        onConnectionFailedListener: ClientConnectionCallbacks
    ): d_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Forwards by casting both listeners to ClientConnectionCallbacks, so arguments that don't
     * implement it fail with ClassCastException.
     */
    open fun createClient(
        context: Context,
        callbackLooper: Looper,
        clientSettings: com.google.android.material.datepicker.c_2,
        apiProvider: Any?,
        connectionCallbacks: i_2,
        onConnectionFailedListener: j_2
    ): d_2 {
        return createClient(
            context, callbackLooper, clientSettings, apiProvider,
            connectionCallbacks as ClientConnectionCallbacks,
            onConnectionFailedListener as ClientConnectionCallbacks
        )
    }
}
