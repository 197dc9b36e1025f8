/*
 * Serves MyWorksFragment as its row-click, activity-result and pull-to-refresh handler. Row clicks
 * and refreshes first require a login token. A click toggles selection while the adapter is in
 * selection mode, and otherwise opens the work's details through the fragment's resultLauncher.
 * That launcher sends the details screen's result back to onActivityResult, which reloads the
 * list. fragment.lastRefreshTime is shared state used to debounce those launches.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.drasalio.android.common.ui.state.LoadType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.login.LoginActivity
import app.session.AccountManager
import app.mine.works.MyWorksAdapter
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 我的作品列表的 3 个事件回调：
 *  - [onClick]：条目点击 → 选择模式下切换选中，否则跳转作品详情
 *  - [onActivityResult]：页面结果回调 → 刷新列表
 *  - [onRefresh]：SmartRefresh 刷新监听
 */
class MyWorksEventHandler(
    private val fragment: MyWorksFragment,
) : BaseQuickAdapter.OnItemClickListener<Any>, ActivityResultCallback<ActivityResult>, OnRefreshListener {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        // Selection mode takes precedence over opening details.
        if (adapter is MyWorksAdapter && adapter.selectionMode) {
            adapter.toggleSelection(position)
            return
        }
        val elements = adapter.getItem(position) as MyWorks? ?: return
        // Only works with createStatus 2 open details; taps on works with any other status are
        // ignored.
        if (elements.createStatus == 2) {
            val now = System.currentTimeMillis()
            // This is a 500 ms debounce: with lastRefreshTime at 1000, a tap at 1300 is dropped
            // (300 ≤ 500), and a tap at 1600 opens details and becomes the new mark.
            if (now - fragment.lastRefreshTime > 500) {
                fragment.lastRefreshTime = System.currentTimeMillis()
                MyWorksDetailsActivity.startWorksDetail(
                    view.context,
                    elements,
                    false,
                    false,
                    fragment.resultLauncher,
                )
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            val data = result.data
            // Either flag set to true in an OK result reloads the works. Any other result,
            // including one with a null intent, changes nothing.
            if (data != null && data.hasExtra("deleteWork") && data.getBooleanExtra(
                    "deleteWork",
                    false
                )
            ) {
                fragment.reloadWorks(true)
            } else if (data != null && data.hasExtra("generatedImageToVideo") && data.getBooleanExtra(
                    "generatedImageToVideo",
                    false
                )
            ) {
                fragment.reloadWorks(true)
            }
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            // finishRefresh stops the header's spinner, since no request is issued.
            it.finishRefresh()
            return
        }
        // A refresh always restarts from page 1 of the currently selected pageIndex.
        fragment.mineViewModel.loadWorkList(1, fragment.pageIndex, LoadType.REFRESH)
    }
}
