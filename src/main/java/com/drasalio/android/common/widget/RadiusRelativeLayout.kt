/*
 * Relative layout that forwards its radius, shadow and border properties to a RadiusView helper.
 * The helper configures elevation and the outline clip when it is created. Later each resize
 * updates its border rectangle, and each dispatchDraw ends with the border stroke over the
 * children.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

class RadiusRelativeLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // The helper's init applies elevation and outline as soon as this property is initialised.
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

    // The super call paints the children, and the border goes on top of them.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.drawRoundBorder(canvas)
    }

    // The border rectangle comes only from here, so it is zero-sized until the first layout pass.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }
}
