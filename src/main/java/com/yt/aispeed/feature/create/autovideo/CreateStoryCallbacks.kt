/*
 * Handles results returned to CreateStoryVideoNewActivity and its soft-keyboard height changes. A
 * result can trigger a coin-consumption recalculation. Keyboard changes show or hide
 * reKeyboardView beside the keyboard and toggle the content field's cursor and focus.
 */
package com.yt.aispeed.feature.create.autovideo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.coroutineScope
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.ui2.hide
import app.ui2.show
class CreateStoryCallbacks(
    @JvmField val activity: CreateStoryVideoNewActivity
) : ActivityResultCallback<ActivityResult>, KeyboardUtils.OnSoftInputChangedListener {

    override fun onActivityResult(result: ActivityResult) {
        with(activity) {
            // The recalculation runs only for a VIP account; a null or blank content field skips
            // it.
            if (AccountManager.isVip() &&
                !mBinding.etContentEt.text.isNullOrBlank() &&
                AccountManager.isVip()
            ) {
                // Launched in the activity's lifecycle scope, so the work is cancelled when the
                // activity is destroyed.
                lifecycle.coroutineScope.launch { calculateCoinConsumption() }
            }
        }
    }

    override fun onSoftInputChanged(height: Int) {
        activity.apply {
            // The keyboard counts as shown once its height exceeds 15% of the reference value
            val maxThreshold = goldCostLazy.value * 0.15f
            // Example: a value of 2000 gives a threshold of 300, so a height of 800 counts as
            // shown and a height of 0 counts as hidden.
            if (height.toFloat() > maxThreshold) {
                mBinding.etContentEt.isCursorVisible = true
                mBinding.reKeyboardView.show()
                mBinding.reKeyboardView.alpha = 0f
                mBinding.reKeyboardView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
                // Lifts the view by the keyboard height so it sits just above the keyboard.
                mBinding.reKeyboardView.animate()
                    .translationY(-height.toFloat())
                    .setDuration(300)
                    .start()
            } else {
                mBinding.reKeyboardView.animate()
                    .translationY(0f)
                    .start()
                mBinding.reKeyboardView.hide()
                mBinding.etContentEt.clearFocus()
                mBinding.etContentEt.isCursorVisible = false
            }
        }
    }
}
