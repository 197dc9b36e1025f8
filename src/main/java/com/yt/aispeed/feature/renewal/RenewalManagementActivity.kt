/*
 * Shows the user's renewal subscriptions in a pull-to-refresh list and lets each one be cancelled.
 * The activity reads its data from RenewalManagementViewModel. loadData starts fetchRenewalList,
 * and the state observer renders viewModel.renewalList once a SuccessState arrives, or shows the
 * error view when loading ends without one. A confirmed cancel dialog calls
 * cancelAlipaySubscription, and its result event triggers a refresh. The adapter's empty view stays
 * off during loading and is switched on only after a list is shown or a load fails, so the empty
 * placeholder does not appear before data arrives.
 */
package com.yt.aispeed.feature.renewal

import com.yt.aispeed.feature.mine.child.WorkItemActionListener
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import com.yt.aispeed.feature.refund.RefundApplyActivity
import com.yt.aispeed.feature.renewal.dialog.RenewalCancelSubscribeDialog
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.widget.CommonEmptyView
import app.databinding.RenewalManagementActivityBinding
import com.yt.aispeed.feature.salevideo.observeWithAction
import com.yt.aispeed.feature.create.observeWithCallback
import popup.Preconditions
import state.SuccessState

class RenewalManagementActivity : BaseActivity<RenewalManagementActivityBinding, RenewalManagementViewModel>() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RenewalManagementActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(createIntent(context))
        }
    }

    /**
     * Holds the most recently shown cancel dialog so the cancel-state observer can dismiss it when
     * the request ends.
     */
    internal var cancelSubscribeDialog: RenewalCancelSubscribeDialog? = null
    var alertDialog: AlertCenterDialog? = null

    val adapter = RenewalAdapter()
    val viewModel: RenewalManagementViewModel by viewModels()

    /**
     * Builds popup settings for dialogs: back always dismisses, outside taps dismiss only when
     * asked, the popup is kept rather than destroyed on dismiss, and the shadow and navigation bar
     * share the same half-black colour.
     */
    internal fun createPopupInfo(dismissOnTouchOutside: Boolean): PopupInfo {
        return PopupInfo().apply {
            isDismissOnTouchOutside = dismissOnTouchOutside
            isDismissOnBackPressed = true
            isDestroyOnDismiss = false
            Preconditions.setPopupWidthRatio(this, mBinding.root, 0.45f)
            shadowBgColor = getColor(R.color.common_black50)
            navigationBarColor = getColor(R.color.common_black50)
        }
    }

    override fun initObserve() {
        // SuccessState ends the refresh animation and renders the list; any other state that
        // arrives once loading has ended also ends the animation and shows the error view. The
        // list is read from the view model rather than from the state.
        viewModel.listState.observe(this) { state ->
            if (state is SuccessState) {
                mBinding.refreshLayout.finishRefresh()
                showRenewalList(viewModel.renewalList)
            } else if (!viewModel.isLoading) {
                mBinding.refreshLayout.finishRefresh()
                showErrorView(true)
            }
        }
        viewModel.toast.observeWithCallback(this) { message: String ->
            ToastUtils.showShort(message)
        }
        // A false value means the cancel request has finished, whether it succeeded or failed, so
        // the open dialog is closed.
        viewModel.loading.observeWithCallback(this) { cancelling: Boolean ->
            if (!cancelling) {
                cancelSubscribeDialog?.dismiss()
            }
        }
        // A successful cancel reloads with REFRESH, which passes clearCache false, so the current
        // list stays visible while the new one loads.
        viewModel.cancelResult.observeWithAction(this) {
            loadData(LoadType.REFRESH)
        }
    }

    override fun initRequestData() {
        // If the view model still holds a list, for example after the activity is recreated, it is
        // shown without a new request; only an empty list triggers a first load that clears the
        // cache.
        if (viewModel.renewalList.isEmpty()) {
            loadData(LoadType.DEFAULT)
            return
        }
        showRenewalList(viewModel.renewalList)
    }

    override fun RenewalManagementActivityBinding.initView() {
        mBinding.titleBar.setLeftImageViewOnClickListener { onBackPressed() }
        mBinding.titleBar.setRightTextViewOnClickListener { view -> RefundApplyActivity.start(view.context) }
        // 点击取消订阅
        adapter.addOnItemChildClickListener(R.id.renewalCloseServiceTv, WorkItemActionListener(this@RenewalManagementActivity, 1))
        // The title bar's right text is the refund link; the bar hides it unless told to show it.
        mBinding.titleBar.setRightTextViewText("申请退款")
        mBinding.titleBar.setShowRightTextView(true)

        mBinding.list.layoutManager = LinearLayoutManager(this@RenewalManagementActivity)
        mBinding.list.addItemDecoration(LinearItemDecoration.createSpacingOnly(SizeUtils.dp2px(15.0f)))
        mBinding.list.adapter = adapter
        // The empty view's action button is hidden, so the empty state shows only an image and
        // text.
        adapter.stateView = (CommonEmptyView(mBinding.list.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = getString(R.string.renewal_management_empty)
            binding.emptyBtnGotoWhere.visibility = View.GONE
        })
        // Kept off until the first list is shown so the empty view does not appear during the
        // initial load.
        adapter.isStateViewEnable = false
        // Only pull-to-refresh is used; the list is fetched whole, with no paging.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            loadData(LoadType.REFRESH)
        }
    }

    fun showRenewalList(list: List<RenewalSubscription>) {
        adapter.submitList(list, null)
        // The tips text appears only when there is at least one subscription.
        mBinding.tipsTv.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.isStateViewEnable = true
    }

    /** A failed load shows the adapter's empty view in place of the list. */
    fun showErrorView(show: Boolean) {
        adapter.isStateViewEnable = show
    }

    fun loadData(type: LoadType) {
        // Disabled before the loading check, so even a dropped call hides the empty view until the
        // next successful result.
        adapter.isStateViewEnable = false
        // A request already in flight wins; this call is dropped rather than restarting it.
        if (viewModel.isLoading) return
        // Only a DEFAULT load asks to clear the cache; REFRESH keeps the current list while it
        // reloads.
        viewModel.fetchRenewalList(
            type = type,
            clearCache = type == LoadType.DEFAULT,
        )
    }

    private fun cancelSubscribe(item: RenewalSubscription) {
        // Each tap builds a new dialog and replaces the stored reference, so the cancel-state
        // observer dismisses only the latest dialog.
        cancelSubscribeDialog = RenewalCancelSubscribeDialog(this@RenewalManagementActivity).apply {
            popupInfo = createPopupInfo(true)
            // The request carries the tapped item's agreement id, and the dialog stays open
            // until cancelStateEvent reports false.
            retainCallback = RenewalRetainCallback(this@RenewalManagementActivity, item.agreementId.orEmpty())
        }.also {
            it.show()
        }
    }

    override fun setStatusBar() {
        // Sets light status-bar and navigation-bar icons over the primary-coloured navigation bar,
        // and pads the title bar below the status bar.
        ImmersionBar.with(this, false).run {
            titleBar(mBinding.titleBar)
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.colorPrimary)
            init()
        }
    }
}
