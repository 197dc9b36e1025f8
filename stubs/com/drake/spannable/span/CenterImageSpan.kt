/*
 * Stands in for com.drake.spannable.span.CenterImageSpan (liangjingkanji/spannable, not served by
 * the registry): an image span drawn vertically centred on the text line, at the size set by
 * setDrawableSize (default: the drawable's own) and with horizontal margins.
 */
package com.drake.spannable.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

open class CenterImageSpan(private val image: Drawable) : ImageSpan(image) {

    constructor(context: Context, @DrawableRes drawable: Int) :
        this(ContextCompat.getDrawable(context, drawable)!!)

    private var drawableWidth = image.intrinsicWidth
    private var drawableHeight = image.intrinsicHeight
    private var marginLeft = 0
    private var marginRight = 0

    @JvmOverloads
    fun setDrawableSize(width: Int, height: Int = width) = apply {
        drawableWidth = width
        drawableHeight = height
    }

    @JvmOverloads
    fun setMarginHorizontal(left: Int, right: Int = left) = apply {
        marginLeft = left
        marginRight = right
    }

    override fun getDrawable(): Drawable {
        image.setBounds(0, 0, drawableWidth, drawableHeight)
        return image
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val fontHeight = font.descent - font.ascent
            val center = font.ascent + fontHeight / 2
            fm.ascent = minOf(font.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(font.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.width() + marginLeft + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val font = paint.fontMetricsInt
        val transY = y + font.ascent + (font.descent - font.ascent - d.bounds.height()) / 2
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
