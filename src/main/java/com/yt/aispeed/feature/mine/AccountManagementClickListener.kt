/*
 * Handles every click and observer callback of AccountManagementActivity through one function
 * object, and the action code given at construction picks the branch. Each branch casts its
 * argument to the type it expects: a View for clicks, and an AccountBean, Boolean or
 * RequestStateEnum for observed data. A listener built with the wrong code therefore throws
 * ClassCastException on its first event. The nickname, gender and logout popups are created on
 * first use, stored in fields of the activity and reused. Their results go back through
 * AccountDialogCallback or GenderSelectListener.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.pop.ChangeGenderPopup
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.DefaultValueProvider
import com.yt.aispeed.pop.edit.EditNamePopup
import app.session.AccountManager
import app.util.CommonUtils

/**
 * AccountManagementActivity 的点击事件与数据观察回调
 */
class AccountManagementClickListener(
    private val activity: AccountManagementActivity,
    private val action: Int
) :
    (Any?) -> Unit {
    /**
     * The body runs inside AccountManagementActivity.run, which gives the branches its companion
     * scope. Any action code not listed, including values above 8, falls to the record-number
     * branch.
     */
    override fun invoke(p1: Any?) {
        AccountManagementActivity.run {
            when (action) {
                0 -> {
                    val it = p1 as View
                    activity.run {
                        refreshAccountInfo()
                    }
                }

                1 -> {
                    val it = p1 as View
                    activity.run {
                        refreshAccountInfo()
                    }
                }

                // 显示修改昵称弹窗
                2 -> {
                    val it = p1 as View
                    activity.run {
                        // A null nickname text becomes an empty string, so the popup always
                        // receives a non-null value.
                        val currentName = mBinding.tvNickName.text?.toString() ?: ""
                        // The popup is built once, and setContent below runs on every tap, so the
                        // field shows the nickname current at this tap rather than the one
                        // captured when the popup was first built.
                        if (editNamePopup == null) {
                            editNamePopup = EditNamePopup(
                                this,
                                title = "修改昵称", // 弹窗的标题
                                content = currentName, // 编辑框的初始内容
                                cancel = {},
                                // Confirm results are routed to AccountDialogCallback with code 1.
                                conform = AccountDialogCallback(this@run, 1),
                            ).apply {
                                popupInfo = PopupInfo().apply {
                                    isDismissOnBackPressed = true
                                    isDismissOnTouchOutside = true
                                }
                            }
                        }
                        editNamePopup?.content = currentName
                        editNamePopup?.show()
                        AnalyticsReporter.reportEvent("speed_my_nickName_click")
                    }
                }

                // 显示选择性别弹窗
                3 -> {
                    val it = p1 as View
                    activity.run {
                        // The popup is built once. Back press closes it but outside taps don't,
                        // and GenderSelectListener gets both the popup and the activity to handle
                        // the selection.
                        if (changeGenderPopup == null) {
                            changeGenderPopup = ChangeGenderPopup(this@run).apply {
                                popupInfo = PopupInfo().apply {
                                    isDismissOnTouchOutside = false
                                    isDismissOnBackPressed = true
                                }
                                onSelectListener = GenderSelectListener(this@apply, this@run)
                            }
                        }
                        changeGenderPopup?.show()
                        AnalyticsReporter.reportEvent("speed_my_sex_click")
                    }
                }

                // 显示用户信息
                4 -> {
                    // Null is accepted by the cast, and refreshAccountInfo is called in either case.
                    val user = p1 as AccountBean?
                    activity.run {
                        refreshAccountInfo()
                    }
                }

                // 结果为true时回到启动页
                5 -> {
                    // Only an explicit true restarts the splash screen; false and null do nothing.
                    val isLogin = p1 as Boolean?
                    activity.apply {
                        if (isLogin == true) {
                            SplashActivity.startAsTaskRoot(this)
                        }
                    }
                }

                //显示或关闭加载弹窗
                6 -> {
                    // Any state other than LOADING, null included, hides the loading dialog.
                    val requestState = p1 as RequestStateEnum?
                    activity.run {
                        when (requestState) {
                            RequestStateEnum.LOADING -> showLoading(null)
                            else -> dismissLoading()
                        }
                    }
                }

                //联系客服
                7 -> {
                    val it = p1 as View
                    activity.run {
                        // If the system config or its service URL is missing, about:blank is
                        // opened instead.
                        openSystemBrowser(0, AccountManager.getSystemConfig()?.wxServiceUrl?:"about:blank")
                    }
                }

                //显示退出登录弹窗
                8 -> {
                    val it = p1 as View
                    AnalyticsReporter.reportEvent("speed_my_logOut_click")
                    activity.run {
                        // The dialog is built once, and only its cancel listener is wired, to
                        // AccountDialogCallback with code 0.
                        if (confirmCenterDialog == null) {
                            confirmCenterDialog = ConfirmCenterDialog(
                                this@run,
                                confirmText = "确认要退出吗",
                            ).apply {
                                this.popupInfo = PopupInfo().apply {
                                    isDismissOnTouchOutside = false
                                    isDismissOnBackPressed = true
                                    shadowBgColor = context.getColor(R.color.common_black50);
                                    navigationBarColor = context.getColor(R.color.common_black50)
                                }
                                cancelListener = AccountDialogCallback(this@run, 0)
                            }
                        }
                        confirmCenterDialog?.show()
                    }
                }

                /**
                 * 备案
                 */
                else -> {
                    val it = p1 as View
                    // Uses the configured record number when it is non-empty and the built-in
                    // fallback otherwise. The config is read a second time, so that read is
                    // guarded again with ?: "".
                    val recordNum =
                        if ((AccountManager.getSystemConfig()?.recordInfo?.recordNumber).isNullOrEmpty())
                            "ICP备0000000000号-1"
                        else
                            AccountManager.getSystemConfig()?.recordInfo?.recordNumber ?: ""
                    ClipboardUtils.copyText(recordNum)
                    CommonUtils.showToast("备案号已复制")
                    // The jump address follows the same rule: the configured value when non-empty,
                    // the built-in fallback otherwise. It is then opened with code 1000.
                    val address =
                        if ((AccountManager.getSystemConfig()?.recordInfo?.jumpAddress).isNullOrEmpty())
                            "https://beian.miit.gov.cn/#/home"
                        else
                            AccountManager.getSystemConfig()?.recordInfo?.jumpAddress ?: ""
                    activity.openSystemBrowser(1000,address)
                }
            }
        }
    }
}
