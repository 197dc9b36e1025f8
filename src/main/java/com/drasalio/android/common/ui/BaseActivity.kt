/*
 * Base activity that owns one lazily built loading dialog and ties flow collection to the activity
 * lifecycle. showLoading builds the dialog on first use and shows it. dismissLoading, onCancel and
 * onDestroy hide it only if it was ever built. repeatCollect and repeatCollectUiState start
 * collectors in lifecycleScope that run while the activity is at least STARTED. The UI-state
 * variant preloads EventHandlers so loading events show the dialog, completion hides it and errors
 * become toasts.
 */
package com.drasalio.android.common.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.ui.BaseActivity2
import base.ui.typeArgumentOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ext.CallbackDispatcher
import com.drasalio.android.common.ext.EventHandlers
import com.drasalio.android.common.ext.collectOnLifecycleUiState
import com.drasalio.android.common.widget.CommonLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import state.LoadState
import util.ActivityStack

/**
 * 基础阻塞弹窗Activity
 * @param VB ViewBinding
 * @param VM ViewModel
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity2<VB>(),
    CancelSubscribeConfirmAction {

    /**
     * The screen's view model, of the class given as VM, from this activity's ViewModelProvider;
     * a screen may override it with its own delegate.
     */
    @Suppress("UNCHECKED_CAST")
    open val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[typeArgumentOf(javaClass, BaseActivity::class.java, 1) as Class<VM>]
    }
    /**
     * Set to true by createLoadingDialog, so dismissing can tell whether the lazy dialog exists
     * without creating it.
     */
    private var mLoadingDialogInitialized = false
    /**
     * Built only on first access, which is normally the first showLoading call.
     */
    private val mLoadingDialog: CommonLoadingDialog by lazy {
        createLoadingDialog(this)
    }

    companion object {
        fun createLoadingDialog(activity: BaseActivity<*,*>): CommonLoadingDialog {
            // Marks the activity so that dismissLoading knows a dialog now exists.
            activity.mLoadingDialogInitialized = true
            // The dialog cannot be closed by tapping outside and does not open the keyboard. The
            // result is cast back because asCustom is given a CommonLoadingDialog instance.
            return XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .hasShadowBg(false)
                .asCustom(CommonLoadingDialog(activity)) as CommonLoadingDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.common_transparent)
            .init()
    }

    override fun beforeCreate() {}

    override fun beforeContentView() {}


    /**
     * Each call replaces the tip before showing. The first call also creates the dialog through
     * the lazy delegate.
     */
    override fun showLoading(tips: String?) {
        mLoadingDialog.setTips(tips)
        mLoadingDialog.show()
    }



    open fun dismissLoading() {
        // The flag is checked first so that dismissing never builds a dialog just to find it
        // hidden.
        if (mLoadingDialogInitialized && mLoadingDialog.isShow()) {
            mLoadingDialog.dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing when the activity is torn down.
        dismissLoading()
    }

    /**
     * Cancelling only hides the dialog and does no other cleanup here.
     */
    open fun onCancel() {
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()

        // Logs the current ActivityStack contents on every resume.
        Log.d(
            "ACME-BaseActivity",
            "ActivityStack: ${ActivityStack.stack.value}"
        )
    }


    /**
     * 遍历视图至少STARTED状态的单流
     * @param action suspend (T) -> Unit
     */
    fun <T> Flow<T>.repeatCollect(action: suspend (value: T) -> Unit) {
        // Collection belongs to lifecycleScope, so it stops for good when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Below STARTED the inner block is cancelled, and it starts again on return, so the
            // flow is collected anew each time the activity is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@repeatCollect.collect {
                    action(it)
                }
            }
        }
    }

    /**
     * 遍历视图至少STARTED状态的使用StateFlow<LoadState>的多流
     * @param init EventHandlers.() -> Unit
     */
    fun <T> Flow<LoadState>.repeatCollectUiState(
        init: EventHandlers.() -> Unit
    ) {
        val lifecycleState = Lifecycle.State.STARTED
        // Defaults are set first and init is applied after them, so any handler the caller assigns
        // replaces the default.
        EventHandlers()
            .apply {
                /**
                 * 加载状态处理
                 */
                onEvent = LoadingStateHandler(this@BaseActivity)

                onAction = CallbackDispatcher(0)

                onStart = {}
                // By default a finished load hides the dialog that LoadingStateHandler opened.
                onStart = { this@BaseActivity.dismissLoading() }
                // By default failures are reported by showing their message as a toast.
                onEnd = ErrorLogger
            }
            .apply(init)
            .let { doneActions ->
                lifecycleScope.launch {
                    // Passes the flow and the final handlers to collectOnLifecycleUiState, with
                    // STARTED as the state to observe.
                    this@repeatCollectUiState.collectOnLifecycleUiState(
                        this@BaseActivity,
                        lifecycleState,
                        doneActions
                    )
                }
            }
    }
}
