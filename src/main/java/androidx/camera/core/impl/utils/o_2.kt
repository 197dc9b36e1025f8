/*
 * Groups unrelated static helpers: SHA-1 hex hashing, JSON merging and optional booleans, and a
 * hit test against a layout node's bounds. It also covers tinting and accessibility setup for
 * TextInputLayout icons, a walk up parent groups of e4_2, and matching of shape features by center
 * distance. The rest are SQL execution and error throwing, a dialog width taken from resources, a
 * lazily created main-thread Handler, reading a stream into bytes and a reflective resource
 * lookup. The only shared state is mainHandler, which getMainHandler fills once.
 * matchClosestPoints relies on centerDistanceSquared for its distances; the other helpers stand
 * alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.core.impl.utils

import android.content.Context
import android.content.res.ColorStateList
import android.database.SQLException
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.impl.utils.executor.i_2
import androidx.collection.b0_2
import androidx.compose.runtime.e4_2
import androidx.compose.ui.draganddrop.d_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.platform.o1_2
import com.google.android.gms.cast.framework.media.internal.ResourceProvider
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.yt.aispeed.R
import geometry.PackedOffset
import handlers.Util
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.NoSuchElementException
import kotlin.collections.builders.ListBuilder
import org.json.JSONException
import org.json.JSONObject
import ranges.IndexIterator
import ranges.IndexProgression
import shapes.CornerFeature
import shapes.CubicSegment
import shapes.MeasuredFeature
import shapes.ShapeFeature
import slots.AncestorCollector
import sqlite.SqlDatabase
import app.util2.AppUtils

object o_2 {

    /**
     * Volatile, so a Handler that getMainHandler publishes inside the lock is seen fully built by
     * threads that read it without locking.
     */
    @JvmField
    @Volatile
    var mainHandler: Handler? = null

    /**
     * Calculates SHA-1 hash for given string
     * @param strToHash - input string
     * @return hex string of the hash, or null
     */
    @JvmStatic
    fun sha1Hex(strToHash: String?): String? {
        return try {
            // Blank input returns null before any hashing, and any exception during hashing also
            // ends in null.
            if (AppUtils.isBlank(strToHash)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(strToHash!!.toByteArray(charset("UTF-8")))
            val digest: ByteArray = md.digest()
            val hexString = StringBuilder()
            for (b in digest) {
                // %02x turns each signed byte into two hex digits, so -1 becomes ff and 10 becomes
                // 0a. A 20-byte SHA-1 digest therefore gives 40 characters.
                hexString.append(String.format("%02x", b))
            }
            hexString.toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun mergeJson(obj1: JSONObject?, obj2: JSONObject?): JSONObject {
        val result = JSONObject()
        try {
            // obj1 comes before obj2, so on a duplicate key the loop keeps obj2's value. Either
            // object may be null and is then skipped.
            val array: Array<JSONObject?> = obj1.let { arrayOf(it, obj2) }
            for (obj in array) {
                if (obj == null) continue
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    result.put(key, obj[key])
                }
            }
        } catch (e: JSONException) {
            // On a JSON error the keys copied so far are kept, and that partial result is
            // returned.
            i_2.d(e)
        }

        return result
    }

    /**
     * Put value to json object, or remove the key when the value is null
     * @param data - json object
     * @param name - key
     * @param value - value of json key
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun putOptionalBoolean(data: JSONObject, name: String?, value: Boolean?) {
        // A null value removes the key, so the object never ends up holding a null for name.
        if (value == null) {
            data.remove(name)
        } else {
            data.put(name, value)
        }
    }

    /**
     * Checks whether the given packed offset lies inside the bounds of the layout
     * the given node is attached to.
     */
    @JvmStatic
    fun isOffsetInsideNode(drawModifierNode: d_2, offset: Long): Boolean {
        // Both .m checks must pass; otherwise the method falls through to false.
        if (drawModifierNode.M().m) {
            val lookaheadAlignmentLine = k0_2.o(drawModifierNode).w.b
            if (lookaheadAlignmentLine.u0.m) {
                // Packed size: width in the high 32 bits, height in the low 32 bits.
                val size = lookaheadAlignmentLine.c
                // The node's origin in the layout's coordinates is the top-left corner, and the
                // bounds are that corner plus the packed width and height.
                val nodeOffsetInLookaheadAlignmentLine =
                    lookaheadAlignmentLine.Q0(PackedOffset.Companion.getZero_F1C5BW0())
                val lowX = PackedOffset.getX(nodeOffsetInLookaheadAlignmentLine)
                val lowY = PackedOffset.getY(nodeOffsetInLookaheadAlignmentLine)
                val highY = (size and 0xffffffffL).toInt() + lowY
                val posX = PackedOffset.getX(offset)

                // Both edges are inclusive. With the corner at (10, 20) and a size of 100 by 50, x
                // must be within 10..110 and y within 20..70, so (110, 70) counts as inside.
                if (lowX <= posX && posX <= (size shr 32).toInt() + lowX) {
                    val posY = PackedOffset.getY(offset)
                    if (lowY <= posY && posY <= highY) {
                        return true
                    }
                }
            }
        }
        // If [x,y] is outside of the bounds of the layout coordinates, then it is not inside
        // the bounds of this modifier node.
        return false
    }

    @JvmStatic
    fun applyIconTint(
        parent: TextInputLayout,
        iconView: CheckableImageButton,
        tintList: ColorStateList?,
        tintMode: PorterDuff.Mode?
    ) {
        var icon = iconView.drawable
        if (icon != null) {
            // mutate() gives the icon its own state, so the tint does not reach other users of the
            // same drawable.
            icon = icon.mutate()
            // For a stateful list, the color is resolved once for the parent's state followed by
            // the icon's state, then applied as a single color. Later state changes therefore need
            // another call to update the tint.
            if (tintList != null && tintList.isStateful) {
                val origState = parent.drawableState
                val state = iconView.drawableState
                // copyOf pads origState with zeros up to the combined length, and arraycopy then
                // writes the icon's states into that tail.
                val stateFull = Arrays.copyOf(origState, origState.size + state.size)
                System.arraycopy(
                    state,
                    0,
                    stateFull,
                    origState.size,
                    state.size
                )
                icon.setTintList(
                    ColorStateList.valueOf(
                        tintList.getColorForState(
                            stateFull,
                            tintList.defaultColor
                        )
                    )
                )
            } else {
                // A non-stateful list is set as it is, and a null list clears the tint.
                icon.setTintList(tintList)
            }
            if (tintMode != null) {
                icon.setTintMode(tintMode)
            }
        }
        // The drawable is replaced only when mutate() returned a different object.
        if (iconView.drawable !== icon) {
            iconView.setImageDrawable(icon)
        }
    }

    /**
     * Walks from the group at [fromIndex] up through its parents and records each group's key
     * together with a value; the first value is [firstValue] or, when null, is computed from
     * the table. Returns an empty list for an empty table.
     */
    @JvmStatic
    fun collectAncestors(
        table: e4_2,
        firstValue: Int?,
        fromIndex: Int,
        parentIndex: Int?
    ): List<*> {
        var value: Any? = firstValue
        // A table with w set, or one where o() is 0, yields an empty list.
        if (!table.w && table.o() != 0) {
            val collector: o1_2 = AncestorCollector(table)
            var parent: Int
            // Without parentIndex the walk starts from table.v, falling back to table.C(fromIndex,
            // table.b) when table.v is negative.
            if (parentIndex != null) {
                parent = parentIndex
            } else {
                parent = table.v
                if (parent < 0) {
                    parent = table.C(fromIndex, table.b)
                }
            }
            var index = fromIndex
            // Without firstValue, the first value is table.i minus table.L(table.q(index),
            // table.b), plus entry.b when table.s has an entry for index. For example, 30 - 10 + 2
            // gives 22.
            if (firstValue == null) {
                val distance = table.i - table.L(table.q(index), table.b)
                val map = table.s
                var extra = 0
                if (map != null) {
                    val entry = map.e(index) as b0_2?
                    if (entry != null) {
                        extra = entry.b
                    }
                }
                value = distance + extra
            }
            // Each step records the key at index with the current value, takes table.b(index) as
            // the next value, and moves to the parent. The walk ends once index becomes negative.
            while (index >= 0) {
                collector.y(table.M(index), value)
                value = table.b(index)
                // While parent is non-negative, its own parent is looked up before the move. Once
                // parent is negative, index takes that value and the loop stops after this step.
                if (parent >= 0) {
                    val next = table.C(parent, table.b)
                    index = parent
                    parent = next
                } else {
                    index = parent
                }
            }
            return collector.b as ArrayList<*>
        }
        return emptyList<Any?>()
    }

    @JvmStatic
    fun toScaleType(scale: Int): ImageView.ScaleType {
        return when (scale) {
            // 4 and every other unlisted code, negative ones included, fall through to CENTER.
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // A toIndex equal to size is allowed, as for an exclusive end; only a larger value throws.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * Matches every feature of [current] with the closest feature of [old], walking [old] in
     * order starting from the best match of the first feature.
     */
    @JvmStatic
    fun matchClosestPoints(
        current: ListBuilder<*>,
        old: ListBuilder<*>
    ): ArrayList<*> {
        // The first pass finds the old feature closest to current[0], and an empty old list throws
        // NoSuchElementException.
        val firstIterator = i_2.w(old).iterator() as IndexIterator
        if (!firstIterator.hasNext) {
            throw NoSuchElementException()
        }
        var bestStart = firstIterator.nextInt()
        if (firstIterator.hasNext) {
            var bestDistance = centerDistanceSquared(
                (current[0] as MeasuredFeature).feature,
                (old[bestStart] as MeasuredFeature).feature
            )
            do {
                val candidate = firstIterator.nextInt()
                val distance = centerDistanceSquared(
                    (current[0] as MeasuredFeature).feature,
                    (old[candidate] as MeasuredFeature).feature
                )
                // The comparison is strict, so on equal distances the earlier index is kept.
                if (java.lang.Float.compare(bestDistance, distance) > 0) {
                    bestStart = candidate
                    bestDistance = distance
                }
            } while (firstIterator.hasNext)
        }
        // Later features are matched in order. Each search starts one past the previous match,
        // with indices taken modulo oldSize, so the matches go once around old starting from
        // bestStart.
        val currentSize = current.l()
        val oldSize = old.l()
        val matched = i_2.L(arrayOf(old[bestStart] as MeasuredFeature))
        var index = bestStart
        for (i in 1 until currentSize) {
            // end leaves room for the features still to be matched. With oldSize 6, currentSize 3
            // and bestStart 2: for i = 1, end is 0, which is at or below index 2, so it becomes 6
            // and the window runs from 3 to 6, where 6 means old[0]. If 4 is picked, then for i =
            // 2, end is 1 and becomes 7, so the window runs from 5 to 7 and stops before 8, which
            // is bestStart again.
            var end = bestStart - (currentSize - i)
            if (end <= index) {
                end += oldSize
            }
            val iterator = IndexProgression(++index, end, 1).iterator() as IndexIterator
            // An empty window throws NoSuchElementException, and a single-index window is taken
            // without computing any distance.
            if (!iterator.hasNext) {
                throw NoSuchElementException()
            }
            index = iterator.nextInt()
            if (iterator.hasNext) {
                var bestDistance = centerDistanceSquared(
                    (current[i] as MeasuredFeature).feature,
                    (old[index % oldSize] as MeasuredFeature).feature
                )
                do {
                    val candidate = iterator.nextInt()
                    val distance = centerDistanceSquared(
                        (current[i] as MeasuredFeature).feature,
                        (old[candidate % oldSize] as MeasuredFeature).feature
                    )
                    if (java.lang.Float.compare(bestDistance, distance) > 0) {
                        index = candidate
                        bestDistance = distance
                    }
                } while (iterator.hasNext)
            }
            matched.add(old[index % oldSize] as MeasuredFeature)
        }
        return matched
    }

    @JvmStatic
    fun execSql(db: SqlDatabase, sql: String) {
        val statement = db.compileStatement(sql)
        // use closes the statement even when execute throws.
        statement.use {
            it.execute()
        }
    }

    @JvmStatic
    fun centerDistanceSquared(t0: ShapeFeature, t1: ShapeFeature): Float {
        val points0 = t0.cubics
        val points1 = t1.cubics

        // Corners of opposite convexity get Float.MAX_VALUE, so any finite-distance candidate wins
        // the strict comparison in matchClosestPoints.
        if (t0 is CornerFeature && t1 is CornerFeature && t0.convex != t1.convex) {
            return Float.MAX_VALUE
        }
        // A feature's center is the midpoint of the first cubic's start point and the last cubic's
        // end point. For example, a start of (0, 0) and an end of (4, 2) give (2, 1).
        val center0 = ((points0.first() as CubicSegment).points[0] + (points0.last() as CubicSegment).endX()) / 2f
        val center1 = ((points0.first() as CubicSegment).points[1] + (points0.last() as CubicSegment).endY()) / 2f
        val center0Old = ((points1.first() as CubicSegment).points[0] + (points1.last() as CubicSegment).endX()) / 2f
        val center1Old = ((points1.first() as CubicSegment).points[1] + (points1.last() as CubicSegment).endY()) / 2f
        val xdist = center0 - center0Old
        val ydist = center1 - center1Old
        // The squared distance orders candidates the same way as the true distance without needing
        // a square root. Centers (2, 1) and (5, 5) give 9 + 16 = 25.
        return xdist * xdist + ydist * ydist
    }

    /**
     * Returns the fixed dialog width in pixels, read from the minor or major width resource
     * depending on whether the screen is narrower than it is tall. Returns wrap content when
     * the value is neither a dimension nor a fraction.
     *
     * @param context the Context the Dialog will inflate in.
     */
    @JvmStatic
    fun getDialogFixedWidth(context: Context): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // A screen narrower than it is tall reads the minor resource; a landscape or square screen
        // reads the major one.
        val isBelowLarge = displayMetrics.widthPixels < displayMetrics.heightPixels
        val value = TypedValue()
        val fractionTargetResId: Int = if (isBelowLarge) {
            R.dimen.mr_dialog_fixed_width_minor
        } else {
            R.dimen.mr_dialog_fixed_width_major
        }
        context.resources.getValue(fractionTargetResId, value, true /* resolveRefs */)
        val type = value.type
        val fixedWidth = if (type == TypedValue.TYPE_DIMENSION) {
            value.getDimension(displayMetrics)
        } else if (type == TypedValue.TYPE_FRACTION) {
            // Both bases are the screen width, so a fraction of 80% on a 1080-pixel-wide screen
            // gives 864, whichever fraction suffix the resource uses.
            value.getFraction(
                displayMetrics.widthPixels.toFloat(),
                displayMetrics.widthPixels.toFloat()
            )
        } else {
            // WRAP_CONTENT is -2, so callers receive -2 as a marker rather than as a width.
            ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
        }
        // toInt truncates, so 863.9 becomes 863.
        return fixedWidth.toInt()
    }

    /**
     * Returns the main thread handler, creating it on first use.
     */
    @JvmStatic
    fun getMainHandler(): Handler? {
        // The unlocked check returns quickly once the handler exists. The second check inside the
        // lock stops two threads from both creating one.
        if (mainHandler != null) return mainHandler
        synchronized(o_2::class.java) {
            if (mainHandler == null) {
                mainHandler = Util.createHandler(Looper.getMainLooper())
            }
        }
        return mainHandler
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream): ByteArray {
        // The output starts at 8 KiB, or at available() when that is larger; this only sizes the
        // first allocation, since reading continues to the end of the stream.
        val byteArrayOutputStream = ByteArrayOutputStream(
            Math.max(1024 * 8, stream.available())
        )

        val bufferSize = 1024 * 8
        val buffer = ByteArray(bufferSize)
        var length: Int
        // Reading stops only when read returns -1. The stream is left open for the caller to
        // close.
        while (stream.read(buffer).also { length = it } >= 0) {
            byteArrayOutputStream.write(buffer, 0, length)
        }

        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Tints the icon with the color for the combined drawable state of the parent and the icon,
     * when the tint list is stateful.
     */
    @JvmStatic
    fun applyIconTintIfStateful(
        parent: TextInputLayout,
        iconView: CheckableImageButton,
        tintList: ColorStateList?
    ) {
        val icon = iconView.drawable
        // A null drawable, a null list or a non-stateful list leaves the icon unchanged.
        if (iconView.drawable != null && tintList != null && tintList.isStateful) {
            val origState = parent.drawableState
            val state = iconView.drawableState
            val stateFull = Arrays.copyOf(origState, origState.size + state.size)
            System.arraycopy(
                state,
                0,
                stateFull,
                origState.size,
                state.size
            )
            val color = tintList.getColorForState(stateFull, tintList.defaultColor)
            // On this path the mutated drawable is always set back, without comparing it to the
            // current one.
            val wrapped = icon!!.mutate()
            wrapped.setTintList(ColorStateList.valueOf(color))
            iconView.setImageDrawable(wrapped)
        }
    }

    /**
     * Update the given iconView's accessibility properties. Icons that change the state of the
     * TextInputLayout should be focusable for accessibility.
     *
     * @param iconView The icon view whose accessibility properties should be updated.
     * @param onLongClickListener The OnLongClickListener for the accessibility properties.
     */
    @JvmStatic
    fun updateIconAccessibility(
        iconView: CheckableImageButton,
        onLongClickListener: View.OnLongClickListener?
    ) {
        val hasOnClickListener = iconView.hasOnClickListeners()
        val hasLongClickListener = onLongClickListener != null
        // A long-click listener alone makes the icon focusable and long-clickable, but neither
        // clickable nor pressable.
        val isIconActionable = hasOnClickListener || hasLongClickListener
        iconView.isFocusable = isIconActionable
        iconView.isClickable = hasOnClickListener
        iconView.setPressable(hasOnClickListener)
        iconView.isLongClickable = hasLongClickListener
        iconView.importantForAccessibility =
            if (isIconActionable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    @JvmStatic
    fun throwSqlError(code: Int, msg: String?) {
        val sb = StringBuilder()
        sb.append("Error code: $code")
        if (msg != null) {
            sb.append(", message: $msg")
        }
        // The method always throws. For example, code 5 with a null msg gives the message Error
        // code: 5.
        throw SQLException(sb.toString())
    }

    @JvmStatic
    fun findResourceId(name: String): Int {
        try {
            // findResourceByName is invoked reflectively as a static method, hence the null
            // receiver.
            var value = ResourceProvider::class.java.getMethod(
                "findResourceByName",
                *arrayOf<Class<*>>(String::class.java)
            ).invoke(null, name) as Int?
            if (value != null) {
                return value
            }
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        // A null result, or any of the four caught reflection exceptions, gives 0. Other
        // exceptions, such as a failed cast to Int, propagate.
        return 0
    }
}
