/*
 * Reacts to results sent to TrialDetailsActivity, chosen by the branch code fixed at construction,
 * and always returns UnitValue so it fits a Function1 observer. Branch 0 takes the trial-record
 * result and either animates success or starts polling; branch 1 takes each polled MyWorks and
 * drives the generating, success and error states. Both split on the same test: VIP users or
 * features other than AUTO_VIDEO get the real generated video, while non-VIP AUTO_VIDEO users get
 * a preview video plus audio. A SUCCESS work stops the polling that branch 0 started. The
 * remaining branches handle delete results, loading state and saved files.
 */
package com.yt.aispeed.feature.generated.trial

import android.app.Activity.RESULT_OK
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coroutine.UnitValue
import app.session.AccountManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.yt.aispeed.R
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.widget.VideoGenerateStateView
import app.util.CommonUtils.showToast
import java.io.File
import kotlin.random.Random

class TrialDetailsCallback(
    private val activity: TrialDetailsActivity,
    private val branch: Int
) : Function1<Any?, Any> {

    override fun invoke(
        p1: Any?
    ): Any {
        when (branch) {
            0 -> {
                // A null record counts as a failed request and goes to showGenerateFailed.
                val trialInfo = p1 as CreateTrialRecordEntity?
                if (trialInfo != null) {
                    // This is the same VIP-or-other-feature test used in branch 1, so a record and
                    // the works that later come from polling are always handled on the same path.
                    if (AccountManager.isVip() || activity.featureType != FeatureType.AUTO_VIDEO) {
                        // The success animation is delayed so the generating phase lasts at least
                        // two seconds in total. For example, 500 ms elapsed gives a delay of 1500
                        // ms, and 3000 ms elapsed gives max(0, -1000) = 0.
                        val elapsed = System.currentTimeMillis() - activity.generateStartTime
                        val delay = maxOf(0L, 2000L - elapsed)
                        activity.showSuccessTrialGenerateAnimate(
                            delayTime = delay,
                            trialEntity = trialInfo
                        )
                    } else {
                        if (trialInfo.generatedSuccess) {
                            // Polling is keyed by the aiMyWordsId of the view model's current
                            // trialEntity, not by the record passed in here.
                            activity.viewModel.startPollingTrialRecord(activity.viewModel.trialEntity.value?.aiMyWordsId)
                        } else {
                            activity.handleTrialRecord(trialInfo)
                        }
                    }
                } else {
                    activity.showGenerateFailed(null)
                }
            }

            1 -> {
                // A null result while a VIP upgrade is pending only clears the flag, with no error
                // shown. Any non-null result also clears the flag. A null result with no pending
                // upgrade goes on to showGenerateError.
                val works = p1 as MyWorks?
                if (works == null && activity.isVipUpgradeRequested) {
                    activity.isVipUpgradeRequested = false
                } else {
                    if (works != null) {
                        activity.isVipUpgradeRequested = false
                    }
                    if (AccountManager.isVip() || activity.featureType != FeatureType.AUTO_VIDEO) {
                        if (works != null) {
                            when (works.createStatusSupport.getStatusEnum()) {
                                // For UNKNOWN status the work is handed to showWorksResult, and an
                                // error view event is reported.
                                CreationStatus.FAILED -> {
                                    activity.showWorksResult(works)
                                    AnalyticsReporter.reportEvent("speed_tryOut_VipVideoError_view")
                                }

                                CreationStatus.SUCCESS -> {
                                    // Polling stops first so later poll results cannot run this
                                    // success path again over the video that is playing.
                                    activity.viewModel.stopPollingTrialRecord()

                                    AnalyticsReporter.reportEvent("speed_tryOut_VipVideoSuccess_view")
                                    activity.mBinding.titleBar.setShowRightImageView(true)

                                    // The mask, blur and generating overlays are hidden so the
                                    // finished video is uncovered.
                                    activity.mBinding.videoMaskContainer.isVisible = false
                                    activity.mBinding.blurView.isVisible = false
                                    activity.mBinding.generatingState.isVisible = false
                                    activity.updateTextDescription(works)
                                    activity.updateCreateTime(works)
                                    GSYVideoType.setShowType(0)
                                    activity.mBinding.videoView.mShouldPauseOnFocusLossAudio = true
                                    activity.mBinding.videoView.setShowPlayerOnPause(true)
                                    works.videoInfo?.also { videoInfo ->
                                        // 1.获取最大屏幕高度、最大屏幕宽度
                                        val maxHeight = activity.maxImageHeight
                                        val maxWidth = activity.screenWidth
                                        // 2.宽高无效时 按屏幕宽度和固定比例设置尺寸
                                        if (videoInfo.width ?: 0 <= 0 || videoInfo.height ?: 0 <= 0) {
                                            // With no usable size, the container is inset 15 on
                                            // each side and given a fixed aspect. For example, a
                                            // width of 690 gives a height of 690 * 550 / 345 =
                                            // 1100.
                                            activity.mBinding.videoContainer.layoutParams?.apply {
                                                (this as? ViewGroup.MarginLayoutParams)?.apply {
                                                    setMargins(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
                                                }
                                                width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
                                                height = width * 550 / 345
                                            }
                                            activity.mBinding.videoContainer.requestLayout()
                                            // This leaves only the also block, so playback setup
                                            // below still runs.
                                            return@also
                                        }
                                        // 3.保证图片最大尺寸不超出屏幕 缩放图片至合适尺寸
                                        activity.mBinding.videoContainer.layoutParams?.apply {
                                            (this as? ViewGroup.MarginLayoutParams)?.apply {
                                                setMargins(0, 0, 0, 0)
                                            }
                                        }
                                        // The aspect ratio sets the height at full screen width.
                                        // For example, a 1080x1920 video on a 1080-wide screen
                                        // gives a scale of 0.5625 and a height of 1920. If
                                        // maxImageHeight is 1500, the height is capped at 1500 and
                                        // the width stays at 1080.
                                        val imgScale = videoInfo.width!! * 1f / videoInfo.height!!
                                        val scaleHeight = (maxWidth / imgScale).toInt()
                                        when {
                                            scaleHeight <= maxHeight -> {
                                                // 尺寸合适
                                                activity.mBinding.videoContainer.layoutParams?.width = maxWidth
                                                activity.mBinding.videoContainer.layoutParams?.height = scaleHeight
                                                activity.mBinding.videoContainer.radius = 0
                                            }
                                            scaleHeight > maxHeight -> {
                                                // 尺寸过高 高度取最大值
                                                activity.mBinding.videoContainer.layoutParams?.height =
                                                    maxHeight
                                                activity.mBinding.videoContainer.layoutParams?.width = maxWidth
                                                activity.mBinding.videoContainer.radius = 0
                                            }
                                        }
                                        activity.mBinding.videoContainer.requestLayout()
                                    }
                                    // A missing watermark URL becomes an empty string before it is
                                    // passed to the builder.
                                    val url = works.watermarkVideoUrl ?: ""

                                    activity.mBinding.videoView.isVisible = true
                                    // The builder is rebuilt onto the video view with looping on,
                                    // so the finished video repeats until the user leaves.
                                    activity.mGSYVideoOptionBuilder
                                        .setUrl(url)
                                        .setLooping(true)
                                        .setReleaseWhenLossAudio(false)
                                        .setVideoAllCallBack(
                                            VideoPlaybackCallback(false, 1.0f, "handleMyWorksTrialSuccess", 0)
                                        )
                                        .build(activity.mBinding.videoView)

                                    // The paused flag is reset before playback starts, so the
                                    // activity treats the video as playing.
                                    activity.isVideoPaused = false

                                    activity.mBinding.videoView.startPlayLogic()
                                    activity.showBottomButtons()
                                    activity.setBottomButtonsEnabled(true)
                                }

                                CreationStatus.CREATING -> {
                                    // isTrialReturned limits the view-event reporting to the first
                                    // DOING result, since polling delivers DOING repeatedly.
                                    if (!activity.isTrialReturned) {
                                        AnalyticsReporter.reportEvent(
                                            "speed_tryOut_VipVideo_view",
                                            extraParams = ExtraParams(keyParameter = activity.featureType.name)
                                        )
                                        // The when yields an event name for AnalyticsReporter, or
                                        // null. The AI-star and sale-video branches report through
                                        // their own analytics and yield null, so they send nothing
                                        // more below.
                                        when (activity.featureType) {
                                            FeatureType.AUTO_VIDEO -> "speed_tryout_vipvideo_store_view"

                                            FeatureType.TALKING_VIDEO -> "speed_tryout_vipvideo_koubo_view"

                                            FeatureType.IMG2VIDEO -> "speed_tryout_vipvideo_imgvideo_view"

                                            FeatureType.PHOTO_DANCE -> "speed_tryout_vipvideo_imgdance_view"

                                            FeatureType.PET_DANCE -> "speed_cutePet_VipVideo_Store_view"

                                            FeatureType.LIP_SYNC -> "speed_tryout_vipvideolipsync_view"

                                            FeatureType.CREATIVE_VIDEO -> "speed_tryOut_VipVideo_Creative_view"

                                            FeatureType.AI_STAR_SALE_ANCHOR -> {
                                                PelraVikAnalytics.report(
                                                    PelraVikAnalyticsEvent.StarMakingSaleVipGeneratingView
                                                )
                                                null
                                            }

                                            FeatureType.AI_STAR_DANCE_BLOGGER -> {
                                                PelraVikAnalytics.report(
                                                    PelraVikAnalyticsEvent.StarMakingDanceVipGeneratingView
                                                )
                                                null
                                            }

                                            FeatureType.SALE_VIDEO -> {
                                                PelraVikAnalytics.report(
                                                    PelraVikAnalyticsEvent.SaleVideoVipGeneratingView
                                                )
                                                null
                                            }

                                            FeatureType.STORY_SALE_VIDEO -> {
                                                SaleVideoAnalytics.report(
                                                    SaleVideoAnalyticsEvent.StorySaleRealVideoGeneratingView
                                                )
                                                null
                                            }

                                            FeatureType.SINGING_SALE_VIDEO -> {
                                                SaleVideoAnalytics.report(
                                                    SaleVideoAnalyticsEvent.RapSaleRealVideoGeneratingView
                                                )
                                                null
                                            }

                                            FeatureType.SALE_HOT_REPLICA -> {
                                                SaleVideoAnalytics.report(
                                                    SaleVideoAnalyticsEvent.HotReplicaRealVideoGeneratingView
                                                )
                                                null
                                            }

                                            else -> null
                                        }?.takeUnless { it.isBlank() }?.also {
                                            AnalyticsReporter.reportEvent(
                                                eventName = it
                                            )
                                        }
                                        activity.isTrialReturned = true
                                    }
                                    // The VIP generating state is entered only once, so repeated
                                    // DOING polls do not restart it.
                                    if (activity.mBinding.generatingState.mCurrentState != VideoGenerateStateView.State.GENERATING_VIP) {
                                        activity.mBinding.generatingState.showVipGeneratingState(
                                            AccountManager.getWaitDesc(activity.featureType),
                                            activity.routeParam?.requestParamContent?.length ?: 0,
                                            activity.waitDescMode,
                                            15,
                                            33
                                        )
                                    }
                                    // The create time and description are refreshed on every poll,
                                    // not only on the first one.
                                    activity.mBinding.generatingState.updateCreateTimeText(works.worksCreateTimeText)
                                    activity.updateTextDescription(works)

                                    activity.showBottomButtons()
                                    activity.setBottomButtonsEnabled(true)
                                }
                            }
                        } else {
                            // A null work on this path, with no pending upgrade, is shown as a
                            // generation error.
                            activity.showGenerateError(null)
                        }
                    } else {
                        if (works != null) {
                            when (works.createStatusSupport.getStatusEnum()) {
                                // On the preview path, UNKNOWN goes to showWorksResult without an
                                // analytics event.
                                CreationStatus.FAILED -> {
                                    activity.showWorksResult(works)
                                }

                                CreationStatus.SUCCESS -> {
                                    // Polling stops before the preview UI is built, as on the VIP
                                    // success path.
                                    activity.viewModel.stopPollingTrialRecord()
                                    AnalyticsReporter.reportEvent("speed_tryout_storegenerateend_view")
                                    GSYVideoType.setShowType(0)
                                    activity.mBinding.videoMaskContainer.isVisible = false
                                    activity.showBottomButtons()
                                    activity.setBottomButtonsEnabled(true)
                                    activity.mBinding.generatingState.alpha = 1f
                                    activity.mBinding.generatingState.isVisible = true
                                    // The generating view stays visible and switches to its
                                    // generated state over the preview, instead of being hidden as
                                    // on the VIP path.
                                    activity.mBinding.generatingState.showGeneratedState(true, 0.9f)
                                    activity.mBinding.videoMaskContainer.isVisible = false
                                    activity.mBinding.blurView.isVisible = false
                                    activity.mBinding.videoView.isVisible = true
                                    // 无视频地址时随机播放一个本地视频
                                    val resIds = activity.fallbackVideoResIds
                                    // Random.nextInt throws IllegalArgumentException for a size of
                                    // 0, so fallbackVideoResIds must hold at least one id.
                                    val resId = resIds[Random.nextInt(resIds.size)]
                                    val localUrl = "android.resource://" + activity.packageName + "/" + resId
                                    // A non-empty videoUrl takes priority. A null or empty one
                                    // falls back to the bundled clip.
                                    if (!works.videoUrl.isNullOrEmpty()) {
                                        activity.mGSYVideoOptionBuilder.setUrl(works.videoUrl)
                                    } else {
                                        activity.mGSYVideoOptionBuilder.setUrl(localUrl)
                                    }
                                    activity.mGSYVideoOptionBuilder.setGSYStateUiListener(
                                        TrialStateUiListener(TrialVideoStateHandler(activity, 3000L), 2)
                                    )
                                    activity.mGSYVideoOptionBuilder.build(activity.mBinding.videoView)
                                    activity.isVideoPaused = false
                                    activity.mBinding.videoView.startPlayLogic()
                                    // The work's audio is started separately, alongside the video.
                                    activity.playAudio(works.audioUrl)
                                }

                                // On the preview path, DOING results are ignored, so the screen
                                // keeps its current state while polling continues.
                                CreationStatus.CREATING -> {
                                }
                            }
                        } else {
                            activity.showGenerateError(null)
                        }
                    }
                }
            }

            2 -> {
                // The cast is non-null, so a null result here would throw.
                val it = p1 as Boolean

                if (it) {
                    "删除成功".showToast()
                    // RESULT_OK tells the calling screen the work was deleted, and then this
                    // screen closes. A failure only shows a toast and keeps the screen open.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                } else {
                    "删除失败".showToast()
                }
            }

            3 -> {
                val it = p1 as RequestStateEnum?
                if (it == RequestStateEnum.LOADING) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            else -> {
                // Any branch code other than 0 to 3 expects a File. The toast appends its absolute
                // path to the save-success text.
                val file = p1 as File
                (activity.getString(R.string.save_success) + file.absolutePath).showToast()
            }
        }
        // Every branch returns the same UnitValue, whatever the result.
        return UnitValue.INSTANCE
    }
}
