/*
 * Full-window guide layer that points the user at the "add skin" button of an avatar screen: it
 * dims the window, leaves a rounded hole around the button (highlightRect) and shows guideImage
 * next to it. showGuide posts the layout pass (ArgumentDispatchTask mode 23) once the overlay is
 * measured; any touch removes the overlay and runs the onDismiss callback once.
 */
package com.yt.aispeed.feature.pelravik.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import tracking.ArgumentDispatchTask

class PelraVikSkinGuideOverlayView(context: Context) : FrameLayout(context) {

    companion object {
        /** State of an overlay that has not been pointed at a button yet. */
        const val INITIAL_STATE = 0
    }

    /** Guide picture; ArgumentDispatchTask places it under the button. */
    @JvmField
    val guideImage: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** The hole around the button, in this view's coordinates; empty until placed. */
    @JvmField
    val highlightRect = RectF()

    private val dimPaint = Paint().apply { color = Color.parseColor("#B3000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val cornerRadius = 12f * resources.displayMetrics.density
    private var onDismiss: (() -> Any?)? = null
    private var dismissed = false

    init {
        setWillNotDraw(false)
        // The hole is cut with CLEAR, which needs an offscreen layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        isClickable = true
        addView(guideImage, LayoutParams(0, 0))
    }

    /**
     * Points the guide at anchorView; the hole and the picture are placed after the next layout.
     */
    fun showGuide(anchorView: View, onDismiss: (() -> Any?)? = null) {
        this.onDismiss = onDismiss
        dismissed = false
        post(ArgumentDispatchTask(this, anchorView, 23))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        if (!highlightRect.isEmpty) {
            canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, clearPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) dismiss()
        return true
    }

    /** Removes the overlay from its parent and runs onDismiss; later calls do nothing. */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        (parent as? ViewGroup)?.removeView(this)
        onDismiss?.invoke()
    }
}
