/*
 * Shows the orders that can be refunded in a pull-to-refresh list and hosts the loading, confirm
 * and check-failed dialogs for the refund flow. initRequestData either re-shows refunds already
 * cached in the ViewModel or starts fetchRefundOrders, which runs requestRefundOrderList in
 * viewModelScope. Results come back through the LiveData streams wired in initObserve, each routed
 * to a handler built with a different integer. The isApplying flag and loadJob on the ViewModel
 * keep loads from overlapping, and the adapter's empty view stays disabled until data has been
 * shown.
 */
package com.yt.aispeed.feature.refund

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityRefundApplyBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.refund.RefundCheckResult
import com.yt.aispeed.feature.refund.dialog.RefundCheckFailedDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.StatusLoadingDialog
import com.yt.aispeed.widget.CommonEmptyView
import state.LoadingState
import com.drasalio.android.common.ui.state.LoadType
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.yt.aispeed.feature.salevideo.observeWithAction
import com.yt.aispeed.feature.create.observeWithCallback
import popup.Preconditions

/**
 * 退款申请页。
 */
class RefundApplyActivity : BaseActivity<ActivityRefundApplyBinding, RefundApplyViewModel>() {

    val viewModel by viewModels<RefundApplyViewModel>()
    val adapter = RefundOrderAdapter()

    /**
     * Each dialog reference starts null; loadingDialog is built on first use in showLoading2 and
     * then kept for reuse.
     */
    var loadingDialog: StatusLoadingDialog? = null
    var confirmDialog: ConfirmCenterDialog? = null
    var checkFailedDialog: RefundCheckFailedDialog? = null
    var secondConfirmDialog: ConfirmCenterDialog? = null
    var pendingOutTradeNo: Int? = null
    /** The refund-rules dialog, built on the first tap on the title bar's right text. */
    @JvmField
    var ruleDialog: ConfirmCenterDialog? = null

    /** After a submitted application the order is no longer pending. */
    fun onRefundSubmitted() {
        pendingOutTradeNo = null
    }

    override fun ActivityRefundApplyBinding.initView() {
        // The back icon and the right-hand text share one listener type, told apart only by the
        // integer passed in.
        mBinding.titleBar.setLeftImageViewOnClickListener(RefundRuleClickListener(this@RefundApplyActivity, 0))
        mBinding.titleBar.setRightTextViewOnClickListener(RefundRuleClickListener(this@RefundApplyActivity, 1))

        adapter.addOnItemChildClickListener(R.id.refundStatusTv, RefundOrderItemClickListener(this@RefundApplyActivity, 0))
        adapter.addOnItemChildClickListener(R.id.refundCopyTv, RefundOrderItemClickListener(this@RefundApplyActivity, 1))

        mBinding.refundList.layoutManager = LinearLayoutManager(this@RefundApplyActivity)
        mBinding.refundList.addItemDecoration(LinearItemDecoration.createSpacingOnly(SizeUtils.dp2px(15f)))
        mBinding.refundList.adapter = adapter

        val context = mBinding.refundList.context
        val emptyView = CommonEmptyView(context)
        emptyView.emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
        emptyView.emptyTextView.text = "暂无可申请退款订单"
        // Only the image and text of the empty placeholder are used; its button is hidden.
        emptyView.binding.emptyBtnGotoWhere.visibility = View.GONE
        adapter.stateView = emptyView

        // The placeholder stays off until data has been submitted, so an empty list shows nothing
        // while the first load runs.
        setAdapterLoading(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener(RefundRefreshListener(this@RefundApplyActivity))
    }

    override fun initRequestData() {
        // The ViewModel outlives configuration changes, so a non-empty cache is re-submitted
        // without a new request and the placeholder is switched on at once.
        if (viewModel.refunds.isEmpty()) {
            fetchRefundOrders(LoadType.DEFAULT)
        } else {
            adapter.submitList(viewModel.refunds, null)
            setAdapterLoading(true)
        }
    }

    override fun initObserve() {
        // Each stream gets its own handler instance; the integer picks which branch that handler
        // runs.
        val listHandler = RefundApplyHandler(this, 2)
        viewModel.refundListData.observe(this) { state -> listHandler(state) }

        viewModel.messageData.observeWithCallback(this) { message: String -> CommonUtils.showToast(message) }
        val checkLoadingHandler = RefundApplyHandler(this, 0)
        viewModel.checkResultData.observeWithCallback(this) { loading: Boolean -> checkLoadingHandler(loading) }
        val checkResultHandler = RefundApplyHandler(this, 1)
        viewModel.applyResultData.observeWithCallback(this) { result: RefundCheckResult -> checkResultHandler(result) }
        val submitLoadingHandler = RefundApplyHandler(this, 3)
        viewModel.dialogData.observeWithCallback(this) { loading: Boolean -> submitLoadingHandler(loading) }
        viewModel.submitData.observeWithAction(this) { RefundApplySuccessAction(this).invoke() }
    }

    override fun setStatusBar() {
        // Pads the title bar below the status bar and uses light status and navigation icons.
        ImmersionBar.with(this, false)
            .titleBar(mBinding.titleBar)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.colorPrimary)
            .init()
    }

    fun fetchRefundOrders(loadType: LoadType) {
        // The placeholder is turned off even if the call returns early on the next line.
        setAdapterLoading(false)
        if (viewModel.loadingList) return
        // Only a DEFAULT load counts as a first page; a refresh passes false.
        val isFirstPage = loadType == LoadType.DEFAULT
        viewModel.listJob?.cancel()
        // Set before launching, so any further call returns at the check above while this flag
        // stays true.
        viewModel.loadingList = true
        viewModel.refundListState.setValue(LoadingState(loadType, isFirstPage))

        // The launched block receives its own job so it can tell whether it is still the current load.
        val job = Ref.ObjectRef<Job?>()
        job.element = viewModel.viewModelScope.launch {
            viewModel.fetchRefundOrderList(job)
        }
        viewModel.listJob = job.element
    }

    fun setAdapterLoading(enable: Boolean) {
        adapter.isStateViewEnable = enable
    }

    /**
     * The dialog takes its texts when it is built, so each call builds one for its text. If one is
     * already visible it is replaced by a dialog that also carries the fixed description.
     */
    fun showLoading2(text: String) {
        val shownDialog = loadingDialog
        val replacing = shownDialog != null && shownDialog.isShow
        if (replacing) shownDialog?.dismiss()
        val dialog = StatusLoadingDialog(this, text, if (replacing) "请稍后" else "")
        // The loading dialog cannot be closed by the user.
        dialog.popupInfo = PopupInfo().apply {
            this.isDismissOnTouchOutside = false
            this.isDismissOnBackPressed = false
            Preconditions.setPopupWidthRatio(this, mBinding.root, 0.45f)
            this.shadowBgColor = getColor(R.color.common_black50)
            this.navigationBarColor = getColor(R.color.common_black50)
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun dismissLoading2() {
        if (loadingDialog?.isShow == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The span runs from the length before appending to the length after, so it covers only the
     * new text. For example, with "ab" already present, appending "cd" spans 2 to 4. The newline
     * is added after setSpan, and the exclusive flags keep it out of the span.
     */
    fun SpannableStringBuilder.appendStyledText(
        text: String,
        indent: Int = defaultIndent,
        hasSpacing: Boolean = true,
        newLine: Boolean = true
    ) {
        val start = length
        append(text)
        setSpan(
            CustomLineHeightSpan(indent, hasSpacing),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (newLine) append('\n')
    }

    /**
     * isReopenPop decides whether a tap outside closes the popup, while the back key always does.
     * widthRatio accepts any Number and is converted to Float, so 0.45 or 1 both work.
     */
    fun createPopupInfo(
        isReopenPop: Boolean,
        widthRatio: Number = 0.45f
    ): PopupInfo {
        return PopupInfo().apply {
            this.isDismissOnTouchOutside = isReopenPop
            this.isDismissOnBackPressed = true
            this.isDestroyOnDismiss = false
            Preconditions.setPopupWidthRatio(this, mBinding.root, widthRatio.toFloat())
            this.shadowBgColor = getColor(R.color.common_black50)
            this.navigationBarColor = getColor(R.color.common_black50)
        }
    }

    fun openCustomerService() {
        // orEmpty turns a missing config or URL into an empty string, which the blank check below
        // then catches.
        val wxServiceUrl = AccountManager.getSystemConfig()?.wxServiceUrl.orEmpty()
        if (wxServiceUrl.isBlank()) {
            CommonUtils.showToast("客服链接暂未配置")
            return
        }
        // Any exception thrown while launching the view intent is caught and shown as a toast
        // instead of crashing the page.
        runCatching {
            ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(wxServiceUrl)))
        }.onFailure {
            CommonUtils.showToast("跳转系统浏览器失败")
        }
    }

    companion object {

        /**
         * Both entry points build the same explicit intent, which carries no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RefundApplyActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(createIntent(context))
        }

        /**
         * Converted to pixels once, when the companion is first loaded; defaultIndent is the
         * default indent for appendStyledText.
         */
        val defaultIndent = SizeUtils.dp2px(24f)
        val smallIndent = SizeUtils.dp2px(16f)
    }
}
