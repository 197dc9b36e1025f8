/*
 * Popups and callbacks of the pet-dance screen, chosen by kind. As a lazy initializer: kind 0
 * builds the upload notice shown before the first photo is picked, kind 1 the VIP purchase popup,
 * kind 2 the template VIP dialog. As an observer (kinds 6 and 9) it refreshes the create button
 * and cost line. As a permission callback (kind 7) it opens the album for one pet photo, which is
 * then shown as the preview and used for the video; kind 5 (a VIP's add-template entry) opens the
 * gallery for an own action video, which PetDanceMediaCallback checks and sends to trimming.
 */
package com.yt.aispeed.feature.create.motioncapture

import coil3.load
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.pop.MotionCaptureNoticePopup
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import imageengine.GlideImageEngine
import imageengine.LubanCompressEngine
import oaid.vms.SandboxFileEngine
import picker.MediaPicker
import ui.ViewVisibilityHelper

class PelraVikDanceBloggerActionHandler(
    private val activity: PetDanceActivity,
    private val kind: Int
) : () -> Any, (Any?) -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> MotionCaptureNoticePopup(activity, "上传一张宠物图片", 3, "上传照片", PetDanceCallback(activity, 4))
        1 -> VipProductPopup(activity, true, activity.supportFragmentManager, activity.analyticsSource, false).apply {
            // Kept after dismiss so the same popup can be shown again.
            popupInfo = PopupInfo().apply {
                isDestroyOnDismiss = false
                isDismissOnTouchOutside = false
                navigationBarColor = activity.getColor(R.color.windowBackground)
            }
        }
        2 -> {
            activity.vipDialogShown = true
            PelraVikSaleAnchorTemplateVipDialog(activity).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = false
                    shadowBgColor = activity.getColor(R.color.common_black50)
                    navigationBarColor = activity.getColor(R.color.common_black50)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        5 -> MediaPicker.openGalleryPicker(activity, PetDanceMediaCallback(activity) as OnResultCallbackListener<LocalMedia>)
        7 -> pickPetImage()
        else -> activity.updateCoinAndButtonState()
    }

    override fun invoke(value: Any?): Any = invoke()

    private fun pickPetImage() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine())
            .setCompressEngine(LubanCompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .isGif(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull() ?: return
                    val path = media.availablePath ?: return
                    activity.imagePath = path
                    activity.materialImageId = 0
                    activity.mBinding.ivPetImage.load(path)
                    ViewVisibilityHelper.gone(activity.mBinding.layoutUpload)
                    ViewVisibilityHelper.visible(activity.mBinding.layoutImagePreview)
                    activity.updateCoinAndButtonState()
                }

                override fun onCancel() {
                }
            })
    }
}
