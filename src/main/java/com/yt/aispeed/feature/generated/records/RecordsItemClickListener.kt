/*
 * Handles a click on a works item by asking the view model to delete that one work, then reports
 * an analytics event tagged with the current feature type.
 */
package com.yt.aispeed.feature.generated.records

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.login.LoginActivity
import app.session.AccountManager
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表项点击监听 —— 处理作品删除点击。
 */
class RecordsItemClickListener(
    val activity: GeneratedRecordsActivity
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        // With no token the login screen opens and the method ends.
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        // A null item or a null id ends the click before both the delete request and the report.
        // The id is sent as a one-element string list.
        val myWorks = adapter.getItem(position) as MyWorks? ?: return
        val id = myWorks.id ?: return
        val viewModel = activity.viewModel
        arrayListOf(id.toString()).takeIf { it.isNotEmpty() }?.let { paths ->
            viewModel.deleteMyWorks(paths, true)
        }
        // 埋点：用户点击删除作品按钮
        reportDeleteClick()
    }

    private fun reportDeleteClick() {
        // chargeModel is filled from the feature type's description.
        val params = ExtraParams(chargeModel = activity.viewModel.featureType.description)
        AnalyticsReporter.reportEvent("speed_record_Delate_click", params)
    }
}
