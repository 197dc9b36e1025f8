/*
 * A ConstraintLayout whose radius, border and shadow settings are held by a RadiusView helper. The
 * properties here only forward to it. The round border is drawn in dispatchDraw after the
 * children, so it lies over them. Every size change passes the new width and height to the helper.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class RadiusConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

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
