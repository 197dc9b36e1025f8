/*
 * Taps on the buttons inside a works cell, chosen by kind. Kind 0 (the tick) toggles the work's
 * selection while the adapter is in selection mode. Kind 1 (delete on a failed work) asks a
 * signed-out user to log in, deletes the tapped work through the fragment's view model and
 * reports the tap.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import app.mine.works.MyWorksAdapter
import app.session.AccountManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.login.LoginActivity

class MyWorksChildClickListener(
    private val fragment: MyWorksFragment,
    private val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if (kind == 0) {
            if (adapter is MyWorksAdapter && adapter.selectionMode) {
                adapter.toggleSelection(position)
            }
            return
        }
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
        }
        val item = adapter.getItem(position) as MyWorks?
        item?.id?.let {
            fragment.mineViewModel.deleteMyWorks(arrayListOf(it.toLong()), true)
        }
        AnalyticsReporter.reportEvent(
            "speed_my_DelateWork_click",
            ExtraParams(templateTypeName = item?.templateTypeName)
        )
    }
}
