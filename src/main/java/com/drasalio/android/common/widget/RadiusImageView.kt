/*
 * Image view that hands its corner radius, elevation, border and shadow alpha to a RadiusView
 * helper. The helper reads the layout attributes and sets the outline used for clipping and
 * shadow. The view passes its size to the helper on every resize and lets it paint the border
 * after the image.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class RadiusImageView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Created after the superclass constructor, from the same attributes; its init already applies
    // elevation and the outline to this view.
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

    // Calling super first puts the border over the image, and final keeps subclasses from dropping
    // it.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.drawRoundBorder(canvas)
    }

    // Without this call the helper's border rectangle stays at zero size, so no border appears.
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }
}
