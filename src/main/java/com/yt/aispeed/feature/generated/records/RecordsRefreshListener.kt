/*
 * Reloads the records list from two sources: an activity result that reports a deleted work, and a
 * pull-to-refresh gesture. They differ only in resetRefreshing, which is true for the gesture and
 * false for the result.
 */
package com.yt.aispeed.feature.generated.records

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 刷新监听 —— 通过 [ActivityResultCallback] 和 [OnRefreshListener]
 * 接口对象处理删除结果返回和下拉刷新。
 */
class RecordsRefreshListener(
    val activity: GeneratedRecordsActivity
) : ActivityResultCallback<ActivityResult>, OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        // The result needs both RESULT_OK and a true deleteWork extra. A missing intent or extra
        // reads as false, so nothing reloads.
        if (result.resultCode == Activity.RESULT_OK
            && result.data?.getBooleanExtra("deleteWork", false) == true
        ) {
            activity.loadRecords(isRefresh = false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadRecords(isRefresh = true)
    }
}
