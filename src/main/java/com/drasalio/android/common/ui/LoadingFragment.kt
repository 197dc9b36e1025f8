/*
 * Fragment base that forwards loading calls to its host activity when that host is a BaseActivity,
 * and otherwise does nothing. Both calls act on the activity's single dialog.
 */
package com.drasalio.android.common.ui

import base.ui.BaseFragment
import androidx.viewbinding.ViewBinding
import com.drasalio.android.base.mvvm.vm.BaseViewModel

/**
 * 基础Fragment
 * @param VB : ViewBinding,
 * @param VM : ViewModel
 */
abstract class LoadingFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseFragment<VB, VM>(),
    CancelSubscribeConfirmAction {
    /**
     * Passes null, so tips never reach the dialog.
     */
    final override fun showLoading(tips: String?) {
        (activity as? BaseActivity<*, *>)?.apply {
            showLoading(null)
        }
    }

    fun dismissLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoading()
    }
}
