/*
 * Routes clicks for the step-four fragment by a fixed mode: mode 0 pastes clipboard text into the
 * editor, mode 1 toggles audio playback and swaps the try button with the play layout, and any
 * other mode reports a failure.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.blankj.utilcode.util.ClipboardUtils
import errors.errorMessage
import app.util.CommonUtils.showToast
import app.ui2.hide
import app.ui2.show

internal class TimbreClickHandler(
    private val f: TimbreReproductionStepFourFragment,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> f.run {
                val clipboardText = ClipboardUtils.getText()
                // A blank clipboard only shows a prompt and leaves the editor unchanged.
                if (clipboardText.isEmpty() || clipboardText.isBlank()) {
                    showToast("请复制后再进行粘贴")
                } else {
                    binding!!.etContentEt?.setText(clipboardText)
                    // Puts the cursor after the pasted text, falling back to position 0 when the
                    // editor or its text is null.
                    binding!!.etContentEt?.setSelection(binding!!.etContentEt?.text?.length ?: 0)
                }
            }

            1 -> f.run {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    binding!!.tvTry?.show()
                    binding!!.reRight?.hide()
                } else {
                    mediaPlayer?.start()
                    binding!!.tvTry?.hide()
                    binding!!.reRight?.show()
                }
            }

            else -> f.run {
                // Only this branch reads the value, which must be a Throwable or the cast throws;
                // the commit button is then unlocked again.
                showToast((value as Throwable).errorMessage())
                setSubmitting(false)
            }
        }
    }
}
