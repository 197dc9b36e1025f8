/*
 * The coroutine blocks the lip-sync screen launches in its lifecycleScope: load the template
 * categories, load one category's templates (or fetch a preset template by id first), load the
 * example images and start the generation. Each only hands its arguments to the activity's
 * request function of the same job, so cancelling the scope cancels the request.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.ActionVideoTemplate
import kotlinx.coroutines.CoroutineScope

internal fun GetVideoTemplateCategoryTask(
    activity: LipSyncActivity,
    preferredCategoryId: Int?,
    presetId: Int,
    prompt: ActionVideoTemplate?
): suspend CoroutineScope.() -> Unit = {
    loadVideoTemplateCategories(activity, preferredCategoryId, presetId, prompt)
}

internal fun RequestTemplateListTask(
    forceRefresh: Boolean,
    activity: LipSyncActivity,
    categoryId: Int,
    presetId: Int,
    prompt: ActionVideoTemplate?,
    showLoading: Boolean
): suspend CoroutineScope.() -> Unit = {
    activity.requestTemplateListForCurrentCategory(forceRefresh, categoryId, presetId, prompt, showLoading)
}

internal fun RequestTemplateByIdTask(
    activity: LipSyncActivity,
    presetId: Int,
    categoryId: Int,
    templates: List<ActionVideoTemplate>
): suspend CoroutineScope.() -> Unit = {
    activity.requestTemplateByIdAndRenderCurrentCategory(presetId, categoryId, templates)
}

internal fun GetImageExampleTask(activity: LipSyncActivity): suspend CoroutineScope.() -> Unit = {
    activity.getImageExample()
}

internal fun CreateVideoTask(imgStr: String, activity: LipSyncActivity): suspend CoroutineScope.() -> Unit = {
    activity.createVideo(imgStr)
}
