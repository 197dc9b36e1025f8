/*
 * Dispatches activity clicks and callbacks on a fixed action code given at construction, with an
 * optional payload passed on invoke. Code 0 checks content, phone binding and balance or trial
 * before starting creation. Code 5 opens the extension popup and hands it a code-6 handler, so
 * text returned by the popup is written back into the content field. Codes 6, 7 and every other
 * code read the payload as a String, an AccountBean and a Throwable respectively.
 */
package com.yt.aispeed.feature.create.autovideo

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.config.create_story_video.AiExtendPopup
import com.yt.aispeed.router.FeatureType

import app.util.CommonUtils

import kotlinx.coroutines.launch

import app.session.AccountManager

import errors.ErrorMessageUtils

/**
 * Click and callback handler of [CreateStoryVideoNewActivity]; [action] selects what it does.
 */
class CreateStoryVideoClickHandler(
    private val activity: CreateStoryVideoNewActivity,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(e: Any?) {
        when (action) {
            0 -> {
                KeyboardUtils.hideSoftInput(activity.mBinding.etContentEt)
                val content = activity.mBinding.etContentEt.text?.toString()?.trim()
                // Only a non-null text that trims to empty is stopped here; a null text passes on.
                if (content != null && content.isEmpty()) {
                    CommonUtils.showToast(message = "请输入文案")
                    return
                }
                if (AccountManager.shouldBindMobile()) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                } else {
                    if (AccountManager.isVip()) {
                        // A missing cost counts as 1 coin: with cost 5, a balance of 3 is blocked
                        // and 5 passes, and a zero or missing balance is always blocked.
                        val expendGoldNum: Int = activity.goldCostBean.expendGoldNum ?: 1
                        val totalGoldCoin: Int = AccountManager.getAccount()?.totalGoldCoin ?: 0
                        if (totalGoldCoin <= 0 || expendGoldNum > totalGoldCoin) {
                            activity.playerLazy.value.show()
                            return
                        }
                    } else if (AccountManager.isTrialExhausted(FeatureType.AUTO_VIDEO)) {
                        activity.vipPopupLazy.value.show()
                        return
                    }
                    // The uploading state is set before the launch; the fallback branch clears it
                    // again when an error comes back.
                    activity.setUploadingState(true)
                    // The job is tied to the activity lifecycle, so it is cancelled when the
                    // activity is destroyed.
                    activity.lifecycle.coroutineScope.launch {
                        activity.checkAndStartCreateVideo()
                    }
                }
            }

            1 -> {
                activity.lifecycleScope.launch {
                    activity.clickVideoSettingCoroutine()
                }
                AnalyticsReporter.reportEvent(eventName = "speed_oneFilming_setvideo_click")
            }

            2 -> {
                KeyboardUtils.hideSoftInput(activity.window)
            }

            3 -> {
                val clipText: CharSequence = ClipboardUtils.getText()
                // Empty or blank text shows a toast and leaves the field as it was.
                if (clipText.isNotEmpty() && !clipText.isBlank()) {
                    activity.mBinding.etContentEt.setText(clipText)
                    val contentEt = activity.mBinding.etContentEt
                    // Moves the caret to the end of the inserted text.
                    contentEt.setSelection(activity.mBinding.etContentEt.text?.length ?: 0)
                } else {
                    CommonUtils.showToast(message = "请复制后再进行粘贴")
                }
            }

            4 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
            }

            5 -> {
                if (AccountManager.shouldBindMobile()) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                } else {
                    XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .enableDrag(false)
                        .moveUpToKeyboard(true)
                        .navigationBarColor(activity.getColor(R.color.windowBackground))
                        .isDestroyOnDismiss(false)
                        .asCustom(
                            AiExtendPopup(
                                activity,
                                activity.subtitleText,
                                activity.classifySubclassesId?.toIntOrNull() ?: 0,
                                activity.templateType?.toIntOrNull() ?: 1,
                                activity.mBinding.etContentEt.text.toString().trim(),
                                CreateStoryVideoClickHandler(activity, 6),
                                activity.supportFragmentManager,
                                activity.analyticsSource,
                            )
                        )
                        .show()
                    AnalyticsReporter.reportEvent(eventName = "speed_oneFilming_Extension_click")
                }
            }

            6 -> {
                // The payload must be a String, or the cast throws.
                activity.mBinding.etContentEt.setText(e as String)
            }

            7 -> {
                // A null payload is ignored and the balance is left unchanged.
                val bean = e as AccountBean?
                if (bean != null) {
                    // A missing total counts as 0 before the coin display is refreshed.
                    activity.goldCostBean.usableGoldCoin = bean.totalGoldCoin ?: 0
                    activity.refreshGoldCoin()
                }
            }

            else -> {
                // Any code outside 0 to 7 is treated as a failure: it clears the uploading state
                // and shows the message for the Throwable payload.
                activity.setUploadingState(false)
                CommonUtils.showToast(message = ErrorMessageUtils.getErrorMessage(e as Throwable))
            }
        }
    }
}
