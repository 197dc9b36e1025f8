/*
 * Maps button presses on the generation-state view to actions on TrialDetailsActivity, running
 * inside with(activity) so unqualified members resolve against the activity. Most branches disable
 * the pressed control, do their work synchronously, and then re-enable it, so the guard covers
 * only that synchronous span. The retry branch chooses between a fresh trial, polling, a VIP wait
 * screen, work generation, a toast, or closing the screen. It decides from the view state, the
 * route parameters, and the view model's trialEntity and works values.
 */
package com.yt.aispeed.feature.generated.trial

import android.app.Activity
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.widget.VideoGenerateStateView
import app.session.AccountManager
import app.util.CommonUtils

/** Handles click actions from generation-state controls. */
class GenerateStateClickHandler(
    private val activity: TrialDetailsActivity,
) : (VideoGenerateStateView, VideoGenerateStateView.State, VideoGenerateStateView.BtnType) -> Unit {
    /**
     * The state argument is read only for RETRY, and view only for its context in GO_TRY_TEMPLATE.
     */
    override fun invoke(view: VideoGenerateStateView, state: VideoGenerateStateView.State, btnType: VideoGenerateStateView.BtnType) {
        with(activity) {
            when (btnType) {
                VideoGenerateStateView.BtnType.CONFIRM_VIP_GENERATE -> {
                    mBinding.generatingState.viewBinding.generateStateIvState.isEnabled = false
                    // The payment-center flag is set even when the trial limit dialog is showing
                    // and nothing else in this branch runs.
                    vipProductPopup.shouldProcessResultInPaymentCenter = false
                    // While trialLimitDialog is visible, no popup opens and no analytics event is
                    // reported.
                    if (!trialLimitDialog.isShow) {
                        val vipProductPopup = vipProductPopup
                        // The isShow check keeps repeated taps from showing the popup twice, but
                        // the analytics below are still reported on every tap.
                        if (!vipProductPopup.isShow) {
                            vipProductPopup.show()
                        }
                        viewModel
                        val featureType = featureType
                        // The generic event carries the feature type's name. A type-specific event
                        // may follow; the empty branches and the final group report only this one.
                        AnalyticsReporter.reportEvent("speed_tryOut_vieoGenerateEnd_click", ExtraParams(featureTypeName = featureType.name))
                        // There is no else branch, so every FeatureType constant is listed and a
                        // new constant needs a branch here.
                        when (featureType) {
                            FeatureType.AUTO_VIDEO -> {
                                AnalyticsReporter.reportEvent("speed_tryout_storegenerateend_click")
                            }

                            FeatureType.TALKING_VIDEO -> {
                                AnalyticsReporter.reportEvent("speed_tryout_koubogenerateend_click")
                            }

                            FeatureType.IMG2VIDEO -> {
                                AnalyticsReporter.reportEvent("speed_tryout_imgvideogenerateend_click")
                            }

                            FeatureType.PHOTO_DANCE -> {
                                AnalyticsReporter.reportEvent("speed_tryout_imgdancegenerateend_click")
                            }

                            FeatureType.PET_DANCE -> {
                                AnalyticsReporter.reportEvent("speed_cutePet_StoreGenerateEnd_click")
                            }

                            FeatureType.LIP_SYNC -> {
                                AnalyticsReporter.reportEvent("speed_tryout_lipsyncgenerateend_click")
                            }

                            FeatureType.CREATIVE_VIDEO -> {
                                AnalyticsReporter.reportEvent("speed_tryOut_CreativeGenerateEnd_click")
                            }

                            // AI star and plain sale-video types report through PelraVikAnalytics,
                            // while the story, singing and hot-replica sale types report through
                            // SaleVideoAnalytics.
                            FeatureType.AI_STAR_SALE_ANCHOR -> {
                                PelraVikAnalytics.report(PelraVikAnalyticsEvent.StarMakingSaleTrialGenerateEndClick)
                            }

                            FeatureType.AI_STAR_STORE_VISIT_VIDEO -> {}
                            FeatureType.AI_STAR_FACTORY -> {}
                            FeatureType.AI_STAR_DANCE_BLOGGER -> {
                                PelraVikAnalytics.report(PelraVikAnalyticsEvent.StarMakingDanceTrialGenerateEndClick)
                            }

                            FeatureType.SALE_VIDEO -> {
                                PelraVikAnalytics.report(PelraVikAnalyticsEvent.SaleVideoTrialGenerateEndClick)
                            }

                            FeatureType.STORY_SALE_VIDEO -> {
                                SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.StorySaleTrialGenerateEndClick)
                            }

                            FeatureType.SINGING_SALE_VIDEO -> {
                                SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.RapSaleTrialGenerateEndClick)
                            }

                            FeatureType.SALE_HOT_REPLICA -> {
                                SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.HotReplicaTrialGenerateEndClick)
                            }

                            FeatureType.GENERAL_SALE_ENTRY,
                            FeatureType.TEXT2IMG,
                            FeatureType.DEEP_SEEK,
                            FeatureType.CREATE_ARTICLE,
                            FeatureType.TEXT2VOICE,
                            FeatureType.AI_STORY_PRO,
                            FeatureType.DRAWING,
                            FeatureType.ONE_CLICK_VOICE,
                            FeatureType.PET_SINGING,
                            FeatureType.AI_STORY_FAST,
                            FeatureType.HOME_CHAT,
                            FeatureType.UNKNOWN -> Unit
                        }
                    }
                    mBinding.generatingState.viewBinding.generateStateIvState.isEnabled = true
                }

                VideoGenerateStateView.BtnType.GO_TRY_TEMPLATE -> {
                    // startMainActivity returns right after launching, so the button is disabled
                    // only for the duration of that call, and this activity stays open.
                    mBinding.generatingState.viewBinding.generateStateTvTryOther.isEnabled = false
                    MainActivity.startMainActivity(view.context, 3)
                    mBinding.generatingState.viewBinding.generateStateTvTryOther.isEnabled = true
                }

                // Only ERROR_NETWORK and ERROR_FAILED trigger any action; in other states the
                // container is just disabled and re-enabled.
                VideoGenerateStateView.BtnType.RETRY -> {
                    mBinding.generatingState.viewBinding.generateStateFlBtnContainer.isEnabled = false
                    when (state) {
                        VideoGenerateStateView.State.ERROR_NETWORK -> {
                            val routeParam = routeParam
                            val trialRecord = viewModel.trialEntity.value
                            // A fresh trial is created only when the route has a requestParam and
                            // a trial record exists that has not yet succeeded. For example,
                            // requestParam set and generatedSuccess false lead to
                            // createVideoTrial.
                            if (routeParam?.requestParam == null || trialRecord == null || trialRecord.generatedSuccess) {
                                val hasCompletedTrialRecord = viewModel.trialEntity.value?.generatedSuccess == true
                                // The path continues past the toast only when a record exists, has
                                // generatedSuccess true, and no works value is loaded yet.
                                if (viewModel.trialEntity.value == null || !hasCompletedTrialRecord || viewModel.works.value != null) {
                                    CommonUtils.showToast("出现先小问题,无法重试,请手动退出后重新生成")
                                } else if (AccountManager.isVip() || featureType != FeatureType.AUTO_VIDEO) {
                                    if (AccountManager.isVip()) {
                                        if (isTrialPaused) {
                                            // promptNum falls back to 0 when routeParam or its
                                            // requestParamContent is null.
                                            mBinding.generatingState.showVipGenerateWait(
                                                desc = AccountManager.getWaitDesc(featureType),
                                                promptNum = routeParam?.requestParamContent?.length ?: 0,
                                                mode = waitDescMode,
                                            )
                                            reportTrailId()
                                        } else {
                                            triggerWorkGeneration()
                                        }
                                    } else {
                                        CommonUtils.showToast("出现先小问题,无法重试,请手动退出后重新生成")
                                    }
                                } else {
                                    // The record is non-null here because the check above already
                                    // sent the null case to the toast.
                                    viewModel.startPollingTrialRecord(viewModel.trialEntity.value?.aiMyWordsId)
                                }
                            } else {
                                createVideoTrial()
                            }
                        }

                        VideoGenerateStateView.State.ERROR_FAILED -> {
                            // The screen closes with RESULT_OK even for a failed generation, so
                            // the caller receives an OK result.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        else -> Unit
                    }
                    mBinding.generatingState.viewBinding.generateStateFlBtnContainer.isEnabled = true
                }

                VideoGenerateStateView.BtnType.GO_GALLERY -> {
                    // No control is disabled here, so each tap calls triggerWorkGeneration again.
                    triggerWorkGeneration()
                }
            }
        }
    }
}
