/*
 * Holds stand-alone helpers: multi-value map edits, reflective ViewModel and emoji-set loading,
 * message formatting, theme color lookup, and small color, rectangle and byte conversions (the
 * cached device ID, getAndroidId, is in AndroidId.kt). The three map helpers share one convention.
 * A slot holds either a single value or a d0_2 that collects several values, so putValue,
 * removeValue and removeValueEverywhere must all handle both forms. The functions keep no state and
 * can be called in any order.
 */
package app.util4

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.provider.Settings
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.r2_2
import androidx.collection.c0_2
import androidx.collection.d0_2
import androidx.core.graphics.a_2
import androidx.lifecycle.a1_2
import androidx.transition.s_2

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import y0.e_2
import y0.g_2
import y0.k_2

@Volatile
@JvmField
var secondCachedValue: String? = null

@Volatile
@JvmField
var thirdCachedValue: String? = null

/**
 * The value at key is either a single value or a d0_2 of values. For a d0_2, only value is taken
 * out of it, and the key is dropped with h(key) only when j reported a change and b() then returns
 * true. A single value drops the key only when it equals value. A missing key returns false.
 */
fun removeValue(map: c0_2<Any?, Any?>, key: Any?, value: Any?): Boolean {
    val oldValue: Any = map.e(key) ?: return false
    if (oldValue is d0_2<*>) {
        val set = oldValue as d0_2<Any?>
        val changed = set.j(value)
        if (changed && set.b()) {
            map.h(key)
        }
        return changed
    } else if (oldValue == value) {
        map.h(key)
        return true
    }
    return false
}

/**
 * Walks the metadata words in map.a, eight byte slots per word. A slot byte below 128 selects
 * entry (i shl 3) + j, whose value in map.c is handled like removeValue handles one key, except
 * that the entry is dropped with map.i whenever b() is true, even if j changed nothing.
 */
fun removeValueEverywhere(map: c0_2<Any?, Any?>, value: Any?) {
    val m: LongArray = map.a
    var s = m.size - 2
    for (i in 0 .. s) {
        var w: Long = m[i]
        // A word passing this mask test is skipped without inspecting any of its bytes.
        if ((((w.inv() shl 7) and w and -9187201950435737472L) == -9187201950435737472L)) {
            continue
        }
        // Every word before the last gets n = 8. For i < s, (i - s).inv() is non-negative and
        // shifts to 0. For i == s it is -1, which shifts to 1, so the last word gets n = 7 and the
        // loop ends there.
        val n = 8 - (i - s).inv().ushr(31)
        for (j in 0 until n) {
            if ((w and 0xffL) < 128L) {
                val hashCode = (i shl 3) + j
                val hashCode2 = map.c[hashCode]
                val isSet: Boolean
                if (hashCode2 is d0_2<*>) {
                    val set = hashCode2 as d0_2<Any?>
                    set.j(value)
                    isSet = set.b()
                } else {
                    isSet = hashCode2 == value
                }
                if (isSet) {
                    map.i(hashCode)
                }
            }
            // Moves the next slot's byte into the low 8 bits for the following j.
            w = w shr 8
        }
        if (n != 8) {
            break
        }
    }
}

/**
 * Merges value into whatever key already holds, using the same single-or-d0_2 form the removal
 * helpers expect.
 */
fun putValue(map: c0_2<Any?, Any?>, key: Any?, value: Any?) {
    var value: Any? = value
    // A negative result marks an absent key. Its bitwise inverse is the slot to fill, so -6
    // becomes slot 5.
    val index = map.d(key)
    val absent = index < 0
    val oldValue = if (absent) null else map.c[index]

    // Combine an existing value and the new one into a set.
    if (oldValue != null) {
        // An existing d0_2 is extended in place, so the same object stays in the slot.
        if (oldValue is d0_2<*>) {
            val set = oldValue as d0_2<Any?>
            set.d(value)
            value = oldValue
        } else if (oldValue != value) {
            val set: d0_2<Any?> = d0_2()
            set.d(oldValue)
            set.d(value)
            value = set
        } else {
            value = oldValue
        }
    }

    if (absent) {
        val entryIndex = index.inv()
        map.b[entryIndex] = key
        map.c[entryIndex] = value
    } else {
        map.c[index] = value
    }
}

fun createEmptyMap(): c0_2<Any, Any?> {
    val map = c0_2<Any, Any?>()
    return map
}

/**
 * Throws IllegalStateException naming clazz when value is null, and otherwise does nothing.
 */
fun checkIsSet(clazz: Class<*>, value: Any?) {
    if (value == null) {
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

/**
 * Requires a public no-argument constructor. A missing or non-public one, InstantiationException
 * and IllegalAccessException are all reported as RuntimeException naming the class.
 */
fun <T> createViewModel(modelClass: Class<T>): a1_2 {
    val constructor: Constructor<T>
    constructor =
        try {
            modelClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    try {
        return constructor.newInstance() as a1_2
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

/**
 * The template contains no %s, so every argument lands in the bracketed tail. For example, ("a",
 * null) gives "expected a non-null reference [a, null]".
 */
fun lenientFormat(vararg args: Any?): String {
    val template = "expected a non-null reference"

    // the arguments are replaced by their string forms in place
    val values = args as Array<Any?>
    for (i in values.indices) {
        val current = values[i]
        // A toString that throws is logged and replaced by class name, @, hex identity hash and
        // the exception class, so formatting itself never fails on a bad argument.
        val arg = if (current == null) "null" else try {
            current.toString()
        } catch (e: Exception) {
            val string =
                current.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(current))
            Logger.getLogger("com.google.common.base.Strings")
                .logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $string",
                    e
                )
            "<" + string + " threw " + e.javaClass.name + ">"
        }
        // Overwrites the vararg array's elements with their strings, so the loops below only
        // append strings.
        values[i] = arg
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * values.size)
    var templateStart = 0
    var i = 0
    while (i < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i++])
        while (i < values.size) {
            builder.append(", ")
            builder.append(values[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}

/**
 * Looks up the platform method by reflection. A missing class or method, a null result, any
 * element that is not an IntArray, or any throwable all give an empty set.
 */
fun loadEmojiConsistencySet(): Set<*> {
    try {
        val clazz = Class.forName(/* className = */ "android.text.EmojiConsistency")
        val methodName = "getEmojiConsistencySet"
        val method = clazz.getMethod(/* name = */ methodName)
        val o = method.invoke(/* obj = */ null)
        val setObj = o ?: return Collections.EMPTY_SET
        val set = setObj as Set<*>
        for (element in set) {
            if (element !is IntArray) {
                return Collections.EMPTY_SET
            }
        }
        return set
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

fun withAlphaFraction(v: Float, color: Int, background: Int): Int {
    // Scales the background's own alpha by v. An alpha of 200 with v = 0.5 gives 100, which is
    // passed to a_2.i with background before a_2.g combines the result with color.
    val alpha = Math.round(Color.alpha(background) * v)
    return a_2.g(a_2.i(background, alpha), color)
}

fun loadAppCompatDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
    val instance = r2_2.b()
    val drawable = instance.d(context, resId)
    return drawable
}

/**
 * A null closeable is ignored. With no earlier failure it is closed directly. Otherwise a
 * throwable from a_2.r(closeable) is handed to s_2.g together with closeThrown instead of
 * propagating directly.
 */
fun closeQuietly(closeable: AutoCloseable?, closeThrown: Throwable?) {
    when {
        closeable == null -> {
        }

        closeThrown == null -> when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> {
                if (closeable !== ForkJoinPool.commonPool()) {
                    var terminated = closeable.isTerminated
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            else -> throw IllegalArgumentException()
        }

        else -> try {
            com.tencent.mm.opensdk.channel.a_2.r(closeable)
        } catch (e: Throwable) {
            s_2.g(closeThrown, e)
        }
    }
}

/**
 * A non-zero resourceId is resolved through context.getColor. Otherwise the raw data field is
 * returned as the color.
 */
fun resolveThemeColor(attr: Int, view: View): Int {
    val context = view.context
    val value = s_2.p(
        context, attr, view.javaClass.canonicalName
    )
    val resId = value.resourceId

    var c = 0
    if (resId != 0) {
        c = context.getColor(resId)
    } else {
        c = value.data
    }

    return c
}

/**
 * Works like resolveThemeColor, but a null lookup from s_2.m yields defaultColor instead of
 * failing.
 */
fun resolveColorOrDefault(
    context: Context, @AttrRes resId: Int, @ColorInt defaultColor: Int
): Int {
    val tv = s_2.m(
        context, resId
    )
    val value = tv?.run {
        if (resourceId != 0) {
            context.getColor(resourceId)
        } else {
            data
        }
    }

    return value ?: defaultColor
}

/**
 * left and top come from start alone. right and bottom add the two values taken from end to them,
 * so end acts as an extent, not a second corner.
 */
fun toRect(start: Long, end: Long): g_2 {
    val left: Float = e_2.b(start)
    val top: Float = e_2.c(start)
    val right: Float = e_2.b(start) + k_2.d(end)
    val bottom: Float = e_2.c(start) + k_2.b(end)
    return g_2(left, top, right, bottom)
}

fun modulateAlpha(@ColorInt color: Int, alphaMod: Int): Int {
    // Integer division truncates, so alpha 100 with alphaMod 128 gives 12800 / 255 = 50, while
    // alpha 255 with alphaMod 255 stays 255.
    val a = Color.alpha(color) * alphaMod / 255
    return a_2.i(color, a)
}

/**
 * 将int转为高字节在前，低字节在后的byte数组
 */
fun intToBytes(n: Int): ByteArray {
    // For negative n, % 256 can give a negative remainder, but toByte keeps only the low 8 bits,
    // so the bytes still match. For example, -1 gives four 0xFF bytes, and 0x01020304 gives [1, 2,
    // 3, 4].
    val b = ByteArray(4)
    b[3] = (n % 256).toByte()
    b[2] = ((n shr 8) % 256).toByte()
    b[1] = ((n shr 16) % 256).toByte()
    b[0] = ((n shr 24) % 256).toByte()
    return b
}
