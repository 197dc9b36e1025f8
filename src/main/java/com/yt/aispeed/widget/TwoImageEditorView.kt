/*
 * Shows two images side by side, each taking half the width, for the image-stitching screen.
 * Long-pressing either image swaps the two pictures and tells the swap listener.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class TwoImageEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val leftImageView = ImageView(context)
    val rightImageView = ImageView(context)

    private var onSwapListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        listOf(leftImageView, rightImageView).forEach { image ->
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.adjustViewBounds = true
            addView(image, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            image.setOnLongClickListener {
                swapImages()
                true
            }
        }
    }

    fun setOnSwapListener(listener: () -> Unit) {
        onSwapListener = listener
    }

    /** Exchanges the left and right pictures. */
    fun swapImages() {
        val left = leftImageView.drawable
        leftImageView.setImageDrawable(rightImageView.drawable)
        rightImageView.setImageDrawable(left)
        onSwapListener?.invoke()
    }
}
