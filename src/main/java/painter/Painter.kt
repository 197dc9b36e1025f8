/*
 * Base class for painters: draw() syncs the cached alpha, color filter and layout direction,
 * shifts the canvas transform, then hands drawing to the subclass onDraw. Subclasses supply
 * intrinsic size and drawing, and receive alpha and color filter only when they change.
 */
package painter

import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.graphics.drawscope.b_2
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.graphics.j_2
import androidx.compose.ui.node.j0_2
import androidx.compose.ui.unit.LayoutDirection

import transform.CanvasTransform

import y0.k_2

abstract class Painter {

    @JvmField
    var shader: j_2? = null
    @JvmField
    var alpha: Float = 1f
    @JvmField
    var colorFilter: d0_2? = null
    @JvmField
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    abstract fun getIntrinsicSize(): Long

    abstract fun onDraw(drawScope: f_2)

    abstract fun setAlpha(alpha: Float)

    abstract fun setColorFilter(colorFilter: d0_2?)

    /**
     * The abstract setters run only on change: with cached alpha 1f, draw(..., 0.5f, ...) calls
     * setAlpha(0.5f) once, and later calls with 0.5f skip it.
     */
    fun draw(node: j0_2, size: Long, alpha: Float, colorFilter: d0_2?) {
        val canvasDrawScope: b_2 = node.a
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }

        val layoutDir: LayoutDirection = node.layoutDirection
        if (this.layoutDirection != layoutDir) {
            this.layoutDirection = layoutDir
        }

        // Each offset is the r0() component of the canvas scope minus the matching component of
        // size; the cast to CanvasTransform throws ClassCastException if the scope holds another
        // type.
        val translateX = k_2.d(canvasDrawScope.r0()) - k_2.d(size)
        val translateY = k_2.b(canvasDrawScope.r0()) - k_2.b(size)

        (canvasDrawScope.b.b as CanvasTransform).adjustSize(0f, 0f, translateX, translateY)

        // The finally block undoes the shift even if onDraw throws; onDraw is skipped when alpha
        // is zero or less or either size component is not positive.
        try {
            if (alpha > 0 && k_2.d(size) > 0 && k_2.b(size) > 0) {
                onDraw(node)
            }
        } finally {
            (canvasDrawScope.b.b as CanvasTransform).adjustSize(-0f, -0f, -translateX, -translateY)
        }
    }
}
