/*
 * Fades in a view and slides it up by the keyboard height while the soft keyboard is open, and
 * hides it again when the keyboard closes.
 */
package com.yt.aispeed.feature.create.img2video

import app.databinding.CreateImgToVideoBinding
import app.ui2.ViewUtils
import com.blankj.utilcode.util.KeyboardUtils

class ImgToVideoKeyboardListener(
    val activity: ImgToVideoActivity,
    val binding: CreateImgToVideoBinding
) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if (height > 0) {
            // A positive height at or below a third of statusBarHeight changes nothing; with
            // statusBarHeight 90, heights up to 30 are ignored.
            if (height > activity.statusBarHeight / 3) {
                binding.keyboardView.run {
                    ViewUtils.show(this)
                    alpha = 0f
                    animate()
                        .alpha(1f)
                        .setDuration(200L)
                        .start()
                    animate().translationY(-height.toFloat())
                        .setDuration(300L)
                        .start()
                }
            }
        } else {
            // A height of zero or less resets the translation and hides the view.
            binding.keyboardView.animate().translationY(0f).start()
            ViewUtils.hide(binding.keyboardView)
        }
    }
}
