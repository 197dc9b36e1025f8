/*
 * Holds one value of a kind-dependent type and forwards many interface methods to it, so one class
 * can serve as several different callbacks and adapters. Each constructor fixes kind and fills
 * value, and each overridden method casts value to the one type it expects. The companion adds
 * device-info helpers (permission check, free storage, CPU name, boot time, network type) and a
 * path-data parser. parsePath takes a wrapper whose value is a FloatArray and reuses it as its
 * argument buffer. It finds command letters, reads numbers with a hand-written float reader, and
 * emits one node per argument group.
 */
package app.pathparse

import app.client.ClientEntry
import app.client.IdentityKey
import app.callbacks.MultiCallbackAdapter
import app.compat.CompatHelper
import support.TaggedHolder
import compose.tooling.ComposeStableMarker
import hooks.Hook
import checks.StateChecks
import errors.IndexErrors
import packing.SizePacking
import geometry.SizeBits
import geometry.OffsetBits
import holders.ValueHolder
import function.ValueFunction
import pointerinput.PointerBatch

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.StatFs
import android.os.SystemClock
import android.view.MenuItem

import androidx.appcompat.app.e1_2
import androidx.appcompat.widget.i2_2
import androidx.camera.camera2.internal.compat.quirk.n_2
import androidx.camera.core.impl.z0_2
import androidx.collection.o_2
import androidx.collection.w_2
import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.y_2
import androidx.compose.runtime.c0_2
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.drawscope.h
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.graphics.t1
import androidx.compose.ui.graphics.vector.i_2
import androidx.compose.ui.graphics.vector.m_2
import androidx.compose.ui.graphics.vector.q_2
import androidx.compose.ui.graphics.vector.s_2
import androidx.compose.ui.graphics.vector.t_2
import androidx.compose.ui.graphics.vector.u_2
import androidx.compose.ui.graphics.vector.v_2
import androidx.compose.ui.graphics.vector.x_2
import androidx.compose.ui.graphics.vector.z_2
import androidx.compose.ui.input.pointer.f_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.platform.AndroidComposeView

import com.bumptech.glide.j_2
import com.google.common.util.concurrent.m1_2
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.util.FileUtils
import com.yt.aispeed.data.entity.MyAspectRatio
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity

import java.io.BufferedReader
import java.io.FileReader
import java.io.Reader
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Whether a method works depends on value's runtime type, because each method casts value to one
 * type. A wrapper built for one kind therefore throws from methods meant for another. h and get
 * also branch on kind.
 */
class TypedWrapper : ComposeStableMarker, i2_2, androidx.core.view.d_2, Hook,
    androidx.camera.core.impl.utils.futures.a_2<Any?, Any?>, androidx.camera.core.impl.utils.futures.c_2<Any?>,
    l_2<androidx.compose.animation.core.k_2>, o0_2, g0_2, h, androidx.compose.ui.text.font.g_2,
    BitmapCropCallback {

    /**
     * Set once by each constructor. h reads it to tell kind 8 from the rest, and get reads it to
     * tell kind 12 from the rest.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because parsePath swaps in a larger FloatArray when its buffer fills. Callers that
     * keep the wrapper therefore see the grown array on their next call.
     */
    @JvmField
    var value: Any? = null

    /**
     * Sets kind only and leaves value null. EMPTY uses this with kind 0.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    /**
     * Always kind 2, with the entry as value.
     */
    constructor(entry: ClientEntry, key: IdentityKey) {
        kind = 2
        value = entry
    }

    /**
     * The caller must pick a kind that matches the type of value, because later casts and the kind
     * branches in h and get rely on that pairing.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(options: j_2) {
        kind = 29
        // The HashMap copy is taken before wrapping. Later edits to options.a therefore do not
        // show through, and the wrapper itself rejects writes.
        value = Collections.unmodifiableMap(HashMap(options.a))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 21 starts with 16 empty slots, and kind 26 starts with an empty reference. Any kind
        // not listed here takes the lookup result from quirk.k_2.a.d cast to n_2?, which may be
        // null.
        value = when (kind) {
            12 -> y_2(0.01f)
            21 -> androidx.compose.runtime.collection.e_2(arrayOfNulls<f_2>(16))
            22 -> o_2(null)
            // On SDK 28 or later the value is a MultiCallbackAdapter; on older devices it is
            // CompatHelper(4).
            23 -> if (Build.VERSION.SDK_INT >= 28) {
                MultiCallbackAdapter()
            } else {
                CompatHelper(4)
            }
            26 -> AtomicReference<Any?>(null)
            else -> androidx.camera.camera2.internal.compat.quirk.k_2.a.d(n_2::class.java) as n_2?
        }
    }

    constructor(quirks: z0_2) {
        kind = 5
        // Always kind 5. value gets the a field of the quirk when quirks.d finds one, and null
        // otherwise.
        val quirk = quirks.d(androidx.camera.camera2.internal.compat.quirk.a_2::class.java)
                as androidx.camera.camera2.internal.compat.quirk.a_2?
        value = quirk?.a
    }

    constructor(values: LongArray?) {
        // Always kind 18. A null array yields an empty w_2(16); otherwise every value is inserted
        // into a list sized to the array.
        kind = 18
        val list: w_2
        if (values != null) {
            // A copy is taken so that later changes to the caller's array cannot reach the list.
            val copy = values.copyOf()
            list = w_2(copy.size)
            val index = list.b
            // Insertion starts at position list.b; a negative position throws.
            if (index < 0) {
                IndexErrors.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + index
                val content = list.a
                // Growth picks the larger of the required length and 1.5 times the old length. For
                // example, old 4 and required 10 gives 10, while old 20 and required 22 gives 30.
                if (content.size < required) {
                    list.a = content.copyOf(maxOf(required, content.size * 3 / 2))
                }
                val grown = list.a
                val size = list.b
                if (index != size) {
                    grown.copyInto(grown, copy.size + index, index, size)
                }
                // The copied values fill the gap at index, and list.b then grows by the number
                // inserted.
                copy.copyInto(grown, index, 0, copy.size)
                list.b += copy.size
            }
        } else {
            list = w_2(16)
        }
        value = list
    }

    constructor(vector: androidx.compose.animation.core.k_2?) {
        kind = 14
        // A null vector falls back to TypedWrapper(12), which is itself an l_2 whose get returns
        // the same y_2(0.01f) for every index. Either spec is wrapped in camera.lifecycle.f_2, and
        // a, c, g, i and k forward to that wrapper.
        val spec: l_2<androidx.compose.animation.core.k_2> = if (vector != null) z0_2(vector) else TypedWrapper(12)
        value = androidx.camera.lifecycle.f_2(spec)
    }

    companion object {
        /**
         * A shared kind-0 instance with a null value. Any method that casts value throws on it.
         */
        @JvmField
        val EMPTY = TypedWrapper(0, false)

        /** True when the app does not hold the given permission. */
        @JvmStatic
        fun isPermissionDenied(context: Context, permission: String): Boolean {
            // A result of 0 means granted. Every other code, including the one for an unknown
            // permission, counts as denied here.
            return context.packageManager.checkPermission(permission, context.packageName) != 0
        }

        @JvmStatic
        fun getFreeStorageSize(): String {
            // size stays 0 when StatFs or its getters throw. Converting blockSize to Long first
            // makes the multiply 64-bit, so 4096 × 1,000,000 blocks gives 4,096,000,000 instead of
            // overflowing an Int.
            var size = 0L
            try {
                val fs = StatFs("/sdcard")
                size = fs.blockSize.toLong() * fs.availableBlocks
            } catch (e: Throwable) {
            }
            // The byte count goes to com.tencent.mm.opensdk.channel.a_2.e with an empty second
            // argument, and its string is returned unchanged.
            return com.tencent.mm.opensdk.channel.a_2.e(size, "")
        }

        /** Value of the first line of /proc/cpuinfo, or an empty string. */
        @JvmStatic
        fun getCpuName(): String {
            // Both readers are declared outside the try so that the catch block can still close
            // whichever one was opened.
            var reader: Reader? = null
            var bufferedReader: BufferedReader? = null
            try {
                reader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(reader)
                // Only the first line is read. It is split at the first colon followed by
                // whitespace, with limit 2, so "Hardware : Foo: Bar" yields "Foo: Bar".
                val parts = bufferedReader.readLine().split(Regex(":\\s+"), 2)
                if (parts.size > 1) {
                    val name = parts[1]
                    try {
                        reader.close()
                    } catch (e: Throwable) {
                    }
                    try {
                        bufferedReader.close()
                    } catch (e: Throwable) {
                    }
                    return name
                }
                // A first line without such a colon falls through here, and the method ends by
                // returning "".
                try {
                    reader.close()
                } catch (e: Throwable) {
                }
            } catch (e: Throwable) {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e2: Throwable) {
                    }
                }
                // Any exception, including one from a missing first line, lands in this catch
                // block. "" comes back at once only if the BufferedReader was never created;
                // otherwise it is closed below first.
                if (bufferedReader == null) {
                    return ""
                }
            }
            try {
                bufferedReader?.close()
            } catch (e: Throwable) {
            }
            return ""
        }

        /** Boot time in milliseconds, rounded down to whole seconds. */
        @JvmStatic
        fun getBootTime(): String {
            var bootTime = ""
            try {
                // Wall-clock time minus time since boot gives the boot instant. Subtracting millis
                // % 1000 drops the sub-second part, so 12345 becomes "12000".
                val millis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                bootTime = "" + (millis - millis % 1000L)
            } catch (e: Throwable) {
            }
            return bootTime
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // A missing ACCESS_NETWORK_STATE permission gives an empty string. No active network,
            // an unlisted type or any exception gives null instead.
            if (isPermissionDenied(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return ""
            }
            try {
                val activeNetworkInfo: NetworkInfo? =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo == null) {
                    return null
                }
                // Type 1 returns "WIFI", and type 0 is classified by subtype below. Every other
                // type falls through to null.
                if (activeNetworkInfo.type == 1) {
                    return "WIFI"
                }
                if (activeNetworkInfo.type == 0) {
                    val subtype = activeNetworkInfo.subtype
                    // Subtypes 4, 1, 2, 7 and 11 give "2G"; 3, 5, 6, 8, 9, 10, 12, 14 and 15 give
                    // "3G"; 13 gives "4G". Any other subtype gives "UNKNOW".
                    if (subtype != 4 && subtype != 1 && subtype != 2 && subtype != 7 && subtype != 11) {
                        if (subtype != 3 && subtype != 5 && subtype != 6 && subtype != 8 && subtype != 9
                            && subtype != 10 && subtype != 12 && subtype != 14 && subtype != 15
                        ) {
                            if (subtype == 13) {
                                return "4G"
                            }
                            return "UNKNOW"
                        }
                        return "3G"
                    }
                    return "2G"
                }
            } catch (e: Throwable) {
            }
            return null
        }

        /**
         * Parses SVG path data into path nodes. The float buffer held by [buffer]
         * is reused for the arguments and grown when needed.
         */
        @JvmStatic
        fun parsePath(buffer: TypedWrapper, pathData: String): ArrayList<Any> {
            // Precondition: buffer.value must already be a FloatArray of length at least 1,
            // because the first number is stored at index 0 before any growth check.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var index = 0
            // Leading and trailing characters at or below ' ' are trimmed by moving index and end,
            // without copying the string. All later scans stop at end.
            while (index < end && pathData[index] <= ' ') {
                index++
            }
            while (end > index && pathData[end - 1] <= ' ') {
                end--
            }
            // count is the number of arguments read for the current command. It is reset for every
            // command except z/Z, which never reads it.
            var count = 0
            while (index < end) {
                var cursor: Int
                var command: Char
                // skip to the next command letter; 'e' belongs to numbers
                do {
                    cursor = index + 1
                    command = pathData[index]
                    val lower = command.code or 0x20
                    // (lower − 'z') × (lower − 'a') is at most 0 only when lower lies between 'a'
                    // and 'z' inclusive. OR-ing 0x20 folds upper case into the same test. Any
                    // other character, including digits before the first command, is skipped.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // When no letter appears before end, a NUL command marks the search as empty.
                    // cursor then equals end, so the outer loop stops after the assignment at the
                    // bottom.
                    if (cursor >= end) {
                        command = '\u0000'
                        break
                    }
                    index = cursor
                } while (true)
                if (command != '\u0000') {
                    // z and Z take no numbers, so argument parsing is skipped and cursor stays
                    // just past the letter.
                    if ((command.code or 0x20) != 'z'.code) {
                        count = 0
                        while (true) {
                            if (cursor < end && pathData[cursor] <= ' ') {
                                cursor++
                                continue
                            }
                            // countBefore is kept so that a NaN result leaves count unchanged.
                            val countBefore = count
                            val start = cursor
                            // end position in the upper 32 bits, float bits in the lower 32 bits
                            val packed: Long = run parse@{
                                // NaN is the "no number here" result, and the position packed
                                // beside it tells the caller where scanning stopped.
                                if (start == end) {
                                    return@parse (start.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var ch = pathData[start]
                                val negative = ch == '-'
                                var digitsStart: Int
                                // A '-' must be followed by a digit or '.'. Otherwise NaN is
                                // returned with the position just past the sign.
                                if (negative) {
                                    digitsStart = start + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    ch = pathData[digitsStart]
                                    if ((ch - '0') !in 0..9 && ch != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    digitsStart = start
                                }
                                val textLength = pathData.length
                                var signBits = 0L
                                var intEnd = digitsStart
                                var mantissa = 0L
                                while (intEnd != end) {
                                    val digit = ch - '0'
                                    if (digit !in 0..9) {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    ch = if (++intEnd < textLength) pathData[intEnd] else '\u0000'
                                }
                                // digitCount first counts integer digits, including leading zeros.
                                // Fraction digits are added after the fraction is read.
                                var digitCount = intEnd - digitsStart
                                var fracEnd: Int
                                val fracStart: Int
                                var exponent: Int
                                if (intEnd != end && ch == '.') {
                                    fracStart = intEnd + 1
                                    fracEnd = fracStart
                                    // four fraction digits at once, packed as 16-bit chars
                                    while (end - fracEnd >= 4) {
                                        val chunk = pathData[fracEnd].code.toLong() or
                                                (pathData[fracEnd + 1].code.toLong() shl 16) or
                                                (pathData[fracEnd + 2].code.toLong() shl 32) or
                                                (pathData[fracEnd + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or shifted) and
                                                        0x7f007f007f007fL.inv()) != 0L
                                            ) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        // A negative result means the four characters failed the
                                        // combined digit test. The remaining fraction digits,
                                        // including any tail shorter than four, are then read one
                                        // at a time below.
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        // Multiplying by 10000 and adding the four-digit value
                                        // gives the same mantissa as four single-digit steps.
                                        mantissa = mantissa * 10000L + fourDigits
                                        fracEnd += 4
                                    }
                                    var fracChar = if (fracEnd < textLength) pathData[fracEnd] else '\u0000'
                                    while (fracEnd != end) {
                                        val digit = fracChar - '0'
                                        if (digit !in 0..9) {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        fracChar = if (++fracEnd < textLength) pathData[fracEnd] else '\u0000'
                                    }
                                    // For "12.5", the mantissa is 125, the exponent is −1 (one
                                    // fraction digit) and digitCount becomes 2 + 1 = 3.
                                    exponent = fracStart - fracEnd
                                    digitCount -= exponent
                                    ch = fracChar
                                } else {
                                    fracEnd = intEnd
                                    fracStart = fracEnd
                                    exponent = 0
                                }
                                // No digits on either side of the point, as in "." or "-.", gives
                                // NaN positioned after the point.
                                if (digitCount == 0) {
                                    return@parse (fracEnd.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var numberEnd: Int
                                var explicitExponent: Int
                                // 'e' or 'E' starts an exponent, with an optional sign. For
                                // "1.5e-3" the mantissa is 15 and the exponent is −1 + (−3) = −4.
                                if ((ch.code or 0x20) == 'e'.code) {
                                    numberEnd = fracEnd + 1
                                    val signChar = if (numberEnd < textLength) pathData[numberEnd] else '\u0000'
                                    val negativeExponent = signChar == '-'
                                    if (negativeExponent || signChar == '+') {
                                        numberEnd = fracEnd + 2
                                    }
                                    var expChar = pathData[numberEnd]
                                    explicitExponent = 0
                                    while (numberEnd != end) {
                                        val digit = expChar - '0'
                                        if (digit !in 0..9) {
                                            break
                                        }
                                        // Once explicitExponent reaches 1024, further digits are
                                        // still consumed but no longer multiplied in, so the Int
                                        // cannot overflow.
                                        if (explicitExponent < 1024) {
                                            explicitExponent = explicitExponent * 10 + digit
                                        }
                                        expChar = if (++numberEnd < textLength) pathData[numberEnd] else '\u0000'
                                    }
                                    if (negativeExponent) {
                                        explicitExponent = -explicitExponent
                                    }
                                    exponent += explicitExponent
                                } else {
                                    numberEnd = fracEnd
                                    explicitExponent = 0
                                }
                                var truncated = false
                                // Any 19 decimal digits fit in an unsigned 64-bit mantissa, since
                                // 9999999999999999999 is below 2^64. Only longer digit strings may
                                // have wrapped, so only those are re-read.
                                if (digitCount > 19) {
                                    var zeroChar = pathData[digitsStart]
                                    var position = digitsStart
                                    // Leading zeros add nothing to the value, so each one is
                                    // removed from the count. '.' is stepped over without
                                    // counting. A long number with many leading zeros can thus
                                    // stay on the exact path.
                                    while (numberEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                        if (zeroChar == '0') {
                                            digitCount--
                                        }
                                        zeroChar = if (++position < textLength) pathData[position] else '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        // too many digits: keep only what fits below 10^18
                                        var digitChar = pathData[digitsStart]
                                        mantissa = 0L
                                        while (digitsStart != intEnd) {
                                            // Digits are re-read from scratch and reading stops
                                            // once the mantissa reaches 10^18. Unsigned comparison
                                            // matches how the mantissa is treated elsewhere.
                                            if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                                break
                                            }
                                            mantissa = mantissa * 10L + (digitChar - '0')
                                            digitChar = if (++digitsStart < textLength) pathData[digitsStart] else '\u0000'
                                        }
                                        if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                            // The stop came inside the integer part, so the unread
                                            // integer digits become the exponent. For example, 25
                                            // integer digits with 19 consumed gives 6 plus the
                                            // explicit exponent.
                                            exponent = intEnd - digitsStart + explicitExponent
                                        } else {
                                            // The integer part ran out first, so fraction digits
                                            // keep filling the mantissa. The exponent then becomes
                                            // minus the number of fraction digits taken, plus the
                                            // explicit exponent.
                                            var fracChar = pathData[fracStart]
                                            var fracPosition = fracStart
                                            while (fracPosition != fracEnd &&
                                                java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                                            ) {
                                                mantissa = mantissa * 10L + (fracChar - '0')
                                                fracChar = if (++fracPosition < textLength) pathData[fracPosition] else '\u0000'
                                            }
                                            exponent = fracStart - fracPosition + explicitExponent
                                        }
                                        // truncated forces the slow path, because the fast path
                                        // needs the exact mantissa.
                                        truncated = true
                                    }
                                }
                                // Fast path: exponent between −10 and 10, no truncation, and
                                // mantissa at most 16777216 unsigned. The result is a single float
                                // divide or multiply by the entry of b_2.a at the exponent's
                                // magnitude. For "12.5" that is 125f divided by b_2.a[1].
                                if (-10 <= exponent && exponent < 11 && !truncated &&
                                    java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
                                ) {
                                    val powers = androidx.compose.ui.graphics.vector.b_2.a
                                    var result = if (exponent < 0) {
                                        mantissa.toFloat() / powers[-exponent]
                                    } else {
                                        mantissa.toFloat() * powers[exponent]
                                    }
                                    if (negative) {
                                        result = -result
                                    }
                                    // The end position goes in the upper 32 bits. The raw float
                                    // bits are masked to 32 bits so that a negative float cannot
                                    // spill into the position half.
                                    return@parse (numberEnd.toLong() shl 32) or
                                            (result.toRawBits().toLong() and 0xffffffffL)
                                }
                                val bits: Int
                                // A zero mantissa keeps its sign, so "-0" yields negative zero.
                                if (mantissa == 0L) {
                                    bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                } else if (-126 <= exponent && exponent < 128) {
                                    val power = androidx.compose.ui.graphics.vector.b_2.b[exponent + 325]
                                    // The shift sets the mantissa's top bit. leadingZeros is
                                    // carried into shift so that the binary exponent can be
                                    // corrected afterwards.
                                    val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                    val normalized = mantissa shl leadingZeros
                                    val lowMantissa = normalized and 0xffffffffL
                                    val highMantissa = normalized ushr 32
                                    val lowPower = power and 0xffffffffL
                                    val highPower = power ushr 32
                                    val cross = highPower * lowMantissa
                                    // This is the upper 64 bits of the product of the normalized
                                    // mantissa and the table entry. It is assembled from 32-bit
                                    // halves because Kotlin has no 128-bit integer.
                                    val product = highMantissa * highPower +
                                            ((highMantissa * lowPower + ((lowMantissa * lowPower) ushr 32) +
                                                    (cross and 0xffffffffL)) ushr 32) +
                                            (cross ushr 32)
                                    // upperBit is 1 when the product's top bit is set. It picks a
                                    // shift of 9 or 10 so that significand has the same width
                                    // either way, and shift is adjusted to match.
                                    val upperBit = (product ushr 63).toInt()
                                    val significand = product ushr (upperBit + 9)
                                    var shift = leadingZeros + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // The low 9 bits decide whether rounding is clear. When they
                                    // are all ones (511), or all zeros while significand's low two
                                    // bits equal 1, the result could round either way. The text
                                    // then goes to Float.parseFloat instead.
                                    if (lowBits != 511L && (lowBits != 0L || (3L and significand) != 1L)) {
                                        var rounded = (significand + 1L) ushr 1
                                        // Rounding may carry up to 9007199254740992 (2^53). In
                                        // that case the value is reset to 2^52 and shift drops by
                                        // one, so the exponent absorbs the carry. Masking then
                                        // clears bit 52, the IEEE implicit bit.
                                        if (rounded >= 9007199254740992L) {
                                            shift--
                                            rounded = 4503599627370496L
                                        }
                                        val fraction = rounded and 0x10000000000000L.inv()
                                        // The decimal exponent is scaled by the fixed-point factor
                                        // 217706/65536 and combined with the double bias and the
                                        // normalization shift.
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                        // Only biased exponents from 1 to 2046 build a normal
                                        // double directly. Anything else is reparsed from the
                                        // text, including its sign.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val doubleBits = (biasedExponent shl 52) or fraction
                                            if (negative) {
                                                signBits = Long.MIN_VALUE
                                            }
                                            // The sign bit is OR-ed into the double, which is then
                                            // narrowed to float.
                                            bits = Double.fromBits(doubleBits or signBits).toFloat().toRawBits()
                                        } else {
                                            bits = java.lang.Float.parseFloat(pathData.substring(start, numberEnd)).toRawBits()
                                        }
                                    } else {
                                        bits = java.lang.Float.parseFloat(pathData.substring(start, numberEnd)).toRawBits()
                                    }
                                } else {
                                    bits = java.lang.Float.parseFloat(pathData.substring(start, numberEnd)).toRawBits()
                                }
                                (numberEnd.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
                            }
                            cursor = (packed ushr 32).toInt()
                            val number = Float.fromBits((packed and 0xffffffffL).toInt())
                            // Each number is stored at countBefore. When count reaches the array
                            // length, the array doubles to count × 2, so the next store always has
                            // a slot. For example, length 8 becomes 16 after the eighth number.
                            if (!number.isNaN()) {
                                val floats = buffer.value as FloatArray
                                count = countBefore + 1
                                floats[countBefore] = number
                                if (count >= floats.size) {
                                    val grown = FloatArray(count * 2)
                                    // The grown array replaces buffer.value, so later calls with
                                    // the same wrapper start with the larger buffer.
                                    buffer.value = grown
                                    System.arraycopy(floats, 0, grown, 0, floats.size)
                                }
                            } else {
                                count = countBefore
                            }
                            // A run of commas after a number is skipped, so "1,,2" reads both 1
                            // and 2.
                            while (cursor < end && pathData[cursor] == ',') {
                                cursor++
                            }
                            // A NaN or the end of text ends the argument list. cursor then points
                            // where the parser stopped, usually at the next command letter.
                            if (cursor >= end || number.isNaN()) {
                                break
                            }
                        }
                    }
                    index = cursor
                    // buffer.value is read again because parsing may have replaced it with a
                    // larger array.
                    val floats = buffer.value as FloatArray
                    if (command == 'z' || command == 'Z') {
                        nodes.add(i_2.c)
                        continue
                    }
                    // For 'm', the first pair becomes u_2 and any further pairs become t_2, the
                    // same node type 'l' produces. Fewer than two numbers add nothing. 'M' follows
                    // the same pattern with m_2 and l_2.
                    if (command == 'm') {
                        val last = count - 2
                        if (last >= 0) {
                            nodes.add(u_2(floats[0], floats[1]))
                            for (i in 2..last step 2) {
                                nodes.add(t_2(floats[i], floats[i + 1]))
                            }
                        }
                        continue
                    }
                    if (command == 'M') {
                        val last = count - 2
                        if (last >= 0) {
                            nodes.add(m_2(floats[0], floats[1]))
                            for (i in 2..last step 2) {
                                nodes.add(androidx.compose.ui.graphics.vector.l_2(floats[i], floats[i + 1]))
                            }
                        }
                        continue
                    }
                    if (command == 'l') {
                        // Arguments are grouped in pairs. count 0 gives an empty range, and an odd
                        // leftover is ignored, so count 5 gives i = 0 and 2, which is two nodes.
                        for (i in 0..(count - 2) step 2) {
                            nodes.add(t_2(floats[i], floats[i + 1]))
                        }
                        continue
                    }
                    if (command == 'L') {
                        for (i in 0..(count - 2) step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.l_2(floats[i], floats[i + 1]))
                        }
                        continue
                    }
                    if (command == 'h') {
                        // The h, H, v and V commands emit one node per number.
                        for (i in 0..(count - 1)) {
                            nodes.add(s_2(floats[i]))
                        }
                        continue
                    }
                    if (command == 'H') {
                        for (i in 0..(count - 1)) {
                            nodes.add(androidx.compose.ui.graphics.vector.k_2(floats[i]))
                        }
                        continue
                    }
                    if (command == 'v') {
                        for (i in 0..(count - 1)) {
                            nodes.add(androidx.compose.ui.graphics.vector.y_2(floats[i]))
                        }
                        continue
                    }
                    if (command == 'V') {
                        for (i in 0..(count - 1)) {
                            nodes.add(z_2(floats[i]))
                        }
                        continue
                    }
                    if (command == 'c') {
                        // The c and C commands take six numbers per node, so count 13 gives i = 0
                        // and 6, and the thirteenth value is dropped. s, S, q and Q take four per
                        // node, and t and T take two.
                        for (i in 0..(count - 6) step 6) {
                            nodes.add(
                                androidx.compose.ui.graphics.vector.r_2(
                                    floats[i], floats[i + 1], floats[i + 2], floats[i + 3],
                                    floats[i + 4], floats[i + 5]
                                )
                            )
                        }
                        continue
                    }
                    if (command == 'C') {
                        for (i in 0..(count - 6) step 6) {
                            nodes.add(
                                androidx.compose.ui.graphics.vector.j_2(
                                    floats[i], floats[i + 1], floats[i + 2], floats[i + 3],
                                    floats[i + 4], floats[i + 5]
                                )
                            )
                        }
                        continue
                    }
                    if (command == 's') {
                        for (i in 0..(count - 4) step 4) {
                            nodes.add(
                                androidx.compose.ui.graphics.vector.w_2(floats[i], floats[i + 1], floats[i + 2], floats[i + 3])
                            )
                        }
                        continue
                    }
                    if (command == 'S') {
                        for (i in 0..(count - 4) step 4) {
                            nodes.add(
                                androidx.compose.ui.graphics.vector.o_2(floats[i], floats[i + 1], floats[i + 2], floats[i + 3])
                            )
                        }
                        continue
                    }
                    if (command == 'q') {
                        for (i in 0..(count - 4) step 4) {
                            nodes.add(v_2(floats[i], floats[i + 1], floats[i + 2], floats[i + 3]))
                        }
                        continue
                    }
                    if (command == 'Q') {
                        for (i in 0..(count - 4) step 4) {
                            nodes.add(
                                androidx.compose.ui.graphics.vector.n_2(floats[i], floats[i + 1], floats[i + 2], floats[i + 3])
                            )
                        }
                        continue
                    }
                    if (command == 't') {
                        for (i in 0..(count - 2) step 2) {
                            nodes.add(x_2(floats[i], floats[i + 1]))
                        }
                        continue
                    }
                    if (command == 'T') {
                        for (i in 0..(count - 2) step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.p_2(floats[i], floats[i + 1]))
                        }
                        continue
                    }
                    if (command == 'a') {
                        // Arcs take seven numbers per node. The fourth and fifth become booleans:
                        // any value other than +0.0 is true. That includes −0.0, because
                        // Float.compare ranks it below 0.0.
                        for (i in 0..(count - 7) step 7) {
                            nodes.add(
                                q_2(
                                    floats[i], floats[i + 1], floats[i + 2],
                                    java.lang.Float.compare(floats[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(floats[i + 4], 0.0f) != 0,
                                    floats[i + 5], floats[i + 6]
                                )
                            )
                        }
                        continue
                    }
                    // The letter search accepts any letter except e, so letters such as 'b' or 'x'
                    // reach this point and throw.
                    if (command != 'A') {
                        throw IllegalArgumentException("Unknown command for: $command")
                    }
                    for (i in 0..(count - 7) step 7) {
                        nodes.add(
                            androidx.compose.ui.graphics.vector.h(
                                floats[i], floats[i + 1], floats[i + 2],
                                java.lang.Float.compare(floats[i + 3], 0.0f) != 0,
                                java.lang.Float.compare(floats[i + 4], 0.0f) != 0,
                                floats[i + 5], floats[i + 6]
                            )
                        )
                    }
                    continue
                }
                // Reached only when no command letter was found. cursor equals end here, so the
                // outer loop stops.
                index = cursor
            }
            return nodes
        }
    }

    /**
     * Forwards dx and dy to g on the object returned by i() of the e1_2 held in value.
     */
    override fun A(dx: Float, dy: Float) {
        (value as e1_2).i().g(dx, dy)
    }

    /**
     * Only casts value, which throws if value holds another type; nothing else is done.
     */
    override fun a() {
        (value as androidx.camera.lifecycle.f_2).javaClass
    }

    /**
     * Runs the stored ValueFunction on input synchronously and hands its result to futures.f_2.d.
     */
    override fun apply(input: Any?): m1_2<Any?> {
        return androidx.camera.core.impl.utils.futures.f_2.d((value as ValueFunction).apply(input))
    }

    /**
     * c, g, i and k all forward unchanged to the camera.lifecycle.f_2 set up by the kind-14
     * constructor.
     */
    override fun c(
        initial: androidx.compose.animation.core.k_2,
        target: androidx.compose.animation.core.k_2,
        velocity: androidx.compose.animation.core.k_2
    ): Long {
        return (value as androidx.camera.lifecycle.f_2).c(initial, target, velocity)
    }

    override fun d(menu: androidx.appcompat.view.menu.q_2?, item: androidx.appcompat.view.menu.t_2?) {
        val menuHelper = value as androidx.appcompat.view.menu.k_2
        val handler: Handler = menuHelper.f
        // Passing null clears every pending callback and message on the handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null)
        val items = menuHelper.h
        val size = items.size
        var index = 0
        // Finds the entry whose b is this menu by identity. No match sets index to −1 and returns
        // without posting.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (items[index] as androidx.appcompat.view.menu.i_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Moves to the entry after the match. The last entry gives a null next.
        index++
        val next = if (index < items.size) items[index] as androidx.appcompat.view.menu.i_2 else null
        // The post uses menu as its token and runs 200 ms from now on the uptime clock. m uses the
        // same token, so it can cancel this post before it runs.
        handler.postAtTime(
            androidx.appcompat.view.menu.h(this, next, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun g(
        initial: androidx.compose.animation.core.k_2,
        target: androidx.compose.animation.core.k_2,
        velocity: androidx.compose.animation.core.k_2
    ): androidx.compose.animation.core.k_2 {
        return (value as androidx.camera.lifecycle.f_2).g(initial, target, velocity)
    }

    /**
     * index is ignored, so every index returns the same object. Kind 12 holds the y_2 made by the
     * kind constructor.
     */
    override fun get(index: Int): androidx.compose.animation.core.w_2 {
        return when (kind) {
            12 -> value as y_2
            else -> value as androidx.compose.animation.core.w_2
        }
    }

    /**
     * Kind 8 stores the completer in the chain, and every other kind stores it in the list future.
     * Each field may be set once: a second call fails the requireState condition because the field
     * is no longer null. The returned label names the chain or this wrapper.
     */
    override fun h(completer: androidx.concurrent.futures.b_2<Any?>?): Any {
        return when (kind) {
            8 -> {
                val chain = value as androidx.camera.core.impl.utils.futures.d_2
                StateChecks.requireState("The result can only set once!", chain.b == null)
                chain.b = completer
                "FutureChain[$chain]"
            }
            else -> {
                val listFuture = value as androidx.camera.core.impl.utils.futures.i_2
                StateChecks.requireState("The result can only set once!", listFuture.f == null)
                listFuture.f = completer
                "ListFuture[$this]"
            }
        }
    }

    override fun i(
        playTime: Long,
        initial: androidx.compose.animation.core.k_2,
        target: androidx.compose.animation.core.k_2,
        velocity: androidx.compose.animation.core.k_2
    ): androidx.compose.animation.core.k_2 {
        return (value as androidx.camera.lifecycle.f_2).i(playTime, initial, target, velocity)
    }

    override fun k(
        playTime: Long,
        initial: androidx.compose.animation.core.k_2,
        target: androidx.compose.animation.core.k_2,
        velocity: androidx.compose.animation.core.k_2
    ): androidx.compose.animation.core.k_2 {
        return (value as androidx.camera.lifecycle.f_2).k(playTime, initial, target, velocity)
    }

    /**
     * value must hold the kind-21 collection. Returns true if any child's l returned true, and
     * false when there are no children.
     */
    fun dispatchHit(
        changes: o_2,
        coordinates: androidx.compose.ui.layout.w_2,
        event: TaggedHolder,
        isInBounds: Boolean
    ): Boolean {
        val children = value as androidx.compose.runtime.collection.e_2<*>
        val size = children.c
        if (size > 0) {
            val content = children.a
            var i = 0
            var dispatched = false
            do {
                // l is evaluated before the ||, so a true result from an earlier child never skips
                // the call on a later one.
                dispatched = (content[i] as f_2).l(changes, coordinates, event, isInBounds) || dispatched
            } while (++i < size)
            return dispatched
        }
        return false
    }

    /**
     * Removes only the posts tagged with this menu, matching the token that d posts with.
     */
    override fun m(menu: androidx.appcompat.view.menu.q_2?, item: MenuItem?) {
        (value as androidx.appcompat.view.menu.k_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Removes every child whose e.a is 0. Walking from the last index down means removing at i
     * never shifts a child that has not been visited yet.
     */
    fun removeIdle(event: TaggedHolder) {
        val children = value as androidx.compose.runtime.collection.e_2<*>
        var i = children.c - 1
        while (-1 < i) {
            if ((children.a[i] as f_2).e.a == 0) {
                children.p(i)
            }
            i--
        }
    }

    /**
     * Forwards path and clipOp to f on the object returned by i().
     */
    override fun o(path: k1_2, clipOp: Int) {
        (value as e1_2).i().f(path, clipOp)
    }

    /**
     * The loop does not stop at the first selected item, so the last selected item's title becomes
     * size. With no selection, size stays "".
     */
    override fun onBitmapCropped(resultUri: Uri?, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        val uCropActivity = value as UCropActivity
        val targetAspectRatio = uCropActivity.cropImageView.targetAspectRatio
        var size = ""
        var i = 0
        while (i < uCropActivity.aspectRatioAdapter.items.size) {
            if ((uCropActivity.aspectRatioAdapter.items[i] as MyAspectRatio).isSelected) {
                size = (uCropActivity.aspectRatioAdapter.items[i] as MyAspectRatio).aspectRatioTitle
            }
            i++
        }
        // The original input Uri is read back from the launching intent and passed through
        // FileUtils.getInputPath into the result.
        val inputUri = uCropActivity.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        // Result code −1 carries the output Uri, aspect ratio, size, offsets, original input path
        // and the selected title. The activity is then finished.
        uCropActivity.setResult(
            -1,
            Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getInputPath(inputUri))
                .putExtra("size", size)
        )
        uCropActivity.finish()
    }

    /**
     * Records the error result before finishing, so the activity always closes on failure.
     */
    override fun onCropFailure(t: Throwable?) {
        val uCropActivity = value as UCropActivity
        uCropActivity.setResultError(t)
        uCropActivity.finish()
    }

    override fun onFailure(t: Throwable?) {
        (value as androidx.concurrent.futures.b_2<Any?>).c(t)
    }

    /**
     * If b throws, the exception is handed to c instead of escaping onSuccess.
     */
    override fun onSuccess(result: Any?) {
        val completer = value as androidx.concurrent.futures.b_2<Any?>
        try {
            completer.b(result)
        } catch (e: Throwable) {
            completer.c(e)
        }
    }

    /**
     * The rectangle passed on is fixed at origin 0,0 and extends to right and bottom.
     */
    override fun p(clipOp: Int, right: Float, bottom: Float) {
        (value as e1_2).i().p(clipOp, 0.0f, 0.0f, right, bottom)
    }

    /**
     * Only casts value, which throws if value holds another type, and then returns null.
     */
    override fun q(): ValueHolder? {
        (value as c0_2).javaClass
        return null
    }

    override fun s(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = value as e1_2
        val canvas = drawContext.i()
        // The new size is the current size p() shrunk by both insets on each axis. For example,
        // 100×80 with left 10, top 5, right 20 and bottom 15 becomes 70×60.
        val newSize = SizePacking.pack(
            SizeBits.getWidth(drawContext.p()) - (right + left),
            SizeBits.getHeight(drawContext.p()) - (bottom + top)
        )
        // !(x >= 0) is also true for NaN, so a NaN width or height is rejected too.
        if (!(SizeBits.getWidth(newSize) >= 0.0f) || !(SizeBits.getHeight(newSize) >= 0.0f)) {
            t1.l("Width and height must be greater than or equal to zero")
            throw NullPointerException()
        }
        // The size is set first and g(left, top) runs after it, so both happen on the same
        // drawContext.
        drawContext.y(newSize)
        canvas.g(left, top)
    }

    /**
     * Looks up a value in three steps, and 16L makes each step fall through to the next. First
     * comes node.s.b's c, then the v_2.b lookup's a, and finally the f_2.a lookup's a, which is
     * returned without any check.
     */
    override fun t(): Long {
        val node = value as androidx.compose.material3.j_2
        val color = (node.s.b as androidx.compose.material3.w_2).c
        if (color != 16L) {
            return color
        }
        val localColor = k0_2.h(node, androidx.compose.material3.v_2.b) as androidx.compose.material3.t_2?
        if (localColor != null) {
            val fallback = localColor.a
            if (fallback != 16L) {
                return fallback
            }
        }
        return (k0_2.h(node, androidx.compose.material3.f_2.a) as b0_2).a
    }

    /**
     * value maps a pointer id to the last state recorded while that pointer was down. That state
     * persists between calls, and the result map uses the same ids.
     */
    fun updatePointers(batch: PointerBatch, view: AndroidComposeView): TaggedHolder {
        val previous = value as o_2
        val changes = batch.changes as List<*>
        val result = o_2(changes.size)
        val size = changes.size
        for (i in 0 until size) {
            val input = changes[i] as androidx.compose.ui.input.pointer.o_2
            val id = input.a
            val old = previous.b(id) as androidx.compose.ui.input.pointer.n_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // On the first sighting of an id, the previous time and position equal the current
            // ones and the previous down flag is false.
            if (old == null) {
                previousTime = input.b
                previousPosition = input.d
                previousDown = false
            } else {
                previousTime = old.a
                previousDown = old.c
                // The stored position is passed through view.G before it is used as the previous
                // position.
                previousPosition = view.G(old.b)
            }
            val pointerId = input.a
            result.f(
                pointerId,
                androidx.compose.ui.input.pointer.m_2(
                    pointerId, input.b, input.d, input.e, input.f, previousTime, previousPosition,
                    previousDown, input.g, input.i, input.j, input.k
                )
            )
            // Only pointers that are still down are remembered. A release removes the id, so a
            // later press with the same id starts fresh.
            val down = input.e
            if (down) {
                previous.f(id, androidx.compose.ui.input.pointer.n_2(input.b, input.c, down))
            } else {
                previous.g(id)
            }
        }
        // The new change map is returned together with the batch and the number 8.
        return TaggedHolder(result, batch, 8)
    }

    /**
     * Walks forward through the kind-21 collection. A child failing the d.m check gets B() and is
     * removed; every other child gets y().
     */
    fun removeStale() {
        val children = value as androidx.compose.runtime.collection.e_2<*>
        var i = 0
        while (i < children.c) {
            val node = children.a[i] as f_2
            // After a removal the next child shifts into slot i, so i is not advanced.
            if (!node.d.m) {
                node.B()
                children.p(i)
                continue
            }
            i++
            node.y()
        }
    }

    /**
     * The first g gets the pivot and the second gets its negation, so their arguments cancel
     * around the a(scaleX, scaleY) call between them.
     */
    override fun z(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as e1_2).i()
        canvas.g(OffsetBits.getX(pivot), OffsetBits.getY(pivot))
        canvas.a(scaleX, scaleY)
        canvas.g(-OffsetBits.getX(pivot), -OffsetBits.getY(pivot))
    }
}
