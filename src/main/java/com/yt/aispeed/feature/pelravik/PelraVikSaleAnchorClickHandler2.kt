/*
 * Handles the sale anchor activity's list clicks, activity results, soft keyboard changes and
 * permission grants, with caseIndex choosing the behaviour. With caseIndex 2, a click applies an
 * example: goods image, AI model, prompt or action template. Other indices handle action template
 * clicks, which can select, preview or be blocked. Result index 0 handles the return from the
 * works page. Other result indices take a picked video file and start a template upload, keeping
 * one loading placeholder in the template adapter. The handlers share state held on the activity
 * and its view model: uploadJob, lastRefreshTime, refreshPending, previewDialog and worksOpened.
 * An active uploadJob blocks both template switching and a second upload.
 */
package com.yt.aispeed.feature.pelravik

import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import com.hjq.permissions.OnPermissionCallback
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikSaleAnchorViewModel
import com.yt.aispeed.feature.pelravik.viewmodel.GoodsImageUiState
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.router.FeatureType
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.feature.salevideo.SingleImagePicker
import utils.ViewUtils
import app.util.CommonUtils

/**
 * PelraVikSaleAnchorActivity 的列表点击、页面结果、权限与软键盘回调，按 caseIndex 区分。
 */
class PelraVikSaleAnchorClickHandler2(
    val activity: PelraVikSaleAnchorActivity,
    val caseIndex: Int
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<Any>, KeyboardUtils.OnSoftInputChangedListener, OnPermissionCallback {
    /**
     * The same click method serves both lists. caseIndex 2 treats the clicked item as an
     * ExampleItem; any other index treats it as an ActionVideoTemplate.
     */
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (caseIndex) {
            2 -> {
                // 示例点击
                val item = adapter.getItem(position) as ExampleItem?
                if (item != null) {
                    // While a video is generating, the example is not applied at all. Only the
                    // toast is shown.
                    if (activity.anchorViewModel.videoGenerating.value == true) {
                        CommonUtils.showToast("AI合成中...")
                    } else {
                        val model = activity.anchorViewModel
                        // Generation state is cleared before the new goods image is stored. The
                        // image state is built fresh, so earlier image fields are replaced.
                        model.resetGeneration()
                        val displayImageUrl = item.displayImageUrl
                        val previewPath = item.displayImageUrl
                        // An id of 0 or less becomes null, so such an example is stored as having
                        // no example detail id.
                        val exampleId = item.id?.takeIf { it > 0 }
                        model.updateGoodsImage(
                            GoodsImageUiState(
                                selectedAiExampleDetailId = exampleId,
                                selectedGoodsImageUrl = displayImageUrl,
                                previewPath = previewPath
                            )
                        )
                        // A null model list is treated as empty, and then model selection is
                        // skipped entirely.
                        val models = model.modelList.value ?: emptyList()
                        if (models.isNotEmpty()) {
                            val defaultModelId = item.defaultAiModelConfigId.takeIf { it > 0 }
                            // 优先示例默认模型，其次当前选中，最后取末项
                            val targetId = (models.firstOrNull { defaultModelId != null && it.id == defaultModelId }
                                ?: models.firstOrNull { it.isSelected }
                                ?: models.lastOrNull())?.id
                            if (targetId != null) {
                                // Every bean is copied with isSelected recomputed, so the previous
                                // selection is cleared. Only the chosen model gets the example
                                // config. If several beans share the target id, each of them is
                                // selected and configured.
                                val updated = models.map { bean ->
                                    var copied = bean.copy(isSelected = bean.id == targetId)
                                    if (copied.isSelected) {
                                        copied = PelraVikSaleAnchorViewModel.applyExampleConfig(copied, model.goodsType, item)
                                    }
                                    copied
                                }
                                model.updateAiModelList(updated)
                            }
                        }
                        val prompt = PelraVikSaleAnchorViewModel.getExamplePrompt(item)
                        // A null or non-positive material id becomes 0. It is only used in the
                        // clothing branch below.
                        val videoMaterialId = item.videoMaterialId?.takeIf { it > 0 } ?: 0
                        if (activity.anchorViewModel.goodsType == PelraVikSaleGoodsType.GENERAL) {
                            PelraVikAnalytics.report(PelraVikAnalyticsEvent.SaleAnchorCommonExampleClick(item.id))
                            activity.mBinding.promptEt.setText(prompt)
                            val promptEt = activity.mBinding.promptEt
                            // The cursor is moved to the end of the new prompt. A null text gives
                            // position 0.
                            promptEt.setSelection(activity.mBinding.promptEt.text?.length ?: 0)
                        }
                        if (activity.anchorViewModel.goodsType == PelraVikSaleGoodsType.CLOTHING) {
                            PelraVikAnalytics.report(PelraVikAnalyticsEvent.SaleAnchorClothingExampleClick(item.id))
                            val materialId = videoMaterialId.takeIf { it > 0 }
                            // First the example's own template is tried. If that fails, the first
                            // real template is chosen, meaning one that is not loading and has a
                            // positive id. If neither exists, nothing is selected.
                            val selected = if (materialId != null) {
                                activity.mActionTemplateAdapter.selectTemplateById(materialId)
                            } else {
                                false
                            }
                            if (!selected) {
                                val templateAdapter = activity.mActionTemplateAdapter
                                val fallbackId = templateAdapter.items
                                    .firstOrNull { !it.showLoading && (it.id ?: 0) > 0 }
                                    ?.id ?: 0
                                if (fallbackId > 0) {
                                    templateAdapter.selectTemplateById(fallbackId)
                                }
                            }
                            // The list scrolls only if some template ended up selected. The
                            // display texts are refreshed for every goods type.
                            if (activity.mActionTemplateAdapter.getSelectedTemplateId() > 0) {
                                activity.scrollToActionTemplate(true)
                            }
                        }
                        activity.refreshDisplayTexts()
                    }
                }
            }
            else -> {
                // 模板点击
                val template = adapter.getItem(position) as ActionVideoTemplate?
                if (template != null && !template.showLoading) {
                    // While an upload is running, template clicks do nothing except the throttled
                    // toast.
                    val uploadJob = activity.anchorViewModel.uploadJob
                    if (uploadJob != null && uploadJob.isActive) {
                        val now = SystemClock.elapsedRealtime()
                        // Example: the last toast was at 10000 ms. A click at 11000 shows nothing,
                        // since 1000 < 1500. A click at 11600 shows the toast and stores 11600.
                        // elapsedRealtime is monotonic, so clock changes do not affect this.
                        if (now - activity.lastRefreshTime >= 1500L) {
                            activity.lastRefreshTime = now
                            CommonUtils.showToast("模板上传中，上传完成后可切换")
                        }
                    } else if (template.isSelect) {
                        // If the adapter says the template can't be previewed, clicking the
                        // selected template does nothing.
                        if (activity.mActionTemplateAdapter.isTemplateUsable(template)) {
                            // imageUrl and previewImageUrl both take the template's imageUrl.
                            val exampleItem = ExampleItem(
                                id = template.id,
                                imageUrl = template.imageUrl,
                                name = template.name,
                                videoUrl = template.videoUrl,
                                showImage = template.imageUrl,
                                type = template.type,
                                videoInfo = template.videoInfo
                            )
                            val previewDialog = activity.previewDialog
                            // The preview dialog is created once and kept on the activity. Later
                            // previews reuse it through updateItem, so its PopupInfo and dismiss
                            // callback are set only once.
                            if (previewDialog == null) {
                                val dialog = VideoExamplePreviewDialog(
                                    activity,
                                    exampleItem,
                                    true,
                                    FeatureType.AI_STAR_SALE_ANCHOR
                                )
                                val info = PopupInfo()
                                info.isDismissOnBackPressed = true
                                info.isDismissOnTouchOutside = true
                                info.navigationBarColor = dialog.context.getColor(R.color.windowBackground)
                                dialog.popupInfo = info
                                dialog.onCloseListener = PelraVikPreviewDismissFunction(dialog, activity, 1)
                                activity.previewDialog = dialog
                                dialog.show()
                            } else {
                                previewDialog.setExampleItem(exampleItem)
                                activity.previewDialog?.show()
                            }
                        }
                    } else {
                        // Display texts are refreshed only when selectAt returns a non-null value.
                        if (activity.mActionTemplateAdapter.selectTemplateAt(position) != null) {
                            activity.refreshDisplayTexts()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                // The flag is cleared for every result, including cancel. Only an OK result that
                // reports changed images triggers a sync.
                activity.worksOpened = false
                if (result.resultCode == -1 && PelraVikUserIpWorksActivity.isUserIpImagesChanged(result.data)) {
                    activity.handleSyncResult(
                        activity.syncUserIpImages(),
                        UserIpPageRefreshPolicy.ALWAYS_WHEN_LIST_CHANGED
                    )
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    // A missing path becomes an empty string. content paths are resolved with
                    // UriUtils; all other paths are treated as file paths.
                    val path = result.data?.getStringExtra("path") ?: ""
                    val file = if (PictureMimeType.isContent(path)) {
                        UriUtils.uri2File(Uri.parse(path))
                    } else {
                        FileUtils.getFileByPath(path)
                    }
                    val uploadJob = activity.anchorViewModel.uploadJob
                    // If an upload is already active, the picked file is dropped and only the
                    // toast is shown.
                    if (uploadJob == null || !uploadJob.isActive) {
                        activity.refreshPending = true
                        val loadingIndex = activity.mActionTemplateAdapter.items.indexOfFirst { it.showLoading }
                        val insertPosition: Int
                        // An existing loading placeholder is reused, so there is never a second
                        // one.
                        if (loadingIndex == -1) {
                            // 插入到最后一个已上传模板之后
                            val lastUploaded = activity.mActionTemplateAdapter.items
                                .indexOfLast { !it.showLoading && it.type == 3 }
                            // When no uploaded template (type 3) exists, indexOfLast gives -1 and
                            // the position becomes 0. Example: with types 3, 3, 1, lastUploaded is
                            // 1 and the position is 2.
                            insertPosition = (lastUploaded + 1).coerceAtLeast(0)
                            activity.mActionTemplateAdapter.add(insertPosition, ActionVideoTemplate(showLoading = true))
                        } else {
                            insertPosition = loadingIndex
                        }
                        if (insertPosition >= 0) {
                            ViewUtils.scrollToPosition(insertPosition, activity.mBinding.actionTemplateRv, false)
                        }
                        // The upload receives the template id that is selected when the upload
                        // starts.
                        activity.anchorViewModel.uploadTemplate(file, activity.mActionTemplateAdapter.getSelectedTemplateId())
                        // The early return keeps the "please wait" toast for the case where an
                        // upload is already active.
                        return
                    }
                    CommonUtils.showToast("模板上传中，请稍候")
                }
            }
        }
    }

    override fun onSoftInputChanged(height: Int) {
        // The scroll check runs only when the keyboard opens and the prompt section is visible
        // with the prompt field focused. Closing the keyboard does nothing.
        if (height > 0) {
            val promptSection = activity.mBinding.saleAnchorPromptSection
            if (promptSection.visibility == View.VISIBLE && activity.mBinding.promptEt.hasFocus()) {
                activity.scheduleScrollCheck()
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // If any permission is denied, the picker is not opened.
        if (!allGranted) {
            return
        }
        SingleImagePicker.launchPictureSelector(activity, SingleImagePicker.imageFileCallback(PelraVikSaleAnchorCallback(activity)))
    }
}
