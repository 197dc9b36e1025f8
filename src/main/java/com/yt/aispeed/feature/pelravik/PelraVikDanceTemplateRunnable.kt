/*
 * Runs after the dance-blogger screen's template list took a new list: with no template selected
 * it selects the first usable one and tells the view model, scrolls the list to the selected
 * template and refreshes the labels that follow it.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.ActionVideoTemplate
import utils.ViewUtils

class PelraVikDanceTemplateRunnable(
    val templates: List<ActionVideoTemplate>,
    val activity: PelraVikDanceBloggerActivity,
) : Runnable {

    override fun run() {
        val adapter = activity.mActionTemplateAdapter
        if (templates.none { it.isSelect }) {
            adapter.selectFirstAvailableTemplate()?.let { activity.viewModel.selectActionTemplate(it.id ?: 0, templates.indexOf(it)) }
        }
        val position = adapter.items.indexOfFirst { it.isSelect }
        if (position >= 0) {
            ViewUtils.scrollToPosition(position = position, recyclerView = activity.mBinding.templateList, smooth = false)
        }
        activity.refreshInfoLabels()
    }
}
