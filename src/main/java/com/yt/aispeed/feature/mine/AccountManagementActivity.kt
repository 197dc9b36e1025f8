/*
 * Shows and edits the signed-in account's profile page: avatar, ID, nickname, gender, binding
 * status, logout, version and record number. initView wires the click handlers and fills the
 * static text, then refreshAccountInfo copies the current AccountManager account into the views.
 * initObserve runs that refresh again whenever accountStateLive reports success, so a label
 * changes only when AccountManager publishes new state. Popups and the confirm dialog are kept in
 * fields only so onDestroy can dismiss and destroy them. An avatar change runs in order:
 * permission request, then the image picker, then viewModel.uploadPhoto.
 */
package com.yt.aispeed.feature.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import app.databinding.AccountManagementBinding
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ChangeGenderPopup
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.edit.EditNamePopup
import java.io.File
import listener.OnDialogClickListener
import errors.errorCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountManagementActivity : BaseActivity<AccountManagementBinding, AccountManagementViewModel>() {
    companion object Launcher {
        @JvmStatic
        fun startAccountManagement(context: Context) {
            ActivityUtils.startActivity(Intent(context, AccountManagementActivity::class.java))
        }
    }

    /**
     * Every observer and update call in this class uses this delegate-created instance.
     */
    val viewModel: AccountManagementViewModel by viewModels()
    var editNamePopup: EditNamePopup? = null
    var changeGenderPopup: ChangeGenderPopup? = null
    var confirmCenterDialog: ConfirmCenterDialog? = null
    /**
     * Holds the timer that hides the debug text, so only one timer is active at a time.
     * showReleaseInfo cancels the old one before storing a new one, and onDestroy cancels whatever
     * is left. ActivityAction's release-info branch shares it.
     */
    @JvmField
    var job: Job? = null
    override fun AccountManagementBinding.initView() {
        val binding = this
        binding.apply {
            commonTitleBar.setLeftImageViewOnClickListener(AccountClickListener(binding, this@AccountManagementActivity))
            // The avatar and its arrow start the same permission-and-picker flow.
            ViewUtils.setGuardedClickListener(ivHeader) {
                requestMediaPermission()
            }
            ViewUtils.setGuardedClickListener(ivArrowHeader) {
                requestMediaPermission()
            }
            // Copies the ID text that refreshAccountInfo put in this view. The toast shows only
            // when clickCopy returns true.
            ViewUtils.setGuardedClickListener(tvNicknameId) {
                if (ClipboardUtils.copyText(binding.tvNicknameId.text.toString()).let { true }) {
                    CommonUtils.showToast("复制ID成功")
                }
            }
            ViewUtils.setGuardedClickListener(tvCopy) {
                if (ClipboardUtils.copyText(binding.tvNicknameId.text.toString()).let { true }) {
                    CommonUtils.showToast("复制ID成功")
                }
            }
            // Nickname, gender and logout open their popups through AccountManagementClickListener.
            ViewUtils.setGuardedClickListener(tvNickName, AccountManagementClickListener(this@AccountManagementActivity, 2))
            ViewUtils.setGuardedClickListener(tvGender, AccountManagementClickListener(this@AccountManagementActivity, 3))
            // The account and agreement rows run their AccountRowClickHandler cases: binding,
            // report, account cancellation and the agreement pages.
            ViewUtils.setGuardedClickListener(tvWechatBind, AccountRowClickHandler(17))
            ViewUtils.setGuardedClickListener(tvPhoneBind, AccountRowClickHandler(18))
            ViewUtils.setGuardedClickListener(llAccountLogOff, AccountRowClickHandler(20))
            ViewUtils.setDebouncedClickListener(llFeedback, AccountRowClickHandler(19))
            ViewUtils.setDebouncedClickListener(llPrivacyPolicy, AccountRowClickHandler(21))
            ViewUtils.setDebouncedClickListener(llUserAgreement, AccountRowClickHandler(22))
            ViewUtils.setDebouncedClickListener(llAlgorithmFormula, AccountRowClickHandler(23))
            ViewUtils.setDebouncedClickListener(llContactCustomerService, AccountManagementClickListener(this@AccountManagementActivity, 7))
            ViewUtils.setDebouncedClickListener(llThirdMessage, AccountRowClickHandler(24))
            ViewUtils.setDebouncedClickListener(llPersonMessage, AccountRowClickHandler(25))
            ViewUtils.setGuardedClickListener(loginOutBtn, AccountManagementClickListener(this@AccountManagementActivity, 8))
            ViewUtils.setDebouncedClickListener(tvIcp) {
                // Opens after a 100 ms delay, through openSystemBrowser.
                openSystemBrowser(100, "https://beian.miit.gov.cn/#/Integrated/index")
            }
            // A plain click listener with no debounce: five taps within three seconds show the
            // release info (ActivityAction mode 0), and each such show restarts the five-second
            // hide timer.
            tvVersion.setOnClickListener(AccountClickListener(this@AccountManagementActivity))
            // Returning true consumes the long press, so no ordinary click follows it. Empty debug
            // text is not copied.
            tvDebugInfo.setOnLongClickListener {
                val content = binding.tvDebugInfo.text.toString()
                if (content.isNotEmpty()) {
                    ClipboardUtils.copyText("通关密钥", content)
                    CommonUtils.showToast("复制成功")
                }
                true
            }

            // 处理文本
            val spanStart = SpannableStringBuilder()
            val styleSpan = UnderlineSpan() // 需要设置的样式
            // The builder is still empty here, so start is 0 and the underline covers the whole
            // record number.
            var start = spanStart.length
            // Falls back to the default text when recordInfo or recordNumber is null or an empty
            // string.
            spanStart.append(AccountManager.getSystemConfig()?.recordInfo?.recordNumber.takeIf { !it.isNullOrEmpty() } ?: "ICP备00000000号")
            spanStart.setSpan(styleSpan, start, spanStart.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) // 设置样式
            tvVersion.text = "v${AppUtils.getAppVersionName()}"
            // Lets long debug text scroll inside its own view.
            tvDebugInfo.movementMethod = ScrollingMovementMethod.getInstance()
            // Wraps the builder in a SpannedString so the view receives a fixed copy of the
            // underlined text.
            tvIcp.text = SpannedString(spanStart)
        }
        // Runs once after the views are wired, so they are filled before any LiveData emission
        // arrives.
        refreshAccountInfo()
    }

    /**
     * The isBlank check already covers empty strings. The launch is tied to lifecycleScope, so if
     * the activity is destroyed during the delay the coroutine is cancelled and nothing opens. Any
     * exception raised while building or starting the intent is caught and shown as a toast.
     */
    fun openSystemBrowser(delayTimeMillis: Long, url: String) {
        if (url.isEmpty() || url.isBlank()) {
            CommonUtils.showToast("跳转地址不能为空")
            return
        }
        lifecycleScope.launch {
            delay(delayTimeMillis)
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ActivityUtils.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                CommonUtils.showToast("跳转系统浏览器失败")
            }
        }
    }

    // Called by nothing now: ActivityAction mode 0 does this with the release text filled in and
    // starts this function's hide-timer coroutine itself.
    private fun showReleaseInfo() {
        // Cancelling first stops an older timer from hiding the text early. For example, taps at 0
        // s and 3 s hide the text at 8 s, not at 5 s.
        job?.cancel()
        mBinding.tvDebugInfo.isVisible = true
        // Hides the debug info again after five seconds
        job = lifecycleScope.launch {
            try {
                delay(5000)
                // Reached only if the job was not cancelled. Cancellation from a new tap or from
                // onDestroy is caught quietly below.
                mBinding.tvDebugInfo.isVisible = false
            } catch (e: CancellationException) {
            }
        }
    }

    private fun requestMediaPermission() {
        // The event is reported on every avatar tap, before the permission result is known.
        AnalyticsReporter.reportEvent("speed_my_logo_click")
        // Asks only for READ_MEDIA_IMAGES.
        val permissionList = listOf(Manifest.permission.READ_MEDIA_IMAGES)
        com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(this)
            .permission(permissionList))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // onGranted can fire when only part of the list was granted. The picker opens
                    // only when allGranted is true.
                    if (allGranted) {
                        // Allows exactly one image and applies a circular crop.
                        PictureSelectorHelper.chooseImage(this@AccountManagementActivity, minSelectNum = 1, maxSelectNum = 1, isCircularCut = true, onlyImage = true, onResult = { resultList ->
                            val actualPath = resultList.firstOrNull()?.takeIf { it.isCut }?.cutPath ?: resultList.firstOrNull()?.realPath
                            val file = File(actualPath)
                            viewModel.uploadSingleImageByAliOss(this@AccountManagementActivity, file)
                        }, onCancel = {}, isCustomCompress = false)
                    } else {
                        CommonUtils.showToast("请允许读取相册权限")
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    // After "do not ask again" no system dialog can appear, so the settings page
                    // is opened instead of the toast.
                    if (doNotAskAgain) {
                        //如果用户在拒绝权限请求时选择了"不再询问"的选项,那么权限请求对话框将不再显示,此时必须引导用户到设置中手动打开权限,否则功能无法正常使用
                        XXPermissions.startPermissionActivity(this@AccountManagementActivity, permissions)
                    } else {
                        CommonUtils.showToast("请允许读取相册权限")
                    }
                }
            })
    }

    override fun initRequestData() {

    }

    override fun initObserve() {
        // Only success results refresh the screen; other results are ignored here.
        AccountManager.accountStateLive.observe(this) {
            it?.let {
                mBinding.loginOutBtn.isVisible =  AccountManager.hasToken()
                refreshAccountInfo()
            }
        }
        // A finished logout (true) restarts the app from the splash screen.
        viewModel.mutableResult.observe(this) { AccountManagementClickListener(this, 5).invoke(it) }
        // Only failures whose code equals REQUEST_ACTION_LOGOUT open this dialog. Both buttons
        // just dismiss it and clear the field.
        viewModel.result.observe(this) {
            it.onFailure { throwable ->
                if (throwable.errorCode == AccountManagementViewModel.REQUEST_ACTION_LOGOUT) {
                    confirmCenterDialog = ConfirmCenterDialog(
                        this,
                        titleText = "绑定微信失败",
                        messageText = "微信已占用，换个微信再试",
                        confirmText = "使用其他微信",
                        confirmTextColor = 0xFF552ECA.toInt(),
                        cancelText = "微信已注册",
                        cancelTextColor = 0xFF4C4C4C.toInt(),
                    ).apply {
                        confirmListener = OnDialogClickListener {
                            confirmCenterDialog?.dismiss()
                            confirmCenterDialog = null
                        }
                        cancelListener = OnDialogClickListener {
                            confirmCenterDialog?.dismiss()
                            confirmCenterDialog = null
                        }
                    }
                    confirmCenterDialog?.show()
                }
            }
        }
        // Maps view-model state to the shared progress dialog. Loading uses the state's title, or
        // the loading_hint string when the title is null, and the state's cancelable flag.
        viewModel.state.observe(this) { state ->
            when (state) {
                RequestStateEnum.LOADING -> {
                    showLoading(getString(R.string.loading_hint))
                }

                else -> {
                    dismissLoading()
                }
            }
        }
    }

    fun refreshAccountInfo() {
        // A null or empty img shows the bundled default avatar. Both branches apply a circle crop.
        val img = AccountManager.getAccount()?.img
        if (img.isNullOrEmpty()) {
            mBinding.ivHeader.load(R.drawable.ic_user_default_avatar) {
                transformations(CircleCropTransformation())
            }
        } else {
            mBinding.ivHeader.load(AccountManager.getAccount()?.img) {
                transformations(CircleCropTransformation())
            }
        }
        // With no account, the ID and nickname fields are set to empty strings.
        mBinding.tvNicknameId.text = AccountManager.getAccount()?.id?.toString() ?: ""
        mBinding.tvNickName.text = AccountManager.getAccount()?.name ?: ""
        // 1 and 2 map to the two gender labels. Null and any other value give an empty label.
        val sexText = when (AccountManager.getAccount()?.sex) {
            1 -> {
                "男"
            }

            2 -> {
                "女"
            }

            else -> {
                ""
            }
        }
        mBinding.tvGender.text = sexText
        // Shows "已绑定" only for a non-empty union id. A null or empty id gives "未绑定". The phone
        // line below follows the same rule.
        mBinding.tvWechatBind.text = AccountManager.getAccount()?.weixinUnionid?.takeIf { it.length > 0 }?.let { "已绑定" } ?: "未绑定"
        mBinding.tvPhoneBind.text = AccountManager.getAccount()?.mobile?.takeIf { it.length > 0 }?.let { "已绑定" } ?: "未绑定"
        // The logout button is visible only while a token exists.
        mBinding.loginOutBtn.isVisible = AccountManager.hasToken()
    }

    /**
     * Each popup is dismissed before it is destroyed. The null checks skip any popup that was
     * never shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        changeGenderPopup?.dismiss()
        changeGenderPopup?.destroy()

        editNamePopup?.dismiss()
        editNamePopup?.destroy()

        confirmCenterDialog?.dismiss()
        confirmCenterDialog?.destroy()
        job?.cancel()
    }

    override fun setStatusBar() {
        // Makes the status bar transparent with light icons and sets the navigation bar colour.
        // titleBarMarginTop pushes the title bar below the status bar.
        ImmersionBar.with(this, false).transparentStatusBar().statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.colorPrimary).titleBarMarginTop(mBinding.commonTitleBar).init()
    }
}
