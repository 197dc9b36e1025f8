/*
 * Activity results and list taps of the pet-dance screen, chosen by kind. As a result callback:
 * kind 0 takes the template picked on the template page (ModelDataActivity), selects its category
 * and loads that category's templates with the picked one preselected; kinds 3 and 4 (the trial
 * details page) clear the photo and selection after an OK result, and every kind refreshes the
 * create button and cost line. As a list tap: kind 2 switches the template category, kind 5 takes
 * an example photo as the pet photo.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import kotlinx.coroutines.launch
import ui.ViewVisibilityHelper

class PetDanceClickHandler(
    private val activity: PetDanceActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, (Any?, View, Int) -> Unit {

    override fun onActivityResult(result: ActivityResult) {
        val ok = result.resultCode == Activity.RESULT_OK
        when (kind) {
            0 -> {
                if (!ok) return
                val template = ModelDataActivity.parseResultTemplate(result.data) ?: return
                // The picked template's own category wins; otherwise the one on screen is kept.
                val categoryId = ModelDataActivity.parseResultCategory(result.data)?.id
                    ?: activity.categoryAdapter.getSelectedCategory()?.id ?: return
                activity.categoryAdapter.selectCategoryById(categoryId)
                activity.showLoadingState()
                activity.lifecycleScope.launch {
                    activity.viewModel.refreshTemplateList(categoryId, categoryId, template.id ?: 0, template)
                }
            }
            else -> if (ok) activity.resetState()
        }
        activity.updateCoinAndButtonState()
    }

    override fun invoke(adapter: Any?, view: View, position: Int) {
        val item = (adapter as? BaseQuickAdapter<*, *>)?.getItem(position) ?: return
        if (kind == 2) {
            val category = item as TemplateCategory
            // Tapping the category on screen does nothing; a tap while templates load is refused.
            if (category.isSelected) return
            if (activity.isAllLoading()) {
                CommonUtils.showToast("正在上传模板，请稍后")
                return
            }
            val categoryId = category.id ?: return
            activity.categoryAdapter.selectCategoryById(categoryId)
            val cached = activity.categoryTemplateMap[categoryId]
            if (cached != null) {
                activity.applyTemplateList(cached)
                return
            }
            activity.showLoadingState()
            activity.lifecycleScope.launch {
                activity.viewModel.refreshTemplateList(categoryId, categoryId, 0)
            }
        } else {
            val example = item as ExampleItem
            val path = example.imageUrl?.takeIf { it.isNotEmpty() } ?: example.cover ?: return
            activity.imagePath = path
            activity.materialImageId = example.id ?: 0
            activity.mBinding.ivPetImage.load(path)
            ViewVisibilityHelper.gone(activity.mBinding.layoutUpload)
            ViewVisibilityHelper.visible(activity.mBinding.layoutImagePreview)
            activity.updateCoinAndButtonState()
        }
    }
}
