/*
 * Converts numbers and text into Kotlin's packed Duration longs, and also holds unrelated helpers:
 * string checks, logging, 3DES, SHA-1, gzip+Base64 encoding, a persisted string map of stat
 * records, theme and TypedArray lookups, color filters, layout suppression and a camera-id choice.
 * Duration values are built by shifting a count left by one bit. A clear low bit marks
 * nanoseconds, and a set low bit marks milliseconds. parseDuration reads the ISO form (PT1H30M)
 * and the default form (1h 30m, -(1h 30m), Infinity), then packs its totals through
 * durationOfLong. The stat-record methods share one monitor, so a load, change and save sequence
 * from one caller does not interleave with another. useSuppressLayout is process-wide state that
 * suppressLayout switches off once the call proves missing.
 */
package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.app.e1_2
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.d0_2
import androidx.camera.core.impl.utils.executor.i_2
import androidx.camera.core.internal.compat.b_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.room.k1_2
import androidx.transition.m1_2
import androidx.transition.s_2
import app.util4.CompatUtils
import app.util5.CommonUtils
import com.yt.aispeed.data.entity.SizeConfig
import java.io.ByteArrayOutputStream
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.math.sign
import kotlin.time.DurationUnit
import kotlin.time.e_2
import kotlin.time.n_2
import res.Styleables

object AppUtils {
    /**
     * Largest nanosecond count kept in the nanosecond-tagged form; MAX_MILLIS is 2^62 - 1, and
     * MAX_NANOS_IN_MILLIS is MAX_NANOS / 1,000,000 truncated, so millis up to it times 1,000,000
     * still fit under MAX_NANOS.
     */
    private const val MAX_NANOS = 4_611_686_018_426_999_999L
    private const val MAX_MILLIS = 4_611_686_018_427_387_903L
    private const val MAX_NANOS_IN_MILLIS = 4_611_686_018_426L

    /**
     * Process-wide flag read and cleared by suppressLayout below API 29, with no synchronization.
     */
    @JvmField
    var useSuppressLayout: Boolean = true
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var cachedMethod: Method? = null

    /**
     * Converts a fractional amount to nanoseconds first. It keeps the nanosecond form when the
     * rounded result is within ±MAX_NANOS, and otherwise converts the original value again to
     * milliseconds, so precision is lost only for huge values.
     */
    @JvmStatic
    fun durationOfDouble(
        value: Double,
        unit: DurationUnit
    ): Long {
        val valueInNs = ViewUtils.convertDurationDouble(value, unit, DurationUnit.NANOSECONDS)
        // NaN must be rejected before rounding, because rounding a NaN has no meaningful Long
        // result.
        require(!valueInNs.isNaN()) { "Duration value cannot be NaN." }
        val nanos = CommonUtils.roundToLong(valueInNs)

        if (nanos in -MAX_NANOS..MAX_NANOS) {
            // Fast path: we can keep as nanoseconds (short repr).
            return durationFromNanosFast(nanos)
        }
        // Slow path: too large, store as millis.
        val millis = CommonUtils.roundToLong(ViewUtils.convertDurationDouble(value, unit, DurationUnit.MILLISECONDS))
        return durationFromMillis(millis)
    }

    /**
     * Units up to SECONDS always fit in nanoseconds for an Int: 2,147,483,647 s is about 2.15e18
     * ns, below MAX_NANOS of about 4.61e18, so the range check of durationOfLong is skipped.
     */
    @JvmStatic
    fun durationOfInt(value: Int, unit: DurationUnit): Long {
        if (unit <= DurationUnit.SECONDS) {
            return durationFromNanosFast(ViewUtils.convertDurationLong(value.toLong(), unit, DurationUnit.NANOSECONDS))
        }
        return durationOfLong(value.toLong(), unit)
    }

    /**
     * Keeps nanosecond precision when value converted to nanoseconds stays within ±MAX_NANOS.
     * Otherwise it falls back to a millisecond value saturated or clamped to ±MAX_MILLIS, keeping
     * the sign of the input.
     */
    @JvmStatic
    fun durationOfLong(
        value: Long,
        unit: DurationUnit
    ): Long {
        // Check the normal case (we are still under or equal to MAX_NANOS).
        val maxNanos = ViewUtils.convertDurationLong(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
        if (value in (-maxNanos)..maxNanos) {
            return durationFromNanosFast(ViewUtils.convertDurationLong(value, unit, DurationUnit.NANOSECONDS))
        }
        // Outside the nanosecond range: store as milliseconds, saturated or clamped.
        return if (unit >= DurationUnit.MILLISECONDS) {
            // coerceAtLeast(-Long.MAX_VALUE) keeps abs from returning a negative Long.MIN_VALUE.
            // The magnitude is converted through ViewUtils.saturatedMillis and the sign is
            // reapplied afterwards.
            val millis = ViewUtils.saturatedMillis(abs(value.coerceAtLeast(-Long.MAX_VALUE)), unit)
            durationFromNanos(millis * value.sign)
        } else {
            // Sub-millisecond units convert down to milliseconds, which cannot grow the value,
            // then clamp to ±MAX_MILLIS before packing with the millisecond tag.
            durationFromNanos(
                (DurationUnit.MILLISECONDS.a().convert(value, unit.a())).coerceIn(-MAX_MILLIS, MAX_MILLIS)
            )
        }

    }

    /**
     * Converts a Long to Double by treating it as unsigned (ushr). It splits off the low 11 bits
     * and adds them back after scaling the high part by 2048.
     */
    @JvmStatic
    fun rawToDouble(r: Long): Double = (r ushr 11).toDouble() * (1 shl 11) + (r and 0x7ffL).toDouble()

    /**
     * Shifts left one bit and sets the low bit, the tag used for millisecond values.
     * durationFromMillis and the slow paths of durationOfLong pass millisecond counts here.
     */
    @JvmStatic
    fun durationFromNanos(nanos: Long): Long = e_2.b.`fromRawValue_UwyO8pc$kotlin_stdlib`((nanos shl 1) + 1L)

    /**
     * Example: 5,000 ms is within range, so it becomes 5,000,000,000 ns in the nanosecond form,
     * while 5e12 ms exceeds MAX_NANOS_IN_MILLIS and is stored as clamped milliseconds.
     */
    @JvmStatic
    fun durationFromMillis(millis: Long): Long {
        // If milliseconds fit inside the short-encoded nanosecond range,
        // store them as nanoseconds.
        if (millis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
            return durationFromNanosFast(millis * 1_000_000)
        }
        // Otherwise, clamp to the maximum
        val clampedMillis = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)
        return durationFromNanos(clampedMillis)
    }

    /**
     * Leaves the low bit clear, the nanosecond tag; callers must have checked that nanos is within
     * ±MAX_NANOS, since the shift would otherwise drop the top bit.
     */
    @JvmStatic
    fun durationFromNanosFast(nanos: Long): Long {
        return e_2.b.`fromRawValue_UwyO8pc$kotlin_stdlib`(nanos shl 1)
    }

    /**
     * Converts a fraction counted in 1e-15 of the given unit to nanoseconds.
     */
    @JvmStatic
    fun toSecondsValue(value: Long, unit: DurationUnit): Long {
        val secondsValue = value.toDouble() *
            when (unit.ordinal) {
                0 -> 1e-15
                1 -> 1e-12
                2 -> 1e-9
                3 -> 1e-6
                4 -> 6e-5
                5 -> 0.0036
                6 -> 0.0864
                else -> throw IllegalStateException("Unknown unit: $unit")
            }
        return CommonUtils.roundToLong(secondsValue)
    }

    @JvmStatic
    fun parseDuration(value: String, strictIso: Boolean, throwException: Boolean): Long {
        if (value.length == 0) {
            return if (throwException) throw IllegalArgumentException("The string is empty") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
        }
        var index: Int
        val isNegative: Boolean
        when (value[0]) {
            '+' -> {
                index = 1
                isNegative = false
            }
            '-' -> {
                index = 1
                isNegative = true
            }
            else -> {
                index = 0
                isNegative = false
            }
        }
        val hasLeadingSign = index > 0
        // A lone "+" or "-" has no components after the sign.
        if (value.length <= index) {
            return if (throwException) throw IllegalArgumentException("No components") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
        }
        val result: Long
        // Check if we are dealing with P<date>T<time> ISO 8601 format.
        if (value[index] == 'P') {
            index++
            if (index == value.length) {
                return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
            }

            var isTime = false
            var totalMillis = 0L
            var fractionNanos = 0L
            var prevUnit: DurationUnit? = null

            while (index < value.length) {
                val componentStart = value[index]
                // Only one 'T' is allowed, and it must be followed by something; "PT" and "P1DT"
                // are rejected.
                if (componentStart == 'T') {
                    if (!isTime) {
                        index++
                        if (index != value.length) {
                            isTime = true
                            continue
                        }
                    }
                    return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                }

                val iso = n_2.e.getIso()
                var digitIndex = index
                var sign = 1
                // Each ISO component may carry its own sign when iso.b is set, and sign is
                // multiplied into that component's value.
                if (iso.b) {
                    if (componentStart == '+') {
                        digitIndex = index + 1
                    } else if (componentStart == '-') {
                        digitIndex = index + 1
                        sign = -1
                    }
                }
                // Leading zeros are skipped before the overflow guard counts digits.
                while (digitIndex < value.length && value[digitIndex] == '0') {
                    digitIndex++
                }
                val numberStart = index + (if (componentStart != '+' && componentStart != '-') 0 else 1)
                var current = 0L
                while (true) {
                    if (digitIndex < value.length) {
                        val c = value[digitIndex].code
                        if (c in 48..57) {
                            val digit = c - 48
                            val limit = iso.c
                            // Accumulates current*10 + digit (shl 3 plus shl 1 is *8 + *2). It
                            // stops once current would pass iso.c, or reach iso.c with a digit
                            // above iso.d.
                            if (current <= limit && (current != limit || digit <= iso.d)) {
                                current = (current shl 3) + (current shl 1) + digit
                                digitIndex++
                                continue
                            }
                            // Overflow: skip the remaining digits and take the format's overflow value.
                            while (digitIndex < value.length && value[digitIndex] in '0'..'9') {
                                digitIndex++
                            }
                            // After too many digits the component takes iso.a, provided a unit
                            // letter follows and at least one digit was read.
                            if (digitIndex != value.length && digitIndex != numberStart) {
                                current = iso.a
                                break
                            }
                            return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                        }
                    }
                    // Rejects a component with no digits or one that runs to the end of the string
                    // with no unit letter.
                    if (digitIndex == value.length || digitIndex == numberStart) {
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }
                    break
                }

                // ISO allows a fraction only on seconds: the letter after the fraction digits must
                // be 'S'.
                if (value[digitIndex] == '.') {
                    // Up to 15 fraction digits: 6 high digits, then 9 low digits.
                    val fracStart = digitIndex + 1
                    val end = minOf(digitIndex + 7, value.length)
                    var pos = fracStart
                    var highDigits = 0
                    while (pos < end) {
                        val c = value[pos].code
                        if (c < 48 || c >= 58) break
                        highDigits = (c - 48) + ((highDigits shl 3) + (highDigits shl 1))
                        pos++
                    }
                    // Right-pads the high part to exactly 6 digits by multiplying by 10, so ".25"
                    // gives 250,000.
                    repeat(6 - (pos - fracStart)) {
                        highDigits = (highDigits shl 3) + (highDigits shl 1)
                    }
                    val lowEnd = minOf(pos + 9, value.length)
                    digitIndex = pos
                    var lowDigits = 0
                    while (digitIndex < lowEnd) {
                        val c = value[digitIndex].code
                        if (c < 48 || c >= 58) break
                        lowDigits = (c - 48) + ((lowDigits shl 3) + (lowDigits shl 1))
                        digitIndex++
                    }
                    // Pads the low part to 9 digits, so high*1e9 + low is the fraction in units of
                    // 1e-15.
                    repeat(9 - (digitIndex - pos)) {
                        lowDigits = (lowDigits shl 3) + (lowDigits shl 1)
                    }
                    // skip any remaining digits beyond the representable precision
                    while (digitIndex < value.length && value[digitIndex] in '0'..'9') {
                        digitIndex++
                    }
                    if (digitIndex == fracStart || digitIndex == value.length || value[digitIndex] != 'S')
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()

                    fractionNanos = toSecondsValue(1_000_000_000L * highDigits + lowDigits, DurationUnit.SECONDS) * sign
                }

                val currentUnit = when (value[digitIndex]) {
                    'D' -> DurationUnit.DAYS
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> null
                }

                if (currentUnit == null) {
                    val message = "Unknown duration unit short name: ${value[digitIndex]}"
                    return if (throwException) throw IllegalArgumentException(message) else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                }

                // Units must strictly shrink from left to right (DAYS has the largest ordinal), so
                // repeats such as "PT1H2H" and reversals such as "PT1M1H" are rejected.
                if (prevUnit != null && prevUnit.compareTo(currentUnit) <= 0) {
                    return if (throwException) throw IllegalArgumentException("Unexpected order of duration components") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                }

                if (currentUnit == DurationUnit.DAYS) {
                    if (isTime)
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    // Days can only be the first component, so assigning instead of adding loses
                    // nothing.
                    totalMillis = ViewUtils.saturatedMillis(current, currentUnit) * sign
                } else {
                    if (!isTime)
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()

                    // Adds with saturation; 9223372036854759646 is the value addDurations returns
                    // when opposite saturated bounds meet, and it is rejected here.
                    totalMillis = addDurations(totalMillis, ViewUtils.saturatedMillis(current, currentUnit) * sign)
                    if (totalMillis == 9223372036854759646L)
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                }

                // Skips the single unit letter so the next component starts after it.
                index = digitIndex + 1
                prevUnit = currentUnit
            }

            // The millisecond and nanosecond totals are each packed by durationOfLong and then
            // passed to e_2.d.
            result = e_2.d(durationOfLong(totalMillis, DurationUnit.MILLISECONDS), durationOfLong(fractionNanos, DurationUnit.NANOSECONDS))
        } else {
            if (strictIso) {
                return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
            }
            // The compare length is at least 8 and at least the rest of the string, so only a rest
            // that is exactly "Infinity", in any case, matches.
            if (!value.regionMatches(index, "Infinity", 0, maxOf(value.length - index, 8), true)) {
                var valueTo = value.length
                var allowSpaces = !hasLeadingSign

                // A signed value may wrap its components in parentheses: -(1h 30m)
                if (hasLeadingSign && value[index] == '(' && value[valueTo - 1] == ')') {
                    index++
                    valueTo--
                    if (index == valueTo) {
                        return if (throwException) throw IllegalArgumentException("No components") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }
                    allowSpaces = true
                }

                var componentStart = true
                var totalNanos = 0L
                var totalMillis = 0L
                var prevUnit: DurationUnit? = null
                while (index < valueTo) {
                    // Spaces are skipped only before the second and later components, so a leading
                    // space fails the digit check.
                    if (!componentStart && allowSpaces) {
                        // skip spaces between components
                        while (index < value.length && value[index] == ' ') {
                            index++
                        }
                    }

                    val format = n_2.e.getDefault()
                    var digitIndex = index
                    if (format.b) {
                        val first = value[index]
                        if (first == '+' || first == '-') {
                            digitIndex = index + 1
                        }
                    }
                    while (digitIndex < value.length && value[digitIndex] == '0') {
                        digitIndex++
                    }
                    var current = 0L
                    while (digitIndex < value.length) {
                        val c = value[digitIndex].code
                        if (c < 48 || c >= 58) break
                        val digit = c - 48
                        val limit = format.c
                        // Same decimal accumulation and guard as the ISO branch, using format.c
                        // and format.d, but here overflow always fails instead of taking a
                        // fallback value.
                        if (current <= limit && (current != limit || digit <= format.d)) {
                            current = (current shl 3) + (current shl 1) + digit
                            digitIndex++
                            continue
                        }
                        while (digitIndex < value.length && value[digitIndex] in '0'..'9') {
                            digitIndex++
                        }
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }

                    // Needs at least one character consumed and a unit letter remaining.
                    if (digitIndex == index || digitIndex == valueTo) {
                        return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }

                    // Fractional only allowed on the last item.
                    val maybeDot = value[digitIndex] == '.'
                    val fractionValue: Long
                    val startDotIndex: Int
                    if (maybeDot) {
                        // Up to 15 fraction digits: 6 high digits, then 9 low digits.
                        val fracStart = digitIndex + 1
                        val end = minOf(digitIndex + 7, value.length)
                        var pos = fracStart
                        var highDigits = 0
                        while (pos < end) {
                            val c = value[pos].code
                            if (c < 48 || c >= 58) break
                            highDigits = (c - 48) + ((highDigits shl 3) + (highDigits shl 1))
                            pos++
                        }
                        repeat(6 - (pos - fracStart)) {
                            highDigits = (highDigits shl 1) + (highDigits shl 3)
                        }
                        val lowEnd = minOf(pos + 9, value.length)
                        var fracEnd = pos
                        var lowDigits = 0
                        while (fracEnd < lowEnd) {
                            val c = value[fracEnd].code
                            if (c < 48 || c >= 58) break
                            lowDigits = (c - 48) + ((lowDigits shl 3) + (lowDigits shl 1))
                            fracEnd++
                        }
                        repeat(9 - (fracEnd - pos)) {
                            lowDigits = (lowDigits shl 1) + (lowDigits shl 3)
                        }
                        // skip any remaining digits beyond the representable precision
                        while (fracEnd < value.length && value[fracEnd] in '0'..'9') {
                            fracEnd++
                        }
                        // Rejects a dot with no digits and a fraction with no unit letter after
                        // it.
                        if (fracEnd == fracStart || fracEnd == valueTo)
                            return if (throwException) throw IllegalArgumentException("") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()

                        fractionValue = highDigits.toLong() * 1_000_000_000 + lowDigits
                        startDotIndex = digitIndex
                        digitIndex = fracEnd
                    } else {
                        startDotIndex = -1
                        fractionValue = 0L
                    }

                    // Two-letter units are told apart by the next character: "ms" is milliseconds
                    // but a lone "m" is minutes, while "us" and "ns" require their 's'.
                    val firstMarker = value[digitIndex]
                    val nextMarker = if (digitIndex < value.lastIndex) value[digitIndex + 1] else '\u0000'
                    val currentUnit = when (firstMarker) {
                        'd' -> DurationUnit.DAYS
                        'h' -> DurationUnit.HOURS
                        's' -> DurationUnit.SECONDS
                        'u' -> if (nextMarker == 's') DurationUnit.MICROSECONDS else null
                        'm' -> if (nextMarker == 's') DurationUnit.MILLISECONDS else DurationUnit.MINUTES
                        'n' -> if (nextMarker == 's') DurationUnit.NANOSECONDS else null
                        else -> null
                    }

                    if (currentUnit == null) {
                        val message = "Unknown duration unit short name: ${value[digitIndex]}"
                        return if (throwException) throw IllegalArgumentException(message) else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }

                    if (prevUnit != null && prevUnit.compareTo(currentUnit) <= 0) {
                        return if (throwException) throw IllegalArgumentException("Unexpected order of duration components") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                    }

                    // Nanoseconds split into whole milliseconds plus a nanosecond remainder, e.g.
                    // 2,500,000ns gives 2 ms and 500,000 ns. Microseconds put their remainder into
                    // totalNanos (x1000), and larger units saturate into totalMillis.
                    when (currentUnit.ordinal) {
                        0 -> {
                            val divisor = 1_000_000L
                            totalMillis = current / divisor + totalMillis
                            totalNanos = current % divisor + totalNanos
                        }
                        1 -> {
                            totalMillis = current / 1000L + totalMillis
                            if (totalMillis <= MAX_NANOS_IN_MILLIS) {
                                totalNanos = current % 1000L * 1000L
                            }
                        }
                        else -> totalMillis = addDurations(totalMillis, ViewUtils.saturatedMillis(current, currentUnit))
                    }

                    // Two-letter units (ns, us, ms) take two characters.
                    val unitOrdinal = currentUnit.ordinal
                    // Ordinals 0 to 2 are ns, us and ms, whose suffixes have two letters.
                    val suffixLength = if (unitOrdinal != 0 && unitOrdinal != 1 && unitOrdinal != 2) 1 else 2
                    index = suffixLength + digitIndex

                    if (maybeDot) {
                        if (index < valueTo)
                            return if (throwException) throw IllegalArgumentException("Fractional component must be last") else e_2.b.`getINVALID_UwyO8pc$kotlin_stdlib`()
                        // For minutes, hours and days with a long fraction, the fraction text
                        // (from the dot) is parsed as a Double. It is multiplied by the
                        // nanoseconds per unit, 60e9 per minute for example. Otherwise the
                        // 1e-15-scaled fraction goes through toSecondsValue.
                        val fractionNanos = if (currentUnit >= DurationUnit.MINUTES && index - startDotIndex > 15) {
                            val fractionAsDouble = value.substring(startDotIndex, index - suffixLength).toDouble()
                            val multiplier = when (currentUnit.ordinal) {
                                4 -> 60_000_000_000L
                                5 -> 3_600_000_000_000L
                                6 -> 86_400_000_000_000L
                                else -> throw IllegalStateException("Invalid unit: $currentUnit for fallback fraction multiplier")
                            }
                            CommonUtils.roundToLong(fractionAsDouble * multiplier)
                        } else {
                            toSecondsValue(fractionValue, currentUnit)
                        }
                        totalNanos += fractionNanos
                    }

                    prevUnit = currentUnit
                    componentStart = false
                }

                result = e_2.d(durationOfLong(totalMillis, DurationUnit.MILLISECONDS), durationOfLong(totalNanos, DurationUnit.NANOSECONDS))
            } else {
                result = e_2.b.getINFINITE_UwyO8pc()
            }
        }
        // Negation flips the magnitude while keeping the low unit-tag bit, and INVALID is returned
        // unchanged.
        if (isNegative) {
            val companion = e_2.b
            if (result == companion.`getINVALID_UwyO8pc$kotlin_stdlib`()) {
                return result
            }
            return companion.`fromRawValue_UwyO8pc$kotlin_stdlib`(((-(result shr 1)) shl 1) + (result.toInt() and 1))
        }
        return result
    }

    /**
     * Returns the size of the default entry, else of the first entry, else an empty string.
     */
    @JvmStatic
    fun findDefaultSize(list: List<SizeConfig>): String {
        val config = list.firstOrNull { it.isDefault }
        if (config != null) {
            val size = config.size
            if (size != null) {
                return size
            }
        }
        return list.firstOrNull()?.size ?: ""
    }

    @JvmStatic
    fun isBlank(str: String?): Boolean {
        if (str != null) {
            val length = str.length
            if (length != 0) {
                for (i in 0 until length) {
                    if (!Character.isWhitespace(str[i])) {
                        return false
                    }
                }
            }
        }
        return true
    }

    @JvmStatic
    fun isNotBlank(str: String?): Boolean = !isBlank(str)

    @JvmStatic
    fun equalsNullSafe(a: String?, b: String?): Boolean {
        if (a == null) return b == null
        return a == b
    }

    // Log
    @JvmStatic
    fun logInfo(msg: String?) {
        // Empty messages are dropped, and all output uses one fixed log tag.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Log.i("HttpProxyCacheDebuger", msg)
        }
    }

    @JvmStatic
    fun logError(msg: String?, e: Exception) {
        // The stack trace is printed even when the message is empty or null.
        if (!msg.isNullOrEmpty()) {
            Log.e("HttpProxyCacheDebuger", msg)
        }
        e.printStackTrace()
    }

    /**
     * 3DES (CBC, PKCS5) decryption; null on failure.
     */
    @JvmStatic
    fun decrypt3DES(key: String, iv: String, encryptedBytes: ByteArray): ByteArray? {
        return try {
            val secretKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(s_2.f(cipher, iv)))
            cipher.doFinal(encryptedBytes)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 3DES (CBC, PKCS5) encryption; null on failure.
     */
    @JvmStatic
    fun encrypt3DES(key: String, iv: String, plainBytes: ByteArray): ByteArray? {
        return try {
            val secretKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(s_2.f(cipher, iv)))
            cipher.doFinal(plainBytes)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * SHA-1 digest as lowercase hex; null for blank input or on failure.
     */
    @JvmStatic
    fun sha1Hex(input: String?): String? {
        return try {
            // Returning early inside try also makes the later input!! unable to fail.
            if (isBlank(input)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(input!!.toByteArray(charset("UTF-8")))
            val digest = md.digest()
            val hexString = StringBuilder()
            for (b in digest) {
                // %02x on a Byte prints its unsigned value, so each byte gives two characters and
                // the result is 40 characters long.
                hexString.append(String.format("%02x", b))
            }
            hexString.toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * GZip-compresses the string, prefixes its length and encodes the result as URL-safe Base64.
     */
    @JvmStatic
    fun gzipBase64(str: String): String {
        return try {
            // 4-byte little-endian length prefix
            val headerIv = ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(str.length)
                .array()

            val byteArrayOutputStream = ByteArrayOutputStream(str.length)
            val gzip = GZIPOutputStream(byteArrayOutputStream)
            gzip.write(str.toByteArray(charset("UTF-8")))
            // The gzip stream must be closed before reading the buffer so its trailer is written.
            gzip.close()
            byteArrayOutputStream.close()

            val output = ByteArray(byteArrayOutputStream.toByteArray().size + 4)
            System.arraycopy(headerIv, 0, output, 0, 4)
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, output, 4, byteArrayOutputStream.toByteArray().size)

            Base64.encodeToString(output, Base64.URL_SAFE)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getStringOrEmpty(map: Map<*, *>?, key: String?): String {
        // A non-String value under key makes the cast throw ClassCastException; a missing key or
        // null map gives "".
        return (map?.get(key) as String?) ?: ""
    }

    @JvmStatic
    @Synchronized
    fun appendStatRecord(context: Context?, msg: String?, prefKey: String?) {
        i_2.c("RecordPref", "stat append $prefKey , $msg")
        if (context == null || msg.isNullOrEmpty()) {
            return
        }
        val key = if (TextUtils.isEmpty(prefKey)) UUID.randomUUID().toString() else prefKey

        val record = loadStatRecord(context)
        // Keep at most about 20 records
        if (record.a.size > 20) {
            record.a.clear()
        }
        record.a[key] = msg
        saveStatRecord(context, record)
    }

    @JvmStatic
    @Synchronized
    fun removeStatRecord(context: Context?, prefKey: String?) {
        i_2.c("RecordPref", "stat remove $prefKey")
        if (context == null || prefKey.isNullOrEmpty()) {
            return
        }
        val record = loadStatRecord(context)
        if (record.a.isEmpty()) {
            return
        }

        try {
            // Collect the keys whose value equals prefKey
            val keysToRemove = ArrayList<String>()
            for (entry in record.a.entries) {
                if (prefKey == entry.value) {
                    keysToRemove.add(entry.key as String)
                }
            }

            for (key in keysToRemove) {
                record.a.remove(key)
            }

            saveStatRecord(context, record)
        } catch (t: Throwable) {
            i_2.d(t)
            // On any failure the stored map is replaced with a freshly constructed k1_2(1).
            saveStatRecord(context, k1_2(1))
        }
    }

    @JvmStatic
    @Synchronized
    fun saveStatRecord(context: Context?, record: k1_2?) {
        try {
            s_2.i(context, null, "alipay_cashier_statistic_record", record!!.a())
        } catch (t: Throwable) {
            i_2.d(t)
        }
    }

    @JvmStatic
    @Synchronized
    fun loadStatRecord(context: Context?): k1_2 {
        return try {
            val string = s_2.c(context, null, "alipay_cashier_statistic_record", null)
            if (TextUtils.isEmpty(string)) {
                k1_2(1)
            } else {
                k1_2(string!!)
            }
        } catch (t: Throwable) {
            i_2.d(t)
            k1_2(1)
        }
    }

    @JvmStatic
    fun resolveColorStateListFromHelper(context: Context?, styleHelper: e1_2, attr: Int): ColorStateList? {
        val typedArray = styleHelper.c as TypedArray
        if (typedArray.hasValue(attr)) {
            val resId = typedArray.getResourceId(attr, 0)
            if (resId != 0) {
                val colorStateList = ContextCompat.a(context, resId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return styleHelper.j(attr)
    }

    /**
     * From TypedArray
     */
    @JvmStatic
    fun resolveColorStateList(context: Context?, array: TypedArray, attr: Int): ColorStateList? {
        if (array.hasValue(attr)) {
            val resId = array.getResourceId(attr, 0)
            if (resId != 0) {
                val colorStateList = ContextCompat.a(context, resId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return array.getColorStateList(attr)
    }

    /**
     * From TypedArray
     */
    @JvmStatic
    fun resolveDrawable(context: Context?, array: TypedArray, attr: Int): Drawable? {
        // Same order as resolveColorStateList: the drawable loaded through CompatUtils first, then
        // TypedArray.getDrawable.
        if (array.hasValue(attr)) {
            val resId = array.getResourceId(attr, 0)
            if (resId != 0) {
                val drawable = CompatUtils.loadAppCompatDrawable(context, resId)
                if (drawable != null) {
                    return drawable
                }
            }
        }
        return array.getDrawable(attr)
    }

    /**
     * Reads a dimension from the TypedArray, resolving a theme attribute reference first.
     */
    @JvmStatic
    fun resolveDimensionPixelSize(context: Context, array: TypedArray, attr: Int, defValue: Int): Int {
        val value = TypedValue()
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, so value.data is a theme attribute id that must be
        // resolved against the current theme; the temporary array is recycled before returning.
        if (array.getValue(attr, value) && value.type == 2) {
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
            val sizeValue = typedArray.getDimensionPixelSize(0, defValue)
            typedArray.recycle()
            return sizeValue
        }
        return array.getDimensionPixelSize(attr, defValue)
    }

    /**
     * From theme
     */
    @JvmStatic
    fun resolveThemeDimensionPixels(context: Context, theme: Int): Int {
        if (theme != 0) {
            // Reads index 4 of Styleables.DIMENSION_ATTRS and falls back to index 2; theme 0 or
            // neither value present gives 0.
            val attrs = context.obtainStyledAttributes(theme, Styleables.DIMENSION_ATTRS)
            val value = TypedValue()
            var result = attrs.getValue(4, value)
            if (!result) {
                result = attrs.getValue(2, value)
            }
            attrs.recycle()
            if (result) {
                // Unit 2 is COMPLEX_UNIT_SP, scaled here by density alone, so 16sp at density 2.0
                // gives 32 px whatever the font scale.
                if (value.complexUnit == 2) {
                    return Math.round(TypedValue.complexToFloat(value.data) * context.resources.displayMetrics.density)
                } else {
                    return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
                }
            }
        }
        return 0
    }

    // Accessibility
    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
        val fontScale = context.resources.configuration.fontScale
        // Threshold is inclusive: a font scale of exactly 1.3 counts as large.
        return fontScale >= 1.3f
    }

    // Icon Blend
    @JvmStatic
    fun createBlendColorFilter(color: Int, blendModeCompat: BlendModeCompat?): ColorFilter? {
        // API 29 and above go through b_2, and older versions map to a PorterDuff mode. Null is
        // returned when the mode has no match on that path.
        return if (Build.VERSION.SDK_INT >= 29) {
            val blendMode = b_2.d(blendModeCompat)
            if (blendMode != null) {
                b_2.a(color, blendMode)
            } else null
        } else {
            val mode = ViewUtils.toPorterDuffMode(blendModeCompat)
            if (mode != null) {
                PorterDuffColorFilter(color, mode)
            } else null
        }
    }

    /**
     * Suppresses layout; below API 29 the call is skipped once it turned out to be missing.
     */
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            m1_2.b(group, suppress)
            return
        }

        // After one NoSuchMethodError the flag stays false, and every later call below API 29 does
        // nothing.
        if (useSuppressLayout) {
            try {
                m1_2.b(group, suppress)
            } catch (e: NoSuchMethodError) {
                useSuppressLayout = false
            }
        }
    }

    @JvmStatic
    fun addDurations(r1: Long, r2: Long): Long = when {
        r1 == MAX_MILLIS || r1 == -MAX_MILLIS -> when {
            -MAX_MILLIS < r2 && r2 < MAX_MILLIS -> r1
            (r2 xor r1) >= 0L -> r1
            else -> 9223372036854759646L
        }
        r2 == MAX_MILLIS || r2 == -MAX_MILLIS -> r2
        else -> (r1 + r2).coerceIn(-MAX_MILLIS, +MAX_MILLIS)
    }

    @JvmStatic
    @Throws(CameraAccessExceptionCompat::class)
    fun findCameraIdByLensFacing(
        metrics: d0_2,
        lensFacing: Int?,
        cameraIds: List<String?>
    ): String? {
        // Returns an id only when both "0" and "1" are listed and lensFacing is 0 (front) or 1
        // (back); any other case returns null. Reading characteristics can throw
        // CameraAccessExceptionCompat.
        if (lensFacing == null) {
            return null
        } else if (cameraIds.contains("0") && cameraIds.contains("1")) {
            // Picks the other id when camera "0" or "1" reports the requested lens facing.
            if (lensFacing == 1) {
                val characteristics = metrics.b("0")
                val facing = characteristics.a(CameraCharacteristics.LENS_FACING) as Int

                if (facing == 1) {
                    return "1"
                }
            } else if (lensFacing == 0) {
                val characteristics = metrics.b("1")
                val facing = characteristics.a(CameraCharacteristics.LENS_FACING) as Int
                if (facing == 0) {
                    return "0"
                }
            }
        }
        return null
    }
}
