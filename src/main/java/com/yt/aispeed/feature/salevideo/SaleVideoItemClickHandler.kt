/*
 * Example taps of the hot-product replica screen. A tapped example becomes the screen's inputs:
 * its display image is the goods image (already online, so nothing is uploaded) with the example
 * chosen, and its video is the reference video. refreshExampleSelectionState drops the chosen
 * example once the reference video is no longer that example's video.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiState
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel

object SaleVideoItemClickHandler {

    fun onClick(type: SaleFeatureType, activity: SaleHotReplicaActivity, viewModel: SaleHotReplicaViewModel, view: View, item: ExampleItem) {
        SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.HotReplicaExampleClick(item.name))
        item.displayImageUrl?.takeIf { it.isNotBlank() }?.let { image ->
            viewModel.setGoodsImage(
                GoodsImageUiState(
                    previewPath = image,
                    selectedGoodsImageUrl = image,
                    selectedAiExampleDetailId = item.id?.takeIf { it > 0 }
                )
            )
        }
        exampleVideo(item)?.let { viewModel.setReferenceVideo(it) }
        activity.mExampleGoodsAdapter.notifyDataSetChanged()
        activity.updateGenerateButton()
    }

    fun refreshExampleSelectionState(viewModel: SaleHotReplicaViewModel, activity: SaleHotReplicaActivity) {
        val id = viewModel.goodsImageState.value?.selectedAiExampleDetailId ?: return
        val example = viewModel.exampleLive.value?.firstOrNull { it.id == id }
            ?: viewModel.routeParam?.exampleItem?.takeIf { it.id == id }
        val video = example?.let(::exampleVideo)
        if (video == null || viewModel.getReferenceVideoPath() != video) {
            viewModel.clearExampleSelectionForEditedVideoUrl()
            activity.mExampleGoodsAdapter.notifyDataSetChanged()
        }
    }

    private fun exampleVideo(item: ExampleItem): String? =
        item.videoUrl?.takeIf { it.isNotBlank() } ?: item.showVideo?.takeIf { it.isNotBlank() }
}
