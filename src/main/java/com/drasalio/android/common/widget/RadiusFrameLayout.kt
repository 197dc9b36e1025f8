/*
 * A FrameLayout whose radius, border and shadow settings are held by a RadiusView helper. The
 * properties here just forward to it. The border is drawn in dispatchDraw after the children, so
 * it sits on top of them. The helper gets the new size whenever the view is resized.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

open class RadiusFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val helper: RadiusView = RadiusView(context, this, attrs)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        helper.drawRoundBorder(canvas)
    }

    var radius
        get() = helper.radius
        set(value) {
            helper.radius = value
        }

    var borderColor
        get() = helper.borderColor
        set(value) {
            helper.borderColor = value
        }

    var borderWidth
        get() = helper.borderWidth
        set(value) {
            helper.borderWidth = value
        }

    var shadowAlpha
        get() = helper.shadowAlpha
        set(value) {
            helper.shadowAlpha = value
        }

    var shadowElevation
        get() = helper.shadowElevation
        set(value) {
            helper.shadowElevation = value
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        helper.updateBounds(w, h)
    }
}
