/*
 * Handles clicks on the Img2VideoPanelDialog buttons, with type choosing the action. Type 0
 * dismisses the dialog and passes a CancelSubscribeConfirmAction to dismissWith; any other value
 * runs the video creation flow. Both branches ignore a view that is not clickable or that
 * ViewUtils.shouldHandleViewClick rejects, then make it unclickable and post a
 * ClickableRestoreRunnable 500 ms later. The creation flow checks, in order, login, prompt,
 * selected model, mobile binding and then coins or trial, stopping at the first failure with a
 * toast or a createCallback hook. On success it builds an Img2VideoCreateConfig from the dialog's
 * adapters, reports an analytics event and hands the config to createCallback.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

class CreateVideoClickListener(
    val view: View,
    val actions: Array<LoginGuard>,
    val dialog: Img2VideoPanelDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val d = dialog
        val b = this.view
        when (type) {
            0 -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    // Blocks repeated clicks until the view is clickable again
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 14), 500L)
                    b.context
                    d.dismissWith(CancelSubscribeConfirmAction(d, 0))
                }
            }
            else -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 16), 500L)
                    b.context
                    // Only the first LoginGuard in actions is consulted, and an empty array throws
                    // here.
                    val login = actions[0]

                    if (!login.isLoggedIn()) {
                        login.startLogin()
                    } else {
                        // Surrounding whitespace is trimmed, so a prompt of only spaces counts as
                        // empty, and null text becomes the empty string.
                        val promptText = d.binding.promptEdit.text?.trim()?.toString() ?: ""
                        if (promptText.isEmpty()) {
                            CommonUtils.showToast("请输入视频生成的提示词")
                        } else {
                            val bean = d.modelAdapter?.getSelectedBean()
                            if (bean == null) {
                                CommonUtils.showToast("请选择AI模型")
                            } else {
                                // Mobile binding is checked before any coin or trial check, so an
                                // account that needs binding never reaches the cost logic.
                                if (AccountManager.shouldBindMobile()) {
                                    d.createCallback?.onNeedBindMobile()
                                    d.panelSwitchConfigurator?.hidePanel()
                                } else {
                                    // VIP accounts pay in gold, and creation stops only when
                                    // calculateGoldCost is positive and above the balance. For
                                    // example, a cost of 30 against 20 coins goes to
                                    // onCoinNotEnough, while a cost of 0 always passes, and a
                                    // missing account counts as 0 coins. Non-VIP accounts stop
                                    // instead when the trial for featureType is exhausted.
                                    if (AccountManager.isVip()) {
                                        val goldCost = d.calculateGoldCost()
                                        val gold = AccountManager.getAccount()?.totalGoldCoin ?: 0

                                        if (goldCost > 0 && gold < goldCost) {
                                            d.createCallback?.onCoinNotEnough()
                                            d.panelSwitchConfigurator?.hidePanel()
                                            return
                                        }
                                    } else if (AccountManager.isTrialExhausted(d.featureType)) {
                                        d.createCallback?.onTrialExhausted()
                                        d.panelSwitchConfigurator?.hidePanel()
                                        return
                                    }

                                    // Adapter values that are missing become null fields in the
                                    // config; the analytics event below maps those nulls, and a
                                    // null model name, to empty strings.
                                    val config = Img2VideoCreateConfig(
                                        prompt = promptText,
                                        aiModel = bean,
                                        videoSizeValue = d.ratioAdapter?.getSelectedSize()?.size,
                                        durationValue = d.durationAdapter?.getSelectedDuration()?.value,
                                        clarityValue = d.clarityAdapter?.getSelectedClarity()?.value,
                                        outputSoundValue = d.outputSoundAdapter?.getSelectedSoundConfig()?.value?.toString(),
                                        referImages = d.gallaVelAdapter.getImageItems(),
                                        seed = d.seed,
                                        promptExtendEnabled = d.configBinding?.wordSuggestionSwitch?.isChecked == true,
                                        batchCount = d.batchCount,
                                        source = d.source
                                    )

                                    AnalyticsReporter.reportEvent("speed_toVideo2_createVideo_click", ExtraParams(
                                        videoSize = config.videoSizeValue ?: "",
                                        modelVersion = config.aiModel.name ?: "",
                                        videoLength = config.durationValue ?: "",
                                        quality = config.clarityValue ?: "",
                                        createType = d.source.getSourceName()
                                    ))
                                    d.panelSwitchConfigurator?.hidePanel()
                                    d.createCallback?.onCreateVideo(config)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
