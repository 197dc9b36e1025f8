/*
 * Text view that delegates its corner radius, elevation, shadow alpha and border to a RadiusView
 * helper. The helper applies the styled attributes and sets the view outline during construction.
 * The view then gives it the current size on every resize and lets it stroke the border after the
 * text is drawn.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RadiusTextView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Built from the same attribute set, so XML values apply before the first layout.
    private val radiusView: RadiusView = RadiusView(context, this, attrs)

    var radius: Int
        get() = radiusView.radius
        set(value) = radiusView.setRadius(value)

    var shadowElevation: Int
        get() = radiusView.shadowElevation
        set(value) = radiusView.setShadowElevation(value)

    var borderWidth: Float
        get() = radiusView.borderWidth
        set(value) = radiusView.setBorderWidth(value)

    var borderColor: Int
        get() = radiusView.borderColor
        set(value) = radiusView.setBorderColor(value)

    var shadowAlpha: Float
        get() = radiusView.shadowAlpha
        set(value) = radiusView.setShadowAlpha(value)

    // The border is stroked after super, over the text, and final stops subclasses from removing
    // that step.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.drawRoundBorder(canvas)
    }

    // Without this the border rectangle stays at zero size and the stroke shows nothing.
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }
}
