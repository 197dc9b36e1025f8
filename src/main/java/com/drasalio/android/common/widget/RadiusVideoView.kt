/*
 * Video view built on TextureVideoView that gets rounded corners, elevation shadow and an optional
 * border from a RadiusView helper. The helper sets the outline and elevation from the attributes.
 * Each size change updates its border rectangle, and the border is drawn after the superclass
 * content.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class RadiusVideoView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureVideoView(context, attrs, defStyleAttr) {
    // Its init sets elevation and the outline clip on this view right away.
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

    // The border is painted last so that it sits over everything the superclass drew.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.drawRoundBorder(canvas)
    }

    // The border rectangle follows the view size; before the first resize it is empty.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }
}
