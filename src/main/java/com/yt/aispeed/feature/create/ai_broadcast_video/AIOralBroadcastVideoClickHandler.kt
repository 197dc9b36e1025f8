/*
 * Dispatches the click and data callbacks of the oral-broadcast video screens, with the branch
 * chosen by caseId. Cases 0 to 12 act on an AIOralBroadcastVideoNewActivity, and any other id acts
 * on an AIOralBroadcastVideoEnterActivity. Each branch casts the argument to the type it expects,
 * which is a View, AccountBean, TimbreDubBean or String. The branches share state held on the
 * activity. Cases 3, 7, 8 and 9 set or clear recordUrl and dubLogId, and cases 1 and 11 later read
 * them to generate the video or play the dub. Some branches hand further work to dialog handlers,
 * popup providers and coroutines on the activity.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import android.Manifest
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.coroutineScope
import com.drasalio.android.common.ui.BaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.ConfirmFacePopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.AudioPlayer
import app.session.AccountManager
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding
import kotlinx.coroutines.launch
import app.ui2.ViewUtils
import app.util.CommonUtils
import listener.OnDialogClickListener

/**
 * Implements (Any?) -> Any, so an instance can be passed wherever a one-argument callback is
 * expected. caseId is fixed at construction and picks the branch in invoke.
 */
class AIOralBroadcastVideoClickHandler(
    val activity: BaseActivity<*, *>,
    val caseId: Int
) : (Any?) -> Any {

    /**
     * The argument type depends on the case: View for clicks, AccountBean for case 2,
     * TimbreDubBean for cases 7 and 9, and String for case 8. A different type throws
     * ClassCastException at the cast at the top of the branch.
     */
    override operator fun invoke(it: Any?): Any {
        when (caseId) {
            0 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    // Runs loadTimbreDubHistory as a coroutine in the activity's lifecycle scope, so
                    // it is cancelled when the activity is destroyed.
                    newActivity.lifecycleScope.launch {
                        loadTimbreDubHistory()
                    }
                }
            }

            1 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                    // Clicks do nothing while the create button is hidden. The checks run in a
                    // fixed order and only the first failing one shows its toast: an upload still
                    // running, then a missing local or remote video, then no chosen audio.
                    if (binding.createButton.isVisible) {
                        if (uploading) {
                            CommonUtils.showToast("正在上传视频中...")
                        } else if (videoPath.isEmpty() || remoteVideoUrl.isEmpty()) {
                            CommonUtils.showToast("请先上传视频")
                        } else if (recordUrl.isEmpty()) {
                            CommonUtils.showToast("请选择音频文件")
                        } else {
                            // Binding a phone number comes before both the VIP path and the trial
                            // path. The login screen opens in binding mode and nothing else
                            // happens on this click.
                            if (AccountManager.shouldBindMobile()) {
                                LoginActivity.startLogin(LoginMode.Binding(bindingType = BindingType.PHONE))
                            } else {
                                if (AccountManager.isVip()) {
                                    // 会员时检测算力是否足够
                                    val cost = newActivity.goldCostBean.expendGoldNum ?: 1
                                    val balance = AccountManager.getAccount()?.totalGoldCoin ?: 0
                                    if (balance <= 0 || cost > balance) {
                                        // The popup comes from a Lazy on the activity, so it is
                                        // built on first use and the same instance is reused on
                                        // later clicks.
                                        val coinNotEnoughPopup = newActivity.coinNotEnoughPopupLazy.value
                                        coinNotEnoughPopup.show()
                                        AnalyticsReporter.reportEvent(
                                            eventName = "speed_koubo_generate_view",
                                            extraParams = ExtraParams(type = "会员转化")
                                        )
                                        // return@with leaves only the with block, and invoke still
                                        // reaches its final return Unit.
                                        return@with
                                    }
                                } else if (AccountManager.isTrialExhausted(FeatureType.TALKING_VIDEO)) {
                                    val vipProductPopup = newActivity.vipProductPopupLazy.value
                                    vipProductPopup.show()
                                    return@with
                                }

                                // The video preview and the dub audio are both paused before
                                // generation starts, so neither keeps playing behind the loading
                                // state or the next screen.
                                if (binding.videoContent.isInPlayingState) {
                                    binding.videoContent.onVideoPause()
                                }
                                mediaPlayer.pauseByUser()

                                // The checks above ensure remoteVideoUrl and recordUrl are
                                // non-empty here. voiceId is whatever dubLogId was last set to by
                                // case 7 or case 9.
                                val param = CreateCommonParam(
                                    fullBodiedUri = remoteVideoUrl,
                                    audioUri = recordUrl,
                                    featureId = FeatureType.TALKING_VIDEO.typeId.toString(),
                                    voiceId = dubLogId
                                )

                                // isVip is read again here. VIP users submit directly through
                                // broadcastStore while a loading indicator shows. Other users go
                                // to the trial details screen with the same parameters wrapped in
                                // a FeatureRouteParam.
                                if (AccountManager.isVip()) {
                                    showLoading(null)
                                    lifecycle.coroutineScope.launch {
                                        broadcastStore(param)
                                    }
                                } else {
                                    val trialParams = FeatureRouteParam(
                                        featureTypeId = FeatureType.TALKING_VIDEO.typeId,
                                        requestParam = param
                                    )
                                    TrialDetailsActivity.startTrialDetails(newActivity, trialParams)
                                    AnalyticsReporter.reportEvent(
                                        eventName = "speed_koubo_generate_view",
                                        extraParams = ExtraParams(type = "试用")
                                    )
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as AccountBean)
                with(receiver = newActivity) {
                    // The AccountBean argument is not used; this case only runs loadUserInfo in a
                    // lifecycle coroutine.
                    newActivity.lifecycle.coroutineScope.launch {
                        loadUserInfo()
                    }
                }
            }

            3 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                    // Removes the chosen dub by hiding the music card, showing the add-dub entry
                    // again and clearing recordUrl. With recordUrl empty, case 1 asks for an audio
                    // file again. Playback is paused so the removed audio stops.
                    ViewUtils.hide(binding.musicLayout)
                    ViewUtils.show(binding.addDubLayout)
                    newActivity.recordUrl = ""
                    newActivity.mediaPlayer.pauseByUser()
                    AnalyticsReporter.reportEvent(eventName = "speed_koubo_myVoiceover_click")
                }
            }

            4 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    // Opens coin recharge and changes no state on this screen.
                    CoinRechargeActivity.startCoinRecharge(newActivity)
                }
            }

            5 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    // The isPeopleAudio flag in default MMKV storage decides the path. While the
                    // flag is false or absent, the consent dialog is shown first. Once it is true,
                    // RECORD_AUDIO is requested directly through popup provider case 2.
                    if (!MMKV.defaultMMKV().decodeBool("isPeopleAudio", false)) {
                        ConfirmCenterDialog(
                            newActivity,
                            cancelText = "拒绝",
                            confirmText = "同意",
                            titleText = "个人信息授权提示",
                            messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息"
                        ).apply {
                            // The dialog cannot be closed by touching outside it or by pressing
                            // back, so the user must press one of its two buttons.
                            popupInfo = PopupInfo().also { info ->
                                info.isDestroyOnDismiss = true
                                info.isDismissOnTouchOutside = false
                                info.isDismissOnBackPressed = false
                                info.shadowBgColor = context.getColor(R.color.common_black50)
                                info.navigationBarColor = context.getColor(R.color.common_black50)
                            }
                            // Only the cancel button gets a handler here. Dialog handler case 0
                            // closes the dialog through dismissWith and passes it
                            // PermissionRequestRunnable case 1; the dialog stands in for the
                            // tapped button view.
                            cancelListener = OnDialogClickListener {
                                AIOralBroadcastVideoDialogHandler(activity = newActivity, caseId = 0)(this, this)
                            }
                            show()
                        }
                    } else {
                        requestPermissions(
                            listOf(Manifest.permission.RECORD_AUDIO),
                            ActivityPopupProvider(newActivity, 2)
                        )
                    }
                    // This event is reported on every click, whichever branch ran.
                    AnalyticsReporter.reportEvent(eventName = "speed_koubo_addSound_click")
                }
            }

            6 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    // Shows ConfirmFacePopup as a popup that cannot be closed by touching outside
                    // it or by pressing back. Its permission callback is popup provider case 1.
                    XPopup.Builder(newActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .navigationBarColor(Color.parseColor("#121315"))
                        .asCustom(ConfirmFacePopup(newActivity) { ActivityPopupProvider(newActivity, 1).invoke() })
                        .show()
                    AnalyticsReporter.reportEvent(eventName = "speed_koubo_upload_click")
                }
            }

            7 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as TimbreDubBean)
                with(receiver = newActivity) {
                    val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                    // Choosing a dub stores its id and url for generation. A null url becomes an
                    // empty string, which case 1 treats as no audio chosen.
                    dubLogId = it.id.toString()
                    recordUrl = it.url ?: ""
                    ViewUtils.show(binding.musicLayout)
                    ViewUtils.hide(binding.addDubLayout)
                    binding.nameText.text = it.name
                    // A null length shows as a duration of 0, and a null createdAt is formatted
                    // from an empty string.
                    binding.voiceLengthText.text = AIOralBroadcastVideoNewActivity.formatDuration(it.length?.toInt() ?: 0)
                    binding.createdAtText.text = AIOralBroadcastVideoNewActivity.formatDate(it.createdAt ?: "")
                    // This case matches case 9 except that the card text comes from text rather
                    // than content.
                    binding.contentText.text = it.text
                    // Recomputes the coin cost now that a dub is chosen, because case 1 compares
                    // goldCostBean.expendGoldNum against the balance.
                    newActivity.calculateCoinConsumption()
                }
            }

            8 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as String)
                with(receiver = newActivity) {
                    // Receives a dub id as a String and clears the chosen dub only when the id
                    // equals dubLogId. Cases 7 and 9 set dubLogId from id.toString(). Any other id
                    // leaves the screen unchanged.
                    if (dubLogId == it) {
                        val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                        ViewUtils.hide(binding.musicLayout)
                        ViewUtils.show(binding.addDubLayout)
                        newActivity.recordUrl = ""
                        newActivity.mediaPlayer.pauseByUser()
                    }
                }
            }

            9 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as TimbreDubBean)
                with(receiver = newActivity) {
                    val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                    dubLogId = it.id.toString()
                    recordUrl = it.url ?: ""
                    ViewUtils.show(binding.musicLayout)
                    ViewUtils.hide(binding.addDubLayout)
                    binding.nameText.text = it.name
                    binding.voiceLengthText.text = AIOralBroadcastVideoNewActivity.formatDuration(it.length?.toInt() ?: 0)
                    binding.createdAtText.text = AIOralBroadcastVideoNewActivity.formatDate(it.createdAt ?: "")
                    // The card text comes from content here, whereas case 7 uses text.
                    binding.contentText.text = it.content
                    newActivity.calculateCoinConsumption()
                }
            }

            10 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    newActivity.finish()
                }
            }

            11 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    val binding = (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding)
                    // The video preview is paused first so that the audio and the video never play
                    // at the same time.
                    if (binding.videoContent.isInPlayingState) {
                        binding.videoContent.onVideoPause()
                    }
                    // Toggles the dub audio based on the player state. From idle, stopped,
                    // completed or error it plays recordUrl from the start. While preparing or
                    // playing it pauses.
                    when (mediaPlayer.state) {
                        AudioPlayer.PlaybackState.IDLE,
                        AudioPlayer.PlaybackState.STOPPED,
                        AudioPlayer.PlaybackState.COMPLETED,
                        AudioPlayer.PlaybackState.ERROR -> mediaPlayer.play(it.context, recordUrl, 8)

                        AudioPlayer.PlaybackState.PREPARING,
                        AudioPlayer.PlaybackState.PLAYING -> mediaPlayer.pauseByUser()

                        AudioPlayer.PlaybackState.PAUSED -> {
                            // A paused player resumes only when it can resume and the user caused
                            // the pause. A pause for any other reason means this click has no
                            // effect.
                            if (mediaPlayer.canResume()) {
                                //判断暂停的是否是系统
                                if (mediaPlayer.pauseReason == AudioPlayer.PauseReason.USER_ACTION) {
                                    mediaPlayer.resume()
                                }
                            }
                        }
                    }
                }
            }

            12 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val it = (it as View)
                with(receiver = newActivity) {
                    // Uploads the chosen local video again and then reports the event.
                    uploadFileByAliOss(newActivity, java.io.File(videoPath))
                    AnalyticsReporter.reportEvent(eventName = "speed_koubo_ReUpload_view")
                }
            }

            else -> {
                // Any caseId outside 0 to 12 belongs to the entry screen, so activity must be an
                // AIOralBroadcastVideoEnterActivity here. The popup's confirm runs
                // PermissionRequestRunnable case 2, as enter dialog handler case 3 does once its
                // dialog is dismissed: the image permission request.
                val enterActivity = (activity as AIOralBroadcastVideoEnterActivity)
                val it = (it as View)
                with(receiver = enterActivity) {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .navigationBarColor(Color.parseColor("#121315"))
                        .asCustom(
                            ConfirmFacePopup(this) { PermissionRequestRunnable(this, 2).run() }
                        )
                        .show()
                }
            }
        }
        // Every branch ends here with Unit; the Any return type only satisfies the function type.
        return Unit
    }
}
