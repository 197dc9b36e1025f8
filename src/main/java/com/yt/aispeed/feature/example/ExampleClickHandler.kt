/*
 * Handles three kinds of events through one function object, with caseIndex choosing the branch.
 * Case 0 toggles an example's favourite state with a bounce animation, reports an analytics event
 * and asks the fragment's state view model to save the change. Case 1 pauses the video. It then
 * opens a text-to-image or image-to-video creation panel kept on ExampleDetailActivity, or routes
 * to another feature, depending on the fragment's feature type. Any other index treats the
 * argument as a failure Throwable and maps its error code to a dialog event or a toast on
 * SharedExampleViewModel. Panels are built once per activity and refreshed on later clicks.
 */
package com.yt.aispeed.feature.example

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.yt.aispeed.EmptyPopupCallback
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.net.entity.ResponseCodeEnum
import com.yt.aispeed.pop.panel.Img2VideoCreateSource
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.util.CommonUtils

/**
 * The target must match the branch: the pager fragment for cases 0 and 1, and
 * SharedExampleViewModel for any other index. It is cast with plain as inside each branch, so a
 * mismatched pairing throws ClassCastException on the first invocation.
 */
class ExampleClickHandler(
    val target: Any,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * The argument is the clicked View for case 0, is ignored for case 1, and must be a Throwable
     * for every other index.
     */
    override fun invoke(it: Any?) {
        when(caseIndex) {
            0 -> { // 切换收藏状态，带缩放动画
                val fragment = target as ExampleVideoImagePagerFragment
                val view = it as View
                val savedItem = fragment.item
                // With no example item bound, the click does nothing at all, not even the visual
                // toggle.
                savedItem ?: return

                // The selection flips before the token and id checks below. A tap without a token,
                // or on an item without an id, still changes the icon and animates but sends no
                // analytics event and no request.
                view.isSelected = !view.isSelected
                // Scale runs from 1.0 to 0.7 over 100 ms, then 0.7 to 1.2 over 180 ms, then 1.2
                // back to 1.0 over 100 ms, about 380 ms in all. Each stage pairs X and Y so the
                // icon shrinks and grows evenly.
                val anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.7f).setDuration(100)
                val anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.7f).setDuration(100)
                val anim3 = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1.2f).setDuration(180)
                val anim4 = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1.2f).setDuration(180)
                val anim5 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f).setDuration(100)
                val anim6 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f).setDuration(100)
                val animatorSet = AnimatorSet()
                animatorSet.interpolator = OvershootInterpolator(2f)
                val animSet1 = AnimatorSet().apply {
                    playTogether(anim1, anim2)
                }
                val animSet2 = AnimatorSet().apply {
                    playTogether(anim3, anim4)
                }
                val animSet3 = AnimatorSet().apply {
                    playTogether(anim5, anim6)
                }
                // The three paired stages run one after another, each starting when the previous
                // one ends.
                animatorSet.playSequentially(animSet1, animSet2, animSet3)
                animatorSet.start()

                // The page name comes from the hosting ExampleDetailActivity; any other host falls
                // back to ExamplePageSource.OTHER. The value is sent as templateId in the
                // analytics params.
                val examplePageSource = (fragment.activity as? ExampleDetailActivity)?.pageSource?.pageName ?: ExamplePageSource.OTHER.pageName
                val vm = fragment.stateViewModel
                // Non-null here is guaranteed by the early return above.
                val exampleItem = fragment.item!!
                // Taken after the toggle, so it describes the new state: 1 when the view ended up
                // selected, 0 when it did not.
                val selected = if (view.isSelected) 1 else 0

                if (!AccountManager.hasToken() || exampleItem.id == null) return

                // A new state of 1 reports the follow event and 0 reports the followed event.
                val eventId = if (selected == 1) "speed_hotSale_follow_click" else "speed_hotSale_followed_click"
                AnalyticsReporter.reportEvent(eventId, ExtraParams(templateId = examplePageSource, templateName = exampleItem.templateName))
                // The request runs in the view model's scope, so it continues after the click
                // returns and is cancelled when that view model is cleared.
                vm.viewModelScope.launch {
                    vm.requestFavorite(exampleItem, selected, false, selected != 0)
                }
            }
            1 -> { // 按功能类型打开创作面板或跳转
                val fragment = (target as ExampleVideoImagePagerFragment)
                //暂停播放
                fragment.binding!!.videoView.onVideoPause()

                // The fragment's feature type picks one of three paths: the text-to-image panel,
                // the image-to-video panel, or routing to another feature.
                val featureType = fragment.featureType
                if (FeatureType.TEXT2IMG == featureType) {
                    val activity = fragment.activity as? ExampleDetailActivity
                    // Every path needs ExampleDetailActivity, because the panels, page source and
                    // shared view model live there. Under any other host the click only pauses the
                    // video.
                    if (activity != null) {
                        // Unlike the other two paths, this one continues when exampleItem is null.
                        // Each field then falls back below to 0, an empty list or an empty string.
                        val acsId = fragment.item?.acsId
                        val exampleImageList = fragment.item?.exampleImageList
                        val defaultAiModelConfigId = fragment.item?.defaultAiModelConfigId
                        val description = fragment.item?.description
                        activity.featureType = FeatureType.TEXT2IMG
                        val pageName = activity.pageSource.pageName
                        activity.sharedViewModel.reportExampleClick(
                            activity.adapter.getItem(activity.mBinding.viewPager.currentItem),
                            pageName
                        )
                        val panel = activity.textToImagePanel
                        // The panel is cached on the activity. The first click builds and
                        // configures it; later clicks only push the current example's values
                        // through updateData, so popup options and the listener are set once.
                        if (panel == null) {
                            val dialog = Text2ImgImagePanelDialog(
                                activity,
                                acsId ?: 0,
                                exampleImageList ?: emptyList(),
                                defaultAiModelConfigId ?: 0,
                                description ?: "",
                                true
                            )
                            // Popup options: dismiss on back press or outside touch, no keyboard
                            // lift or auto focus, no animation, and shadow and navigation bar
                            // colours taken from app resources.
                            val info = PopupInfo()
                            info.isDismissOnBackPressed = true
                            info.isDismissOnTouchOutside = true
                            info.isMoveUpToKeyboard = false
                            info.autoFocusEditText = false
                            info.popupAnimation = PopupAnimation.NoAnimation
                            info.shadowBgColor = dialog.context.getColor(R.color.common_black70)
                            info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
                            // Only this panel gets an EmptyPopupCallback; the image-to-video panel
                            // below leaves xPopupCallback unset.
                            info.xPopupCallback = EmptyPopupCallback()
                            dialog.popupInfo = info
                            // The listener gets index 3 here, while the image-to-video panel's
                            // listener gets 2.
                            dialog.setText2ImagePanelListener(ExampleDetailCallback(activity, 3))
                            activity.textToImagePanel = dialog
                        } else {
                            panel.updateData(
                                acsId ?: 0,
                                exampleImageList ?: emptyList(),
                                defaultAiModelConfigId ?: 0,
                                description ?: "",
                                true
                            )
                        }
                        // Show runs for both the newly built and the refreshed panel.
                        activity.textToImagePanel?.show()
                    }
                } else if (FeatureType.IMG2VIDEO == featureType) {
                    val activity = fragment.activity as? ExampleDetailActivity
                    if (activity != null) {
                        val item = fragment.item
                        // Here a missing item ends the click silently, with no report and no
                        // panel.
                        if (item != null) {
                            activity.featureType = FeatureType.IMG2VIDEO
                            val pageName = activity.pageSource.pageName
                            activity.sharedViewModel.reportExampleClick(item, pageName)
                            val acsId = item.acsId
                            val defaultAiModelConfigId = item.defaultAiModelConfigId
                            val presetWordsVideoSize = item.presetWordsVideoSize
                            val presetWordsVideoDuration = item.presetWordsVideoDuration
                            val presetWordsVideoClarity = item.presetWordsVideoClarity
                            val presetWordsOutputSoundValue = item.presetWordsOutputSoundValue
                            val description = item.description
                            val exampleImageList = item.exampleImageList
                            val id = item.id
                            val panel = activity.img2VideoPanel
                            if (panel == null) {
                                // Built from the example's preset size, duration, clarity and
                                // sound values, its image list as is, the example id and
                                // Img2VideoCreateSource.EXAMPLE.
                                val dialog = Img2VideoPanelDialog(
                                    activity,
                                    acsId ?: 0,
                                    defaultAiModelConfigId,
                                    presetWordsVideoSize,
                                    presetWordsVideoDuration,
                                    presetWordsVideoClarity,
                                    presetWordsOutputSoundValue,
                                    description ?: "",
                                    exampleImageList,
                                    false,
                                    null,
                                    id,
                                    null,
                                    Img2VideoCreateSource.EXAMPLE
                                )
                                val info = PopupInfo()
                                info.isDismissOnBackPressed = true
                                info.isDismissOnTouchOutside = true
                                info.isMoveUpToKeyboard = false
                                info.autoFocusEditText = false
                                info.popupAnimation = PopupAnimation.NoAnimation
                                info.shadowBgColor = dialog.context.getColor(R.color.common_black70)
                                info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
                                dialog.popupInfo = info
                                dialog.setImg2VideoPanelListener(ExampleDetailCallback(activity, 2))
                                activity.img2VideoPanel = dialog
                            } else {
                                // On refresh a null exampleImageList becomes an empty list, while
                                // creation passes it unchanged.
                                panel.updateData(
                                    acsId ?: 0,
                                    defaultAiModelConfigId,
                                    presetWordsVideoSize,
                                    presetWordsVideoDuration,
                                    presetWordsVideoClarity,
                                    presetWordsOutputSoundValue,
                                    description ?: "",
                                    exampleImageList ?: emptyList(),
                                    false
                                )
                                // updateData is not given the id, so exampleId is set separately
                                // to keep the reused panel tied to the example now shown.
                                activity.img2VideoPanel?.exampleId = id
                            }
                            activity.img2VideoPanel?.show()
                        }
                    }
                } else {
                    val activity = fragment.activity as? ExampleDetailActivity
                    if (activity != null) {
                        val item = fragment.item
                        if (item != null) {
                            val pageName = activity.pageSource.pageName
                            activity.sharedViewModel.reportExampleClick(item, pageName)
                            val source = activity.pageSource
                            // Route parameters come from the item plus a jump source derived from
                            // the activity's page source.
                            val param = item.buildExampleDetailFeatureRouteParam(
                                ExamplePageSource.formatJumpSourceByPageSource(source)
                            )
                            // The three AI star types are kept out of direct routing; any other
                            // parsed type goes straight to FeatureRouter.
                            val routeType = FeatureType.safeParse(param.featureTypeId)
                            if (routeType != FeatureType.AI_STAR_DANCE_BLOGGER
                                && routeType != FeatureType.AI_STAR_SALE_ANCHOR
                                && routeType != FeatureType.AI_STAR_STORE_VISIT_VIDEO
                            ) {
                                FeatureRouter.route(activity, param)
                            } else {
                                val pelraVikUserImagesId = item.pelraVikUserImagesId
                                // A non-positive image id, such as 0, stops here with a toast and
                                // no request.
                                if (pelraVikUserImagesId <= 0) {
                                    CommonUtils.showToast("示例数据异常，请稍后再试~")
                                } else {
                                    // Loading is shown before the asynchronous check starts in the
                                    // shared view model's scope.
                                    activity.showLoading(null)
                                    val model = activity.sharedViewModel
                                    model.viewModelScope.launch {
                                        model.checkPelraVikGenerateOther(pelraVikUserImagesId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> { // 生成失败的错误处理
                // In this branch both the target and the argument are cast with plain as, so other
                // types throw.
                val model = target as SharedExampleViewModel
                val t = ((it) as Throwable)

                // The error code decides the reaction. A code equal to ERROR_400003 goes to
                // showBannedDialogEvent and one equal to ERROR_400002 goes to
                // showInsufficientBalanceDialogEvent. Any other code shows the error message as a
                // toast.
                val code = ErrorMessageUtils.getErrorCode(t)
                if (code == ResponseCodeEnum.ERROR_400003.code) {
                    model.showBannedDialogEvent.value = true
                } else if(code == ResponseCodeEnum.ERROR_400002.code) {
                    model.showInsufficientBalanceDialogEvent.value = true
                } else {
                    CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(t))
                }

                // The message is logged for every code, including the two that raise dialog
                // events.
                XLog.e("SearchExampleViewModel, 生成失败: ${ErrorMessageUtils.getErrorMessage(t)}")
            }
        }
    }
}
