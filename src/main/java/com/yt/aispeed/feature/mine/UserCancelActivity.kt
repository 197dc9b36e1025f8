/*
 * Lets the user cancel their account. The user must first tick the agreement checkbox, then a
 * reason popup collects text, and submitCancel posts that text as a form request. The popup is
 * built on the first valid tap, kept in the popup field and reused. It is dismissed after each
 * request and destroyed in onDestroy. A successful response shows a success dialog that back press
 * and outside taps can't close, and only its dismissal logs out and restarts the splash screen as
 * task root. Failures and non-success responses only show a toast and leave the user on this
 * screen.
 */
package com.yt.aispeed.feature.mine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.mvvm.vm.SimpleViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ReasonForCancellationPopup
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.ActivityUserCancelBinding
import errors.ErrorMessageUtils
import app.ui2.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import rxhttp.toAwait
import app.session.AccountManager
import app.util.CommonUtils

/**
 * 用户注销页面
 */
class UserCancelActivity : BaseActivity<ActivityUserCancelBinding, SimpleViewModel>() {

    /**
     * Null until the first cancel tap that passes the checkbox check, so the dismiss and destroy
     * calls in onDestroy are skipped when no popup was ever built.
     */
    private var popup: ReasonForCancellationPopup? = null
    /**
     * Set to true when a reason is confirmed; nothing in this class sets it back to false.
     */
    @JvmField
    var isCancelling: Boolean = false // 标记是否正在进行注销操作

    companion object {
        @JvmStatic
        fun startUserCancel(context: Context) {
            val intent = Intent(context, UserCancelActivity::class.java).apply {
            }
            ActivityUtils.startActivity(intent)
        }
    }

    override fun ActivityUserCancelBinding.initView() {
        titleBar.setLeftImageViewOnClickListener { finish() }

        // 对整个协议区域设置点击事件
        llAgreeLayout.setDebouncedClickListener {
            // 切换checkBox的状态
            checkbox.isChecked = !checkbox.isChecked
        }

        // 对协议文本设置点击事件
        agreementTv.setDebouncedClickListener {
            AccountRowClickHandler(26).invoke(it)
        }
        // With the box unchecked a tap only shows a toast and returns, so the popup is never built
        // or shown.
        btCancel.setDebouncedClickListener {
            // 检查是否勾选了checkBox
            if (!checkbox.isChecked) {
                CommonUtils.showToast("请勾选同意「账号注销须知」后再进行下一步操作")
                return@setDebouncedClickListener
            }
            // The popup and its confirm callback are built once, so later taps show the same
            // instance.
            if (popup == null) {
                // The confirmed reason goes to CancelDialogCallback, which submits it through
                // submitCancel and closes the popup.
                popup = ReasonForCancellationPopup(this@UserCancelActivity).apply {
                    reasonSelector = CancelDialogCallback(this@UserCancelActivity, this)
                }
                // Back press and outside taps are disabled, so the popup closes only through its
                // own controls or the dismiss that follows the request.
                popup?.run { popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = false
                } }
            }
            // A keyboard listener is registered on every tap, and each shown or hidden height is
            // passed to the popup's setBottomHeight.
            SoftKeyBoardListener.setListener(this@UserCancelActivity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    popup?.setBottomHeight(height)
                }
                override fun keyBoardHide(height: Int) {
                    popup?.setBottomHeight(height)
                }
            })
            popup?.show()
        }
    }

    override fun initObserve() = Unit

    override fun initRequestData() = Unit

    /**
     * Light status bar text over a transparent bar, with a top margin on the title bar so it is
     * not drawn under the status bar.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false).run {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.colorPrimary)
            titleBarMarginTop(mBinding?.titleBar)
            init()
        }
    }

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed. The
     * cancel_describe field is sent only when the text is non-blank, and text coming from
     * onConfirm always is.
     */
    fun submitCancel(cancelDescribe: String?) {
        lifecycleScope.launch {
            val includeDescribe = cancelDescribe?.isNotBlank() == true
            RxHttp.postForm("/api/v1/user/cancel-user")
                .add("cancel_describe", cancelDescribe, includeDescribe)
                .toAwait<ApiResponse<Any>>()
                .flowOn(Dispatchers.IO)
                .flowOn(Dispatchers.IO)
                .onStart { showLoading(null) }
                .awaitResult { response ->
                    dismissLoading()
                    // Loading is already dismissed at this point, in both the success and the
                    // error branch.
                    if (response.isSuccess) {
                        // 显示注销成功弹窗
                        val dialog = AlertCenterDialog(
                            this@UserCancelActivity, true, title = "注销成功",
                            message = "注销成功后，7天内为账号冷静期，7天内再次登录，则视为取消注销",
                            buttonText = "知道了")
                        dialog.run {
                            // The success dialog can't be closed by back press or outside taps, so
                            // the user has to press its button.
                            popupInfo = PopupInfo().apply {
                                isDismissOnBackPressed = false
                                isDismissOnTouchOutside = false
                                isDestroyOnDismiss = true
                                shadowBgColor = context.getColor(R.color.common_black50)
                                navigationBarColor = context.getColor(R.color.common_black50)
                            }
                            // Logout and restart run on dismissal: the dialog's button reports
                            // here and then dismisses.
                            dismissCallback = { _, _ ->
                                // 统一处理注销后的退出登录
                                AccountManager.performLogoutForCancellation()
                                SplashActivity.startAsTaskRoot(this@UserCancelActivity)
                            }
                            run {
                                show()
                            }
                        }
                    } else {
                        // A non-success response with a null message shows nothing.
                        response.msg?.let { CommonUtils.showToast(it) }
                    }
                }
                .onFailure { throwable ->
                    dismissLoading()
                    // Network or parsing errors are turned into a readable message, shown as a
                    // toast and logged.
                    val errorMsg = ErrorMessageUtils.getMessage(throwable)
                    CommonUtils.showToast(errorMsg)
                    XLog.e("func:submitCancel,errorMsg =${errorMsg}")
                }
            // Runs after either branch has finished, so the reason popup is closed whether the
            // request succeeded or failed.
            popup?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        popup?.dismiss()
        popup?.destroy()
    }
}
