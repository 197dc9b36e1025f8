/*
 * Routes each observed value of the sale anchor screen to a UI update. The constructor index
 * chooses which stream this instance handles and how the untyped value is cast, so pairing an
 * index with the wrong stream fails at that branch's cast. Each branch reads and writes the
 * activity's binding, view model and adapters. It then calls the activity's refresh helpers so the
 * coin cost, submit button and labels follow the new state.
 */
package com.yt.aispeed.feature.pelravik

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.viewmodel.GoodsImageUiState
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderClickDispatcher
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.pop.SaveResult

class SaleAnchorStateObserver(
    val activity: PelraVikSaleAnchorActivity,
    val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val a = activity
        when (index) {
            0 -> {
                // Index 0 handles the goods image state. A non-blank preview path shows the
                // preview and switch button and hides the add-goods entry. A null or blank path
                // does the reverse and clears the image view.
                val state = value as GoodsImageUiState
                val previewPath = state.previewPath
                val hasImage = !previewPath.isNullOrBlank()
                a.mBinding.addGoodsContainer.isVisible = !hasImage
                a.mBinding.goodsPreviewContainer.isVisible = hasImage
                a.mBinding.goodsSwitchImageBtn.isVisible = hasImage
                if (hasImage) {
                    Glide.with(a.mBinding.goodsImageIv).load(previewPath)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(com.yt.aispeed.R.drawable.img_load_default_placeholder)
                        .error(com.yt.aispeed.R.drawable.img_load_default_error)
                        .into(a.mBinding.goodsImageIv)
                } else {
                    a.mBinding.goodsImageIv.setImageDrawable(null)
                }
                a.viewModel
                // The upload indicators are set the same way in both cases, before the cost and
                // submit button are recomputed.
                a.mBinding.goodsUploadMask.isVisible = false
                a.mBinding.goodsUploadProgressView.isVisible = true
                a.mBinding.goodsUploadHintTv.text = "图片上传中"
                a.mBinding.goodsUploadProgressView.cancelAnimation()
                a.updateCoinCostView()
                a.updateSubmitButtonAlpha()
            }
            1 -> {
                // True shows the activity's loading dialog and false dismisses it.
                if (value as Boolean) a.showLoading(null) else a.dismissLoading()
            }
            2 -> {
                a.updateCoinCostView()
            }
            3 -> {
                val visible = value as Boolean
                a.mBinding.saleAnchorGoodsTypeContainer.isVisible = visible
            }
            4 -> {
                a.refreshDisplayTexts()
            }
            5 -> {
                val dispatcher = value as PelraVikUserIpSkinHeaderClickDispatcher
                // Each header callback gets its own SaleAnchorHeaderAction, with the number
                // choosing the action. They are reassigned every time a new dispatcher is emitted.
                dispatcher.onAvatarClick = SaleAnchorHeaderAction(a, 2)
                dispatcher.onImageClick = SaleAnchorHeaderAction(a, 3)
                dispatcher.onReplaceClick = SaleAnchorHeaderAction(a, 4)
                dispatcher.onDeleteClick = SaleAnchorHeaderAction(a, 5)
                dispatcher.onSkinImageClick = SaleAnchorHeaderAction(a, 6)
                dispatcher.onSkinClick = SaleAnchorHeaderAction(a, 7)
            }
            6 -> {
                val saveResult = value as SaveResult
                val selectedTemplate = a.mActionTemplateAdapter.getSelectedTemplate()
                val model = a.viewModel
                val modelId = saveResult.modelId
                val duration = saveResult.durationValue
                val videoSize = saveResult.sizeId
                val outputSound = saveResult.outputSoundValue
                val list: List<AIModelBean> = model.modelList.value ?: emptyList()
                if (list.isNotEmpty()) {
                    // Prefer the saved model, then the selected one, then the first one
                    val matched = list.firstOrNull { it.id == modelId }
                    // For ids [5, 7, 9], a saved modelId of 7 picks 7. A modelId of 8 with 9
                    // marked selected picks 9. With nothing selected it falls back to 5.
                    val selectedId = if (matched == null) {
                        val selected = list.firstOrNull { it.isSelected }
                        if (selected == null) {
                            list.firstOrNull()?.id ?: return
                        } else {
                            selected.id
                        }
                    } else {
                        matched.id
                    }
                    // Only items carrying the chosen id stay marked. After that, only the non-null
                    // saved values are written, using the option mode of the selected template.
                    list.forEach { it.isSelected = it.id == selectedId }
                    val target = list.firstOrNull { it.id == selectedId } ?: return
                    val mode = model.getVideoOptionMode(selectedTemplate)
                    if (duration != null) {
                        target.updateVideoDurationSelection(mode, duration)
                    }
                    if (videoSize != null) {
                        target.updateVideoSizeSelection(mode, videoSize.toInt())
                    }
                    if (outputSound != null) {
                        target.updateOutputSoundSelection(mode, outputSound.toInt())
                    }
                    model.updateAiModelList(list)
                }
            }
            7 -> {
                // The cast is not checked per element at runtime because of generic erasure.
                a.mExampleGoodsAdapter.submitList(value as List<Nothing>)
            }
            8 -> {
                val goodsType = value as PelraVikSaleGoodsType
                a.mBinding.clothingTypeContainer.isSelected = goodsType == PelraVikSaleGoodsType.CLOTHING
                a.mBinding.generalTypeTv.isSelected = goodsType == PelraVikSaleGoodsType.GENERAL
                // The clothing template section appears only when three things hold: the emitted
                // type is CLOTHING, the current image counts as a female role, and the view
                // model's selected type is also CLOTHING.
                val showTemplate =
                    goodsType == PelraVikSaleGoodsType.CLOTHING &&
                        PelraVikSaleGoodsType.isFemaleRole(a.viewModel.getCurrentImage()) &&
                        a.viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING
                val showPrompt = goodsType == PelraVikSaleGoodsType.GENERAL
                a.mBinding.clothingTemplateSection.isVisible = showTemplate
                a.mBinding.promptSection.isVisible = showPrompt
                a.refreshInfoLabels()
                // For any type other than GENERAL, the keyboard is hidden and prompt input is
                // reset so no stale prompt carries over. The create button state is then
                // recomputed.
                if (!showPrompt) {
                    a.hideKeyboard()
                    a.viewModel.resetInput()
                    a.updateCreateButtonState()
                }
                a.updateSubmitButtonAlpha()
                a.refreshDisplayTexts()
            }
            9 -> {
                val loading = value as Boolean
                // While AI writing is loading, the create button is disabled and dimmed to half
                // opacity.
                a.mBinding.createBtn.isEnabled = !loading
                a.mBinding.createBtn.alpha = if (loading) 0.5f else 1f
                a.mBinding.saleAnchorAiWriteLoadingPb.isVisible = loading
                a.refreshInfoLabels()
            }
            10 -> {
                val image = a.viewModel.getCurrentImage()
                val pendingId = a.pendingId
                val currentId = image?.id
                // pendingId remembers the last bound image id. Input is reset only when the image
                // changes from a known id, so the first emission, where pendingId is null, keeps
                // it. For example, pendingId 3 with current id 4 resets the input, and pendingId
                // then becomes 4.
                if (pendingId != null && pendingId != currentId) {
                    a.viewModel.resetInput()
                    a.updateCreateButtonState()
                }
                a.pendingId = currentId
                a.mBinding.headerView.bindUserIpImage(
                    image?.copy(aiSaleProductNum = image.aiSaleProductNum),
                )
            }
            11 -> {
                // A null value is treated as empty text.
                val safeStr = value as String? ?: ""
                // Identical text only refreshes the button, because setText would replace the text
                // and reset the cursor. Different text is set and the cursor is moved to its end.
                if (a.mBinding.promptEt.text?.toString() == safeStr) {
                    a.updateSubmitButtonAlpha()
                } else {
                    a.mBinding.promptEt.setText(safeStr)
                    a.mBinding.promptEt.setSelection(a.mBinding.promptEt.text?.length ?: 0)
                }
            }
            12 -> {
                val works = value as MyWorks
                val model = a.viewModel
                val template = a.mActionTemplateAdapter.getSelectedTemplate()
                // The wait mode is SECONDARY only for clothing with a selected template whose type
                // is not 3, and a null type counts as not 3. Type 3, or any other goods type,
                // gives DEFAULT.
                val mode = if (model.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING && template != null) {
                    val type = template.type
                    if (type == null || type != 3) {
                        VipGenerateWaitDescMode.SECONDARY
                    } else {
                        VipGenerateWaitDescMode.DEFAULT
                    }
                } else {
                    VipGenerateWaitDescMode.DEFAULT
                }
                MyWorksDetailsActivity.startWorksDetail(a, works, true, false, vipGenerateWaitDescMode = mode)
            }
            else -> {
                // Every index above 12 is treated as the action template list.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ActionVideoTemplate>
                // Nothing to refresh until the action template adapter has been set up
                val adapter = try {
                    a.mActionTemplateAdapter
                } catch (e: UninitializedPropertyAccessException) {
                    return
                }
                // Only the first row flagged showLoading is removed before the new list is
                // applied.
                val loadingIndex = adapter.items.indexOfFirst { it.showLoading }
                if (loadingIndex != -1) {
                    a.mActionTemplateAdapter.removeAt(loadingIndex)
                }
                a.mActionTemplateAdapter.submitList(list, PelraVikSaleAnchorUpdateTask(list, a))
            }
        }
    }
}
