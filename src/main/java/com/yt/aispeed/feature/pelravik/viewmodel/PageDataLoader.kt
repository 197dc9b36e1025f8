/*
 * Runs three view-model loads concurrently in one coroutine scope, waits for all three, then
 * applies them in order: example items, clothing templates, model list. A failed example or model
 * load becomes an error message plus an empty list.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import errors.errorMessage

/** 并行加载示例商品 / 服饰素材 / 模型列表 */
suspend fun PelraVikSaleAnchorViewModel.loadPageData(
    model: PelraVikSaleAnchorViewModel,
    shouldLoadClothingTemplates: Boolean,
    currentUserIpImage: UserIpImage,
    targetGoodsType: PelraVikSaleGoodsType,
    currentSelectedTemplateId: Int,
    clothingTemplateSelectionMode: PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode
): Unit = coroutineScope {
    val exampleDeferred = async {
        model.loadExampleItems(currentUserIpImage, targetGoodsType)
    }
    val clothingTemplateDeferred = async {
        // When templates are skipped this yields null, and the same flag later keeps it from being
        // handled.
        if (!shouldLoadClothingTemplates) return@async null
        val templateIdsToLoad = when (clothingTemplateSelectionMode) {
            PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.ALL -> null
            PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.CUSTOM_ONLY -> {
                // A positive id passes through, so 7 stays 7. An id of 0 or -3 becomes 0, the same
                // value PRESET_ONLY sends, while ALL sends null.
                if (currentSelectedTemplateId > 0) currentSelectedTemplateId else 0
            }

            PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.PRESET_ONLY -> 0
        }
        model.loadClothingTemplates(currentUserIpImage, false, templateIdsToLoad)
    }
    val modelDeferred = async {
        model.loadModelList(false, targetGoodsType)
    }

    // All three loads are already running, so this await order only fixes when results are read.
    val exampleProductsResult = exampleDeferred.await()
    val clothingTemplatesResult = clothingTemplateDeferred.await()
    val modelTypesResult = modelDeferred.await()

    model.exampleItems.postValue(
        exampleProductsResult.getOrElse { error ->
            val errorMessage = error.errorMessage().orEmpty().ifBlank { "获取示例商品失败，请稍后重试" }
            a_2.u(errorMessage, model.context)
            emptyList()
        }
    )
    if (shouldLoadClothingTemplates) {
        // A null result is handled as a successful empty list.
        model.handleClothingTemplatesResult(clothingTemplatesResult ?: Result.success(emptyList()))
    }
    model.modelList.postValue(
        modelTypesResult.getOrElse { error ->
            val errorMessage = error.errorMessage().orEmpty().ifBlank { "获取模型配置失败，请稍后重试" }
            a_2.u(errorMessage, model.context)
            emptyList()
        }
    )
}
