/*
 * Maps load events to the activity's loading dialog. Only an active DEFAULT event shows it,
 * without tip text, and all other events are ignored.
 */
package com.drasalio.android.common.ui

import com.drasalio.android.common.ui.state.LoadType

/**
 * 加载状态处理
 */
class LoadingStateHandler(
    val activity: BaseActivity<*, *>
) : (LoadType, Boolean, String) -> Unit {
    override fun invoke(type: LoadType, active: Boolean, tip: String) {
        if (type == LoadType.DEFAULT && active) {
            activity.showLoading(null)
        }
    }
}
