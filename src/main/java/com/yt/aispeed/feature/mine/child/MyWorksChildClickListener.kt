/*
 * Taps on the tick inside a works cell (kind 0): it toggles the work's selection while the adapter
 * is in selection mode. Delete on a failed work goes through WorkItemActionListener type 0.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import app.mine.works.MyWorksAdapter
import com.chad.library.adapter4.BaseQuickAdapter

class MyWorksChildClickListener(
    private val fragment: MyWorksFragment,
    private val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if (kind == 0) {
            if (adapter is MyWorksAdapter && adapter.selectionMode) {
                adapter.toggleSelection(position)
            }
        }
    }
}
