/*
 * Linear layout that delegates rounded corners, elevation shadow and a stroke border to a
 * RadiusView helper. The helper reads the attributes and installs the outline. The layout reports
 * each new size to it and asks it to draw the border once the children have painted.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

class RadiusLinearLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Its init applies elevation and the outline from the layout attributes.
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

    // Drawn after the children so the border stays on top of them.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.drawRoundBorder(canvas)
    }

    // Keeps the helper's border rectangle matching the layout size; it stays zero-sized until the
    // first layout.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }
}
