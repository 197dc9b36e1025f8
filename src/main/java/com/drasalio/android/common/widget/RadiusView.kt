/*
 * Helper that gives a host view rounded corners, an elevation shadow and an optional stroke
 * border. The constructor applies the styled attributes through the setters, then sets elevation
 * and installs the outline. Radius and shadow alpha changes reinstall the outline, while border
 * changes only invalidate. The host must call updateBounds from onSizeChanged and drawRoundBorder
 * during drawing, because the border rectangle is known only through those calls.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import res.Styleable

class RadiusView constructor(context: Context, val view: View, set: AttributeSet?) {
    private val bounds: RectF by lazy { RectF() }
    private val paint by lazy { android.graphics.Paint().apply { isAntiAlias = true; style = android.graphics.Paint.Style.STROKE } }
    /**
     * Kotlin runs property initialisers and init in declaration order, so these fields must stay
     * above init; their values serve as the attribute defaults.
     */
    @JvmField
    var radius = 0
    @JvmField
    var shadowElevation = 0
    @JvmField
    var borderWidth = 0f
    @JvmField
    var borderColor = 0
    @JvmField
    var shadowAlpha = 1f

    init {
        set?.let {
            // Attributes are read by index into Styleable.RadiusView, and each setter updates the
            // view immediately. recycle comes last because the TypedArray cannot be read after it.
            context.obtainStyledAttributes(set, Styleable.RadiusView, 0, 0).apply {
                setRadius(getDimensionPixelSize(4, radius))
                setShadowElevation(getDimensionPixelSize(3, shadowElevation))
                setShadowAlpha(getFloat(2, shadowAlpha))
                setBorderWidth(getDimension(1, borderWidth))
                setBorderColor(getColor(0, borderColor))
                recycle()
            }
        }

        view.setElevation(shadowElevation.toFloat())
        setupOutlineProvider()
    }

    fun drawRoundBorder(canvas: Canvas) {
        // A colour int of 0 is fully transparent, so the stroke is skipped together with a zero
        // width.
        if (borderWidth > 0f && borderColor != 0) {
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            bounds.let { canvas.drawRoundRect(it, radius.toFloat(), radius.toFloat(), paint) }
        }
    }

    fun updateBounds(width: Int, height: Int) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    fun setBorderColor(value: Int) {
        borderColor = value
        view.invalidate()
    }

    fun setBorderWidth(value: Float) {
        borderWidth = value
        view.invalidate()
    }

    fun setRadius(value: Int) {
        radius = value
        setupOutlineProvider()
    }

    fun setShadowAlpha(value: Float) {
        shadowAlpha = value
        setupOutlineProvider()
    }

    fun setShadowElevation(value: Int) {
        shadowElevation = value
        view.setElevation(value.toFloat())
    }

    /**
     * A fresh provider is set each time. It reads radius, shadowAlpha and the view size when the
     * outline is queried. Clipping is enabled only for a positive radius, so radius 0 leaves
     * content unclipped.
     */
    private fun setupOutlineProvider() {
        view.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                outline.setAlpha(shadowAlpha)
            }
        })
        view.setClipToOutline(radius > 0)
    }
}
