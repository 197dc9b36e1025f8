/*
 * Receives activity results and category-list taps for the creative special effects screen and
 * writes their outcome into the activity's configBean and views. A picked template is matched to a
 * category and its id is stored. The handler then either selects that category locally or requests
 * it in a coroutine. A crop result loads the image into the slot chosen by
 * configBean.imageLocation and records its path and aspect ratio, then refreshes the generate
 * button. Method c switches the selected category when an unselected item is tapped.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.TemplateCategory
import kotlinx.coroutines.launch
import app.util.CommonUtils.showToast
import app.ui2.hide
import app.ui2.show
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Chosen by [kind]: 0 handles the picked template, 2 refreshes the generate button,
 * any other value handles the cropped image.
 */
class CreativeResultHandler(
    private val activity: CreativeSpecialEffectsActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<TemplateCategory> {
    /**
     * The kind is fixed per instance, so one handler always treats results in the same way.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val data = result.data
                // Cancelled or failed results are ignored without any message.
                if (result.resultCode == Activity.RESULT_OK) {
                    val template = ModelDataActivity.parseResultTemplate(data)
                    if (template != null) {
                        val category = ModelDataActivity.parseResultCategory(data)
                        // The id comes from the returned category, falling back to the adapter's
                        // current selection. If both are null, an error toast is shown and the
                        // method returns before templateId is touched.
                        val categoryId =
                            category?.id ?: activity.categoryAdapter.getSelectedCategory()?.id
                            ?: run {
                                showToast("获取模板分类失败,请稍后重试")
                                return
                            }
                        // A template without an id stores -1, the same value c uses to mean no
                        // template.
                        activity.configBean.templateId = template.id ?: -1
                        val categoryItem =
                            activity.categoryAdapter.selectCategoryById(categoryId)
                        // If the category is not in the adapter's list, it is requested inside
                        // lifecycleScope, which is cancelled if the activity is destroyed.
                        if (categoryItem != null) {
                            activity.loadCategoryTemplates(
                                categoryItem,
                                activity.configBean.templateId ?: -1,
                                template
                            )
                        } else {
                            // The template id and generate mode are read before launching, so the
                            // request uses the values from the moment of the result.
                            val templateId = activity.configBean.templateId ?: -1
                            val generateMode = activity.getGenerateMode()
                            activity.lifecycleScope.launch {
                                activity.fetchVideoTemplateCategory(
                                    generateMode,
                                    categoryId,
                                    templateId,
                                    template
                                )
                            }
                        }
                    }
                }
            }

            // This kind never reads the result, so any result code triggers the refresh.
            2 -> {
                activity.updateGenerateButton()
            }

            else -> {
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK) {
                    // An OK result without an intent throws here.
                    data!!
                    val binding = activity.mBinding
                    // This is uCrop's output URI extra. A missing URI or path leaves an empty
                    // string, which is still loaded and stored.
                    val output =
                        data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.path ?: ""
                    val imageSize = data.getStringExtra("size") ?: ""
                    // Location 1 is the single slot, 2 the left slot and 3 the right slot. Any
                    // other value updates no view or field but still refreshes the button and
                    // deletes the temp file.
                    when (activity.configBean.imageLocation) {
                        1 -> {
                            binding.ivAddImg.load(output)
                            binding.rllSelectImg.hide()
                            binding.rllImgLayout.show()
                            activity.configBean.imagePathSingle = output
                            activity.configBean.imageIdSingle = 0
                            activity.configBean.size = imageSize
                        }

                        2 -> {
                            val imageView = binding.ivImgLeft
                            val layoutParams = imageView.layoutParams
                            // Only an exact "9:16" fills the height and wraps the width. Any other
                            // ratio, including an empty one, fills the width instead.
                            if (imageSize == "9:16") {
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            binding.ivImgLeft.layoutParams = layoutParams
                            imageView.load(output)
                            binding.rllImgLayoutLeft.show()
                            binding.imageAddImageLeft.hide()
                            activity.configBean.imagePathMostLeft = output
                            activity.configBean.imageIdLeft = 0
                            activity.configBean.sizeLeft = imageSize
                        }

                        3 -> {
                            val imageView = binding.ivImgRight
                            val layoutParams = imageView.layoutParams
                            if (imageSize == "9:16") {
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            binding.ivImgRight.layoutParams = layoutParams
                            imageView.load(output)
                            binding.rllImgLayoutRight.show()
                            binding.imageAddImageRight.hide()
                            activity.configBean.imagePathMostRight = output
                            activity.configBean.imageIdRight = 0
                            activity.configBean.sizeRight = imageSize
                        }
                    }
                    activity.updateGenerateButton()
                    // The temp file is deleted on both success and cancel. It is null for album
                    // photos, so nothing is deleted in that case.
                    activity.tempFile?.delete()
                    AnalyticsReporter.reportEvent(
                        "speed_Creative_cropNext_click",
                        ExtraParams(imageSize = data.getStringExtra("size") ?: "")
                    )
                } else {
                    activity.tempFile?.delete()
                    AnalyticsReporter.reportEvent("speed_Creative_cropClose_click")
                }
            }
        }
    }

    /**
     * Taps on an empty position or on the already selected category return early, so the current
     * templates are not reloaded for nothing.
     */
    override fun onClick(adapter: BaseQuickAdapter<TemplateCategory, *>, view: View, position: Int) {
        val category = adapter.getItem(position) ?: return
        if (category.isSelected) return
        val item = activity.categoryAdapter.selectCategoryAt(position) ?: return
        // Resetting to -1 stops the previous template id from carrying over into the new category
        // before its templates load.
        activity.configBean.templateId = -1
        activity.loadCategoryTemplates(item)
    }
}
