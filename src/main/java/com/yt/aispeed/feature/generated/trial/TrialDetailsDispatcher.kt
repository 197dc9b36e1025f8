/*
 * Runs one UI step on TrialDetailsActivity, chosen by the integer code fixed at construction, so
 * one Runnable type can be posted for each button or delayed step; any code outside 0 to 6 reveals
 * the blur overlay.
 */
package com.yt.aispeed.feature.generated.trial

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import app.databinding.TrialDetailsBinding

class TrialDetailsDispatcher(
    private val activity: TrialDetailsActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // The popup opens only if it is not already showing, so posting this twice does
                // not stack a second popup.
                if (!activity.vipProductPopup.isShow()) {
                    activity.vipProductPopup.show()
                }
            }
            1 -> activity.finish()
            2 -> {
                AnalyticsReporter.reportEvent(
                    "speed_tryOut_timeOut_click",
                    ExtraParams(keyParameter = "再想想")
                )
                activity.finish()
            }
            3 -> {
                if (!activity.vipProductPopup.isShow()) {
                    activity.vipProductPopup.show()
                }
                AnalyticsReporter.reportEvent(
                    "speed_tryOut_timeOut_click",
                    ExtraParams(keyParameter = "立即解锁")
                )
            }
            4 -> {
                try {
                    // With no configured service URL, an about:blank view intent is started
                    // instead; a parse failure or missing handler is caught and printed, and the
                    // screen stays as it is.
                    val url = AccountManager.getSystemConfig()?.wxServiceUrl ?: "about:blank"
                    val uri = Uri.parse(url)
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                MMKV.defaultMMKV().encode("key_showed_video_guidelines", false)
                (activity.mBinding as TrialDetailsBinding).ivVideoGuidelinesSelection.setSelected(
                    true
                )
                // The stored action runs at most once, because it is cleared right after being
                // invoked; when it is null this is a no-op.
                activity.pendingPermissionAction?.invoke()
                activity.pendingPermissionAction = null
            }
            // Payment is started by simulating a click on the popup's own pay button, so that
            // button's click handler does the work.
            6 -> activity.vipProductPopup.mBinding.payBtn.performClick()
            else -> (activity.mBinding as TrialDetailsBinding).blurView.isVisible = true
        }
    }
}
