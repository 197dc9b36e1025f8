/*
 * Loads one page of the model-data materials of a category from the server, off the main thread.
 * The materials are requested with template type 4, the model-data type the screen's own page
 * request uses.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.entity.PageList
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn

object TemplateRepository {
    private const val MODEL_DATA_TEMPLATE_TYPE = 4

    suspend fun fetchTemplatePage(categoryId: Int, page: Int, pageSize: Int): PageList<ActionVideoTemplate>? =
        AiServiceApi.getVideoMaterialList(
            templateType = MODEL_DATA_TEMPLATE_TYPE,
            categoryId = categoryId,
            page = page,
            pageSize = pageSize,
        ).flowOn(Dispatchers.IO).await()
}
