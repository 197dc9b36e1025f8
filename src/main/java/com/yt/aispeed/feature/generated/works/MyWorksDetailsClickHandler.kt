/*
 * Handles taps on a works-detail screen's feature menu and the result of a picker launched from
 * its panels. A menu tap reads the image currently shown in the activity's preview banner and
 * builds a FeatureRouteParam from it. It then either opens a panel dialog kept on the activity or
 * starts another screen tagged with a per-feature jumpSource. The activity's panelFeatureType,
 * text2ImgPanelDialog and img2VideoPanelDialog are shared state: onItemClick sets or fills them,
 * and onActivityResult later reads panelFeatureType to pick which stored dialog gets the returned
 * path and is shown again.
 */
package com.yt.aispeed.feature.generated.works

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.yt.aispeed.EmptyPopupCallback
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.Text2ImageFuncMenu
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoEnterActivity
import com.yt.aispeed.feature.create.article.CreateArticleActivity
import com.yt.aispeed.feature.create.autovideo.CreateStoryVideoNewActivity
import com.yt.aispeed.feature.create.creativespecialeffects.CreativeSpecialEffectsActivity
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity
import com.yt.aispeed.feature.create.motioncapture.PetDanceActivity
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity
import com.yt.aispeed.pop.panel.Img2VideoCreateSource
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import app.ui2.ViewUtils

/**
 * 作品详情页功能菜单的点击回调，以及选图结果回调
 */
class MyWorksDetailsClickHandler(private val activity: MyWorksDetailsActivity):
        ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<Text2ImageFuncMenu> {

    /**
     * Resolves the tapped menu entry and acts on it. When the adapter has no item at the position,
     * the let block is skipped and nothing happens.
     */
    override fun onClick(adapter: BaseQuickAdapter<Text2ImageFuncMenu, *>, view: View, position: Int) {
        (adapter.getItem(position) as Text2ImageFuncMenu?)?.let {
            // When ViewUtils.shouldHandleClick() is false, the tap is dropped before any state is
            // read or changed.
            if (!ViewUtils.shouldHandleClick()) return

            val current = activity
            val banner = current.imagePreviewBanner
            val imageList = banner?.data
            val currentIndex = current.mBinding.imagePreviewBanner.currentItem
            // Every branch below needs a current image. If the banner data is null, or currentItem
            // is past the end (index 3 in a 3-image list), getOrNull gives null and the tap is
            // ignored.
            val image = imageList?.getOrNull(currentIndex) as MyWorksImage? ?: return

            val type = it.localFeatureType

            // When the menu has no templateType of its own, the feature's typeId is used. imgList
            // carries only the shown image's URL, or an empty string when it has none.
            val param = FeatureRouteParam(
                featureTypeId = it.templateType ?: type.typeId,
                imagePath = image.imageUrl ?: "",
            )

            when (type) {
                FeatureType.TEXT2IMG -> {
                    // This is set before the works null check, so even an early return leaves
                    // later picker results routed to the text-to-image panel.
                    current.panelFeatureType = FeatureType.TEXT2IMG
                    if (current.works == null) return

                    val imageList = current.imagePreviewBanner?.data
                    val currentIndex = current.mBinding.imagePreviewBanner.currentItem
                    val image = imageList?.getOrNull(currentIndex) as MyWorksImage? ?: return

                    // An existing dialog is reused through updateData with the shown image's
                    // reference images, model id and prompt. When the stored dialog is null, a new
                    // dialog is built from the same values, with acsId 0 when works
                    // has none and isOnce passed as the trailing true.
                    current.text2ImgPanelDialog?.updateData(current.works?.acsId ?: 0,
                            image.refImageMulti ?: emptyList(),
                            image.aiModelConfigId ?: 0,
                            image.prompt ?: "",
                            isOnce = true)
                            ?: Text2ImgImagePanelDialog(
                                activity = current,
                                acsId = current.works?.acsId ?: 0,
                                refImageUrl = image.refImageMulti ?: emptyList(),
                                aiModelConfigId = image.aiModelConfigId ?: 0,
                                prompt = image.prompt ?: "",true
                            ).apply {
                                // The panel closes on an outside touch or on back, does not shift
                                // up for the keyboard, focuses no field, and opens without
                                // animation over a dimmed background.
                                popupInfo = PopupInfo().also { info ->
                                    info.isDismissOnTouchOutside = true
                                    info.isDismissOnBackPressed = true
                                    info.isMoveUpToKeyboard = false
                                    info.autoFocusEditText = false
                                    info.popupAnimation = PopupAnimation.NoAnimation
                                    info.shadowBgColor = context.getColor(R.color.common_black70)
                                    info.navigationBarColor = context.getColor(R.color.common_black50)
                                    info.xPopupCallback = EmptyPopupCallback()
                                }
                                setText2ImagePanelListener(MyWorksDetailsCallbacks(current, 11))
                                // Keeping the new dialog on the activity lets later taps reuse it
                                // through updateData and lets onActivityResult reach it.
                                current.text2ImgPanelDialog = this
                            }
                    // Shows whichever dialog is now stored, whether it was reused or just built.
                    current.text2ImgPanelDialog?.show()
                }

                FeatureType.IMG2VIDEO -> {
                    // This click event is reported for every works type, before the branch on the
                    // activity's type.
                    AnalyticsReporter.reportEvent(
                        "speed_vincentFigure_imgDetail_click",
                        ExtraParams(
                            description = "生成视频",
                        )
                    )

                    val currentWork = current.works

                    // The branch depends on the type of the works the screen shows, not on the
                    // tapped menu. A text-to-image work opens the panel with acsId 0 and only the
                    // shown image as thumbnail, linked by the work's own id. Any other work
                    // refills the panel from its stored imageVideo settings.
                    if (activity.type == FeatureType.TEXT2IMG) {
                        AnalyticsReporter.reportEvent("speed_vincentFigure_video_view")
                        val imageList = current.imagePreviewBanner?.data
                        val currentIndex = current.mBinding.imagePreviewBanner.currentItem
                        val currentImage = imageList?.getOrNull(currentIndex) as MyWorksImage?
                        val imageUrl = currentImage?.imageUrl?.takeIf { it.isNotBlank() }
                        val images = imageUrl?.let { listOf(it) }

                        MyWorksDetailsActivity.showImg2VideoPanel(
                            activity = current,
                            duration = null,
                            videoRatio = null,
                            videoModelCode = null,
                            images = images,
                            featureFromType = Img2VideoCreateSource.TEXT2IMG_RESULT,
                        )
                        current.img2VideoPanelDialog?.relationWordsId = currentWork?.id
                    } else {
                        // All fields stay null when the work or its imageVideo is null, so the
                        // panel receives no preset values.
                        val imageVideo = currentWork?.imageVideo
                        MyWorksDetailsActivity.showImg2VideoPanel(
                            activity = current,
                            duration = imageVideo?.duration?.toIntOrNull(),
                            videoRatio = null,
                            videoModelCode = imageVideo?.model,
                            inputText = imageVideo?.text,
                            images = imageVideo?.images,
                            featureFromType = Img2VideoCreateSource.RESULT,
                        )
                        current.img2VideoPanelDialog?.apply {
                            acsId = currentWork?.acsId ?: 0
                            aiModelConfigId = imageVideo?.aiModelConfigId ?: 0
                            aspect = imageVideo?.videoSize
                            quality = imageVideo?.clarity
                            relationWordsId = currentWork?.relationWordsId
                        }
                    }
                }

                FeatureType.AUTO_VIDEO -> {
                    // Each direct-launch branch sets a jumpSource naming this detail page and the
                    // target feature, then starts the target with the same param.
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_AUTO_VIDEO
                    CreateStoryVideoNewActivity.startCreateStoryVideo(current, param)
                }
                FeatureType.TALKING_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_TALKING_VIDEO
                    AIOralBroadcastVideoEnterActivity.startAIOralBroadcast(current, param)
                }
                // The photo dance, lip sync, pet dance and creative video entries also set
                // hasExtra to true before starting.
                FeatureType.PHOTO_DANCE -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_PHOTO_DANCE
                    param.hasExtra = true
                    PhotoDanceActivity.startPhotoDanceActivity(current, param)
                }
                FeatureType.LIP_SYNC -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_LIP_SYNC
                    param.hasExtra = true
                    LipSyncActivity.startLipSyncActivity(current, param)
                }
                FeatureType.PET_DANCE -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_PET_DANCE
                    param.hasExtra = true
                    PetDanceActivity.startPetDanceActivity(current, param)
                }
                FeatureType.CREATIVE_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_CREATIVE_VIDEO
                    param.hasExtra = true
                    // imageSize is copied only when the image's size is non-blank, so the param
                    // keeps its own value otherwise.
                    image.size?.takeIf { it.isNotBlank() }?.let { param.imageSize = image.size ?: "" }
                    CreativeSpecialEffectsActivity.startCreativeSpecialEffectsActivity(current, param)
                }
                FeatureType.CREATE_ARTICLE -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_CREATE_ARTICLE
                    CreateArticleActivity.startCreateArticle(current, param)
                }
                FeatureType.AI_STAR_FACTORY -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_AI_STAR_FACTORY
                    // These entries have no dedicated start method here. They set their jumpSource
                    // and hand the param to FeatureRouter.route.
                    FeatureRouter.route(current, param)
                }
                FeatureType.SALE_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_SALE_VIDEO
                    FeatureRouter.route(current, param)
                }
                FeatureType.AI_STAR_SALE_ANCHOR -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_AI_STAR_SALE_ANCHOR
                    FeatureRouter.route(current, param)
                }
                FeatureType.AI_STAR_DANCE_BLOGGER -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_AI_STAR_DANCE_BLOGGER
                    FeatureRouter.route(current, param)
                }
                FeatureType.AI_STAR_STORE_VISIT_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_AI_STAR_STORE_VISIT_VIDEO
                    FeatureRouter.route(current, param)
                }
                FeatureType.GENERAL_SALE_ENTRY -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_GENERAL_SALE_ENTRY
                    FeatureRouter.route(current, param)
                }
                FeatureType.STORY_SALE_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_STORY_SALE_VIDEO
                    FeatureRouter.route(current, param)
                }
                FeatureType.SALE_HOT_REPLICA -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_SALE_HOT_REPLICA
                    FeatureRouter.route(current, param)
                }
                FeatureType.SINGING_SALE_VIDEO -> {
                    param.jumpSource = JumpSource.TEXT2IMG_WORK_DETAIL_TO_SINGING_SALE_VIDEO
                    FeatureRouter.route(current, param)
                }
                // 其余功能类型不处理
                else -> {

                }
            }
        }
    }

    /**
     * Receives the picker's ActivityResult. The local named requestCode holds result.resultCode,
     * and resultCode holds the "index" extra.
     */
    override fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        val requestCode = result.resultCode
        val current = activity

        // The returned path is handed on only for RESULT_OK. A cancelled picker skips this block
        // but still reaches the re-show steps below.
        if (requestCode == Activity.RESULT_OK) {
            val storagePath = intent?.getStringExtra("path")
            // The index is -1 when the extra is missing or the intent is null.
            val resultCode = intent?.getIntExtra("index", -1) ?: -1
            // A null, empty or whitespace-only path is ignored, and no dialog receives it.
            if (storagePath != null && storagePath.isNotEmpty() && storagePath.isNotBlank()) {
                // The "model" extra falls back to "1" when absent.
                val intentModelByBusiness = intent?.getStringExtra("model") ?: "1"
                if (current.panelFeatureType == FeatureType.TEXT2IMG) {
                    current.text2ImgPanelDialog?.updateImage(resultCode, storagePath, intentModelByBusiness)
                } else if (current.panelFeatureType == FeatureType.IMG2VIDEO) {
                    current.img2VideoPanelDialog?.updateImage(resultCode, storagePath, intentModelByBusiness)
                }
            }
        }

        // This runs whatever the result code, so the panel that launched the picker comes back
        // after both success and cancel. A shown dialog is refreshed, a hidden one is shown.
        if (current.panelFeatureType == FeatureType.TEXT2IMG) {
            if (current.text2ImgPanelDialog?.isShow == true) {
                current.text2ImgPanelDialog?.refresh()
            } else {
                current.text2ImgPanelDialog?.show()
            }
            return
        }


        // Same handling for the image-to-video panel, refreshed when it is showing. If
        // panelFeatureType matches neither type, no dialog is touched.
        if (current.panelFeatureType == FeatureType.IMG2VIDEO) {
            if (current.img2VideoPanelDialog?.isShow == true) {
                current.img2VideoPanelDialog?.refresh()
            } else {
                current.img2VideoPanelDialog?.show()
            }
            return
        }
    }
}
