/*
 * Connects LipSyncActivity to category clicks and returning screens; as an ActivityResultCallback,
 * its type field decides how a result is handled. Type 0 takes a template chosen in
 * ModelDataActivity and reselects its category. Type 1 takes a trimmed video, inserts an uploading
 * placeholder and hands the file to handleCroppedVideo. Type 2 resets the selection on success,
 * and any other type also refreshes the bottom bar. Category clicks and type 1 are refused while
 * templates are loading, so only one of these flows changes the template list at a time.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import app.util.CommonUtils
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import kotlinx.coroutines.launch

class LipSyncCallback(
    val activity: LipSyncActivity,
    val type: Int,
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<TemplateCategory> {

    override fun onClick(
        adapter: BaseQuickAdapter<TemplateCategory, *>,
        view: View,
        position: Int,
    ) {
        // Ignores null or already-selected items, so tapping the current category does not reload
        // it.
        val category = adapter.getItem(position)
        if (category == null || category.isSelected) return
        if (activity.isLoadingTemplates()) {
            CommonUtils.showToast("正在上传模板，请稍后")
            return
        }
        // Resets the template id to 0 and reloads the list only when the adapter actually changes
        // its selection.
        if (activity.categoryAdapter.selectCategoryAt(position) != null) {
            activity.selectedTemplateId = 0
            activity.requestTemplateList(0)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {

                val data = result.data
                if (result.resultCode != Activity.RESULT_OK) return

                val template = ModelDataActivity.parseResultTemplate(data) ?: return
                val category = ModelDataActivity.parseResultCategory(data)
                val categoryAdapter = activity.categoryAdapter
                // Stores a template without an id as 0.
                activity.selectedTemplateId = template.id ?: 0
                // Prefers the category returned by the picker and falls back to the current
                // selection; null means neither exists.
                val categoryId = category?.id ?: categoryAdapter.getSelectedCategory()?.id

                // With no category, the categories are reloaded along with the template. A
                // category already in the adapter is selected and its list requested. Any other
                // category is fetched in a coroutine.
                if (categoryId == null) {
                    activity.lifecycleScope.launch(block = GetVideoTemplateCategoryTask(activity, null, activity.selectedTemplateId, template))
                } else if (categoryAdapter.selectCategoryById(categoryId) != null) {
                    activity.requestTemplateList(activity.selectedTemplateId, template)
                } else {
                    // Copies the id before the launch so the coroutine uses the value set above.
                    val templateId = activity.selectedTemplateId
                    activity.lifecycle.coroutineScope.launch {
                        loadVideoTemplateCategories(activity, categoryId, templateId, template)
                    }
                }
            }
            1 -> {

                val data = result.data
                if (result.resultCode != Activity.RESULT_OK) return

                if (activity.isLoadingTemplates()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                    return
                }

                if (!activity.isLoadingTemplates()) {
                    // Sets the loading flag so that later results and clicks are refused until it
                    // is cleared.
                    activity.isTemplateLoading = true

                    val category = activity.categoryAdapter.getSelectedCategory()
                    // Only the user's own category can have the add entry in first place, so other
                    // categories put the placeholder at index 0.
                    val hasAddTemplate = if (category != null && category.isMyTemplate()) {
                        activity.templateAdapter?.items?.firstOrNull()?.isAddTemplateEntry == true
                    } else {
                        false
                    }
                    // Placeholder entry inserted after the "add template" entry, if there is one
                    activity.templateAdapter?.add(if (hasAddTemplate) 1 else 0, ActionVideoTemplate(showLoading = true))
                    // Recomputes the item decorations after the insert, because the positions have
                    // shifted.
                    activity.mBinding.actionTemplateList.invalidateItemDecorations()
                }

                val path = data?.getStringExtra("path")
                // Falls back to 0.0 when the intent or the extra is missing.
                val duration = data?.getDoubleExtra("duration", 0.0) ?: 0.0
                activity.lifecycleScope.launch {
                    activity.uploadCroppedImage(path ?: return@launch, duration)
                }
            }
            2 -> {
                if (result.resultCode != Activity.RESULT_OK) return
                activity.resetSelection()
            }
            else -> {

                // Unlike type 2, this case refreshes the bottom bar even when the result is not
                // OK.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.resetSelection()
                }
                activity.updateBottomBar()
            }
        }
    }
}
