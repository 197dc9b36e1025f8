/*
 * A button whose radius, border and shadow settings live in a RadiusView helper; the properties
 * here only forward to it. The helper draws the round border in dispatchDraw after the content, so
 * it sits on top. It is given the new width and height on every size change.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class RadiusBotton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val helper : RadiusView = RadiusView(context, this, attrs)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        helper.drawRoundBorder(canvas)
    }

    /**
     * The type of each property is inferred from the helper's matching property.
     */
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
