/*
 * Double taps on a zoomable preview image switch between normal and enlarged scale. Type 0 acts on
 * the image in the preview screen binding, and any other type acts on the photo view inside the
 * image feed binding. Single-tap confirmation and double-tap events return false, leaving them
 * unconsumed.
 */
package com.yt.aispeed.feature.preview

import android.view.GestureDetector
import android.view.MotionEvent
import imagefeed.ImageFeedInfoBinding
import app.databinding.PreviewImageOrVideoBinding

class PreviewDoubleTapListener(val target: Any, val type: Int) : GestureDetector.OnDoubleTapListener {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when(type){
            0 ->{
                val context = target as PreviewImageOrVideoBinding
                // Any scale above 1 animates back to 1; otherwise it zooms to 3 around the tap
                // point. So a double tap at 1.0 goes to 3.0, and the next one returns to 1.0.
                if (context.image.scale > 1f) {
                    context.image.setScale(1f, true)

                } else {
                    context.image.setScale(3f, e.x, e.y, true)
                }
                true
            }else ->{
                val context = target as ImageFeedInfoBinding
                if (context.binding.photoView.scale > 1f) {
                    context.binding.photoView.setScale(1f, true)
                } else {
                    context.binding.photoView.setScale(3f, e.x, e.y, true)
                }

                true
            }
        }

    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
}
