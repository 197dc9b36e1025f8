/*
 * Paints a whole image: the source region starts at a zero offset and spans the image's width and
 * height, and onDraw stretches it over the draw scope's r0() extent. Alpha and color filter arrive
 * through Painter's change-only setters and are kept in alpha2 and colorFilter2 for the next draw.
 * Equality and hashing cover the image, source rectangle and filter quality, not alpha or color
 * filter.
 */
package painter

import androidx.compose.material3.c_2
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.w0_2

import r1.p_2
import r1.t_2

import util.CommonUtils

import y0.k_2

class BitmapPainter(
    val image: w0_2,
) : Painter() {

    val srcOffset = p_2.b.getZero_nOcc_ac()
    val srcSize = CommonUtils.packInts(image.getWidth(), image.getHeight())
    var alpha2: Float = 1.0f
    var colorFilter2: d0_2? = null
    val filterQuality = o0_2.a.getLow_f_v9h1I()
    /**
     * Computed during construction, so srcOffset and srcSize must be declared above it; a failed
     * check throws IllegalArgumentException and no painter is created.
     */
    val intSize = require()

    override fun setAlpha(alpha: Float) {
        alpha2 = alpha
    }

    /**
     * Splits both packed Longs into their upper and lower 32-bit halves, requires non-negative
     * offsets and a size no larger than the image, and returns srcSize unchanged.
     */
    private fun require(): Long {
        val i = (srcSize shr 32).toInt()
        val i1 = (srcSize and 0xFFFFFFFF).toInt()
        val left = (srcOffset shr 32).toInt()
        val top = (srcOffset and 0xFFFFFFFF).toInt()
        require(
            left >= 0 && top >= 0 && i >= 0 && i1 >= 0 &&
                    i <= image.getWidth() && i1 <= image.getHeight()
        )
        return srcSize
    }

    override fun setColorFilter(colorFilter: d0_2?) {
        colorFilter2 = colorFilter
    }

    override fun getIntrinsicSize(): Long {
        return CommonUtils.normalizeLong(intSize)
    }

    override fun onDraw(drawScope: f_2) {
        // The destination size rounds the r0() components, so 99.6 becomes 100, before packing
        // them.
        val dstWidth = Math.round(k_2.d(drawScope.r0()))
        val dstHeight = Math.round(k_2.b(drawScope.r0()))
        f_2.p0(
            drawScope, image,
            srcOffset,
            srcSize, 0L,
            CommonUtils.packInts(dstWidth, dstHeight), alpha2,
            null, colorFilter2, 0, filterQuality, 328,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!p_2.a(srcOffset, other.srcOffset)) return false
        if (!t_2.b(srcSize, other.srcSize)) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    /**
     * Uses the same fields as equals, so adding a field to one needs the same change in the other.
     */
    override fun hashCode(): Int {
        var result = image.hashCode() * 31
        result = c_2.d(
            result, 31,
            srcOffset
        )
        result = c_2.d(result, 31, srcSize)
        result = filterQuality.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${p_2.d(srcOffset)}, " +
                "srcSize=${t_2.c(srcSize)}, " +
                "filterQuality=${
                    when (filterQuality) {
                        0 -> "None"
                        o0_2.b -> "Low"
                        o0_2.c -> "Medium"
                        o0_2.d -> "High"
                        else -> "Unknown"
                    }
                })"
    }
}
