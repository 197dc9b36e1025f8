/*
 * Pushes observed view-model state onto the sale-video screen of SaleVideoActivity. Each instance
 * is fixed to one kind code, and invoke casts the untyped state to the type that kind expects, so
 * a value of another type throws ClassCastException. Most branches write into the activity's
 * binding or its two example adapters. They then call activity helpers such as updateCoinCost or
 * updateGenerateButtonAlpha so that derived controls follow. Kind 9 also writes back into the view
 * model and reports an analytics event.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.R
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiStateSnapshot
import com.yt.aispeed.pop.SaveResult
import com.yt.aispeed.router.FeatureType
import app.databinding.ActivitySaleVideoBinding

/** Observer callback of [SaleVideoActivity]; [kind] selects which state it handles. */
class SaleVideoStateHandler(
    val activity: SaleVideoActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is the loading state of the example goods list. Emissions that arrive
                // before the lateinit adapter exists are dropped instead of crashing.
                val isLoading = state as Boolean
                if (isExampleGoodsAdapterReady()) {
                    // While loading, the empty view is hidden and the loading view becomes the
                    // adapter's state view. The list is cleared so that only the loading view
                    // shows.
                    if (isLoading) {
                        activity.emptyView?.visibility = View.GONE
                        activity.loadingView?.show()
                        val adapter = activity.mExampleGoodsAdapter
                        adapter.stateView = activity.loadingView
                        adapter.submitList(emptyList())
                        adapter.isStateViewEnable = true
                    } else {
                        // After loading, the empty view becomes the state view, and it is shown
                        // and enabled only when featureConfig.enableExampleCategories is true.
                        val hasMore = activity.viewModel.featureConfig.enableExampleCategories
                        if (isExampleGoodsAdapterReady()) {
                            activity.loadingView?.hide()
                            activity.emptyView?.visibility = if (hasMore) View.VISIBLE else View.GONE
                            val adapter2 = activity.mExampleGoodsAdapter
                            adapter2.stateView = activity.emptyView
                            adapter2.isStateViewEnable = hasMore
                        }
                    }
                }
            }

            1 -> {
                // Kind 1 toggles the activity's blocking loading indicator.
                if (state as Boolean) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            2 -> {
                // Kind 2: a null or blank previewPath means there is no goods image. For example,
                // "" shows the add container and hides the preview and the switch button. A
                // non-blank path is loaded into the preview with placeholder and error images.
                val snapshot = state as GoodsImageUiStateSnapshot
                val previewPath = snapshot.previewPath
                val isAddState = previewPath.isNullOrBlank()
                (activity.mBinding as ActivitySaleVideoBinding).run {
                    addGoodsContainer.visibility = if (isAddState) View.VISIBLE else View.GONE
                    goodsPreviewContainer.visibility = if (isAddState) View.GONE else View.VISIBLE
                    goodsSwitchImageBtn.visibility = if (isAddState) View.GONE else View.VISIBLE
                    if (!isAddState) {
                        Glide.with(goodsImageIv)
                            .load(previewPath)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.img_load_default_placeholder)
                            .error(R.drawable.img_load_default_error)
                            .into(goodsImageIv)
                    } else {
                        // Clearing the drawable keeps an earlier image from lingering behind the
                        // add state.
                        goodsImageIv.setImageDrawable(null)
                    }
                    val mode = activity.viewModel
                    // For any path, the upload overlay is reset the same way: the mask is hidden,
                    // and the progress view is shown with its hint text and its animation
                    // cancelled.
                    goodsUploadMask.visibility = View.GONE
                    goodsUploadProgressView.visibility = View.VISIBLE
                    goodsUploadHintTv.text = "图片上传中"
                    goodsUploadProgressView.cancelAnimation()
                    activity.updateCoinCost()
                    activity.updateGenerateButtonAlpha()
                }
            }

            3 -> {
                // Kind 3 treats a null description as empty text.
                val description = state as String? ?: ""
                val binding = activity.mBinding as ActivitySaleVideoBinding
                val currentText = binding.promptEt.text?.toString()
                // The description is written only when it differs from the field's text. An equal
                // value leaves the field untouched and only refreshes the button alpha.
                if (currentText == description) {
                    activity.updateGenerateButtonAlpha()
                } else {
                    activity.setDescriptionText(description)
                }
            }

            4 -> {
                val savedAccounts = state as List<*>
                // Kind 4: a change to the saved-account list refreshes the header.
                activity.refreshHeaderInfo()
            }

            5 -> {
                val loading = state as Boolean
                val binding = activity.mBinding as ActivitySaleVideoBinding
                with(binding) {
                    // Kind 5: while AI writing runs, its button is disabled and drawn at half
                    // alpha, and the progress bar shows. The submit button state is then
                    // recomputed.
                    aiWriteIv.isEnabled = !loading
                    aiWriteIv.alpha = if (loading) 0.5f else 1.0f
                    aiWriteLoadingPb.visibility = if (loading) View.VISIBLE else View.GONE
                }
                activity.updateSubmitButtonState()
            }

            6 -> {
                val examples = state as List<ExampleItem>?
                activity.mExampleGoodsAdapter.submitList(examples)
            }

            7 -> {
                val prefs = state as AccountBean
                // Kind 7: an account update recomputes the coin cost.
                activity.updateCoinCost()
            }

            8 -> {
                // Kind 8 opens the details screen for the delivered work.
                MyWorksDetailsActivity.startWorksDetail(
                    activity,
                    state as MyWorks,
                    true,
                    false
                )
            }

            9 -> {
                // Kind 9 applies a SaveResult to the model list. A null requested field leaves the
                // current choice unchanged.
                val saveResult = state as SaveResult
                val requestedModelId = saveResult.modelId
                val requestedDuration = saveResult.durationValue
                val requestedSize = saveResult.sizeId
                val requestedOutput = saveResult.outputSoundValue
                val mode = activity.viewModel
                val modelsLiveData = mode.aiModelsLiveData
                val currentModels = modelsLiveData.value ?: emptyList()
                if (currentModels.isNotEmpty()) {
                    // Prefer the requested model, then the selected one, then the last one
                    val targetModelId = currentModels.firstOrNull { it.id == requestedModelId }?.id
                        ?: currentModels.firstOrNull { it.isSelected }?.id
                        ?: currentModels.lastOrNull()?.id
                    // Example: models have ids 1, 2 and 3, model 2 is selected, and the requested
                    // id is 7. No id matches, so 2 becomes the target; with no model selected, the
                    // target would be 3.
                    if (targetModelId != null) {
                        // Only models whose id equals the target stay selected, and every other
                        // flag is cleared.
                        currentModels.forEach { it.isSelected = it.id == targetModelId }
                        // Duration, size and sound are set in the AI_ADAPTIVE option mode, each
                        // only when its requested value is non-null.
                        currentModels.firstOrNull { it.id == targetModelId }?.let { currentModel ->
                            requestedDuration?.let { duration ->
                                currentModel.updateVideoDurationSelection(
                                    AIModelVideoOptionMode.AI_ADAPTIVE,
                                    duration
                                )
                            }
                            requestedSize?.let { sizeId ->
                                currentModel.updateVideoSizeSelection(AIModelVideoOptionMode.AI_ADAPTIVE, sizeId)
                            }
                            requestedOutput?.let { outputSound ->
                                currentModel.updateOutputSoundSelection(
                                    AIModelVideoOptionMode.AI_ADAPTIVE,
                                    outputSound
                                )
                            }
                            // The same list is stored in the view model and set as the LiveData
                            // value, so that observers of aiModelsLiveData see the changed flags.
                            mode.cachedModelList = currentModels
                            modelsLiveData.value = currentModels
                        }
                    }
                }
                // The event is reported even when the model list is empty. Feature types other
                // than story and singing sale video report nothing.
                val modelName = mode.getModelText()
                val viewerName = mode.getDurationText()
                val viewerStyle = mode.getSizeText()
                val featureType = mode.featureType
                when (featureType) {
                    FeatureType.STORY_SALE_VIDEO -> {
                        SaleVideoAnalytics.report(
                            SaleVideoAnalyticsEvent.StorySaleSetVideoClick(
                                modelName,
                                viewerName,
                                viewerStyle
                            )
                        )
                    }

                    FeatureType.SINGING_SALE_VIDEO -> {
                        SaleVideoAnalytics.report(
                            SaleVideoAnalyticsEvent.RapSaleSetVideoClick(
                                modelName,
                                viewerName,
                                viewerStyle
                            )
                        )
                    }

                    else -> Unit
                }
            }

            else -> {
                // Remaining kinds carry the example category list. The category row shows only
                // when featureConfig.enableExampleCategories is true and the list is non-empty.
                val examples = state as List<TemplateCategory>?
                val hasMore = activity.viewModel.featureConfig.enableExampleCategories
                val showCategories = hasMore && examples!!.isNotEmpty()
                (activity.mBinding as ActivitySaleVideoBinding).exampleCategoryRv.visibility =
                    if (showCategories) View.VISIBLE else View.GONE
                activity.mExampleCategoryAdapter.submitList(examples)
            }
        }
    }

    // mExampleGoodsAdapter is lateinit; reading it before it is set up throws
    private fun isExampleGoodsAdapterReady(): Boolean = try {
        // Reading the property is enough for the test; the value is discarded.
        activity.mExampleGoodsAdapter
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
}
