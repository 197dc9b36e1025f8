/*
 * Two variants differ only in constructor argument order: (activity, templates) gives case 1, and
 * (templates, activity) gives case 0. Case 1 pushes a new template list into the view model, sets
 * an OK result and raises refreshPending. Case 0 clears that flag and scrolls only once a finished
 * template exists; otherwise it just refreshes the texts.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.content.Intent
import com.yt.aispeed.data.entity.ActionVideoTemplate

class PelraVikSaleAnchorUpdateTask private constructor(
    private val caseIndex: Int,
    private val activity: PelraVikSaleAnchorActivity,
    private val templates: List<ActionVideoTemplate>,
) : Runnable {
    public constructor(
        activity: PelraVikSaleAnchorActivity,
        templates: List<ActionVideoTemplate>,
    ) : this(1, activity, templates)

    public constructor(
        templates: List<ActionVideoTemplate>,
        activity: PelraVikSaleAnchorActivity,
    ) : this(0, activity, templates)

    override fun run() {
        val templates = this.templates
        val activity = this.activity
        when (caseIndex) {
            0 -> {
                // 存在已生成完成的模板时处理待刷新的滚动
                if (templates.any { !it.showLoading && (it.id ?: 0) > 0 }) {
                    if (activity.refreshPending) {
                        activity.scrollToActionTemplate(false)
                    }
                    // The flag is cleared whether or not a scroll happened, so each pending
                    // refresh scrolls at most once.
                    activity.refreshPending = false
                    activity.refreshDisplayTexts()
                } else {
                    activity.refreshDisplayTexts()
                }
            }
            else -> {
                activity.anchorViewModel.onUploadSucceeded(templates)
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_user_ip_images_changed", true))
                // The flag is raised after the list is submitted, so a later case-0 run can scroll
                // to the new template.
                activity.refreshPending = true
                activity.anchorViewModel.refresh(false, false)
            }
        }
    }
}
