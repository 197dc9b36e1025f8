/*
 * Taps on a records cell and on its tick. While the adapter is in selection mode either tap toggles
 * the work's selection; otherwise a row tap on a finished work (createStatus 2) opens its details
 * through the activity's resultLauncher, so a deletion there reloads the list.
 */
package com.yt.aispeed.feature.generated.records

import android.view.View
import app.mine.works.MyWorksAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity

class RecordsWorkClickListener(
    private val activity: GeneratedRecordsActivity
) : BaseQuickAdapter.OnItemClickListener<Any>, BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if (adapter is MyWorksAdapter && adapter.selectionMode) {
            adapter.toggleSelection(position)
            return
        }
        val works = adapter.getItem(position) as MyWorks? ?: return
        if (works.createStatus == 2) {
            MyWorksDetailsActivity.startWorksDetail(
                view.context,
                works,
                false,
                false,
                activity.resultLauncher,
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if (adapter is MyWorksAdapter && adapter.selectionMode) {
            adapter.toggleSelection(position)
        }
    }
}
