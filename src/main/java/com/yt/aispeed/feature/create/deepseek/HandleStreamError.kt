/*
 * Handles a failed stream. It sets idle and streamFinished, and for a non-VIP user with type 1 it
 * shows a VIP purchase popup and deletes the last adapter entry. Every other case shows a retry
 * toast, logs the message and refreshes the send button.
 */
package com.yt.aispeed.feature.create.deepseek

import android.graphics.Color
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import app.util.CommonUtils

fun DeepSeekAiActivity.handleStreamError(type: Int, message: String) {
    idle = true
    // A failed stream has no answer, so the end of the stream saves nothing.
    streamFinished = true
    if (!AccountManager.isVip() && type == 1) {
        // The popup closes on back press but not on outside touches, and it is destroyed when
        // dismissed.
        XPopup.Builder(this).dismissOnBackPressed(true)
            .dismissOnTouchOutside(false).navigationBarColor(Color.parseColor("#121315"))
            .isDestroyOnDismiss(true).apply {
                asCustom(
                    VipProductPopup(
                        this@handleStreamError,
                        true, supportFragmentManager,
                        FeatureAnalyticsContext.fromFeatureType(FeatureType.DEEP_SEEK).toFixedSource(),
                        false
                    )
                )
                    .show()
            }
        deleteDeepSeekMessage(mDeepSeekAdapter.items.size - 1)
    } else {
        CommonUtils.showToast("哎呀,出现点小问题请稍后重试!")
        XLog.e("DeepSeekAiActivity, error:$message")
        updateSendButton()
    }
}
