/*
 * Runs the gold-coin recharge page, which loads coin packages through CoinViewModel into a
 * two-column grid and shows the user's coin total. Tapping a package stores it in
 * viewModel.coinSku and calls refreshPayOptions, which enables, ticks or hides the two payment
 * toggles based on the package's androidOnlyPayType. The buy button calls purchase, which picks a
 * gateway from the toggle state and pay type, checks the chosen gateway, and requires the
 * agreement tick before handing off to PayCenterActivity. Without the tick, a cached confirm
 * dialog asks for consent, and confirming runs purchase again. Results come back as PayCenterEvent
 * over EventBus and are filtered to the gold-coin plan.
 */
package com.yt.aispeed.feature.coin

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.MovementMethod
import listener.OnDialogClickListener
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonTitleBar
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.events.PayCenterEvent
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.pay.PaymentPlanType
import com.yt.aispeed.pop.ConfirmCenterDialog
import util.BindEventBus
import app.util.CommonUtils.showToast
import app.databinding.CoinRechargeBinding
import decoration.GridSpacingDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.session.AccountManager
import app.ui2.setDebouncedClickListener as debouncedClick
import app.ui2.setGuardedClickListener
import app.ui2.shakeHorizontally
/**
 * 金币充值页面
 * 展示金币套餐列表,进行充值支付
 */
@BindEventBus
class CoinRechargeActivity : BaseActivity<CoinRechargeBinding, CoinViewModel>() {

    val viewModel: CoinViewModel by viewModels()

    /** 金币充值套餐列表适配器 */
    var adapter: CoinRechargeAdapter? = null

    /** 协议确认对话框 */
    var confirmDialog: ConfirmCenterDialog? = null

    /**
     * 初始化观察者
     */
    override fun initObserve() {
        // 监听账户状态
        AccountManager.accountStateLive.observe(this) {
            // Every account-state emission reloads the profile, whatever the emitted value is, and
            // shows the account's coin total.
            viewModel.profile()
            CoinRechargeUiHandler(this, 3)(it)
        }
        // 重新获取数据
        // The request state drives the loading view.
        viewModel.state.observe(this) { CoinRechargeUiHandler(this, 4)(it) }

        // 监听可用的金币充值套餐
        viewModel.goodsData.observe(this) { goodsList ->
            adapter?.submitList(goodsList)
        }
    }

    /**
     * 初始化数据请求
     */
    override fun initRequestData() {
        // Fetches the goods list once; the state observer in initObserve only shows the loading view.
        viewModel.getGoods()
    }

    /**
     * 初始化视图
     */
    override fun CoinRechargeBinding.initView() {
        val tvVipAgreement: TextView = tvVipAgreement
        val commonTitleBar: CommonTitleBar = commonTitleBar
        val recyclerCoinPackages: RecyclerView = recyclerCoinPackages

        // 上报页面浏览事件
        AnalyticsReporter.reportEvent("speed_vipGold_view")
        // Falls back to "0" when there is no account or no totalGoldCoin; the account observer in
        // initObserve updates it.
        tvMyCoinsNum.text = AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "0"

        // 设置标题栏右侧文字
        val builder = SpannableStringBuilder()

        builder.append("金币规则")
        // The builder is frozen into a SpannedString before it is handed to the title bar.
        commonTitleBar.setRightTextViewText(SpannedString(builder))

        // 设置协议文本
        tvVipAgreement.movementMethod = ClickableMovementMethod.getInstance()
        // Only the bracketed title becomes clickable. The movement method set on the line above is
        // what routes taps to the HighlightSpan, and without it the span would not respond.
        tvVipAgreement.text = "阅读并同意《金币充值服务协议》"
            .replaceSpan("《金币充值服务协议》", replacement = CoinRechargeUiHandler(this@CoinRechargeActivity, 2))

        // 设置网格布局
        recyclerCoinPackages.layoutManager = GridLayoutManager(recyclerCoinPackages.context, 2)
        (recyclerCoinPackages.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val spacing = SizeUtils.dp2px(15f)
        // The same spacing value is used for both arguments of the decoration.
        recyclerCoinPackages.addItemDecoration(GridSpacingDecoration(spacing, spacing))
        // 创建并设置适配器
        adapter = CoinRechargeAdapter().apply {
            // 设置套餐选择回调
            selectCallback = {
                viewModel.coinSku = it
                refreshPayOptions(it)
            }
        }
        // The adapter's selectCallback is the only place in this file that writes
        // viewModel.coinSku, so purchase gets null until a package is tapped.
        recyclerCoinPackages.adapter = adapter

        // 设置标题栏点击事件
        commonTitleBar.setLeftImageViewOnClickListener {
            finish()
        }
        commonTitleBar.setRightTextViewOnClickListener {
            // The right-side "金币规则" text opens the PelraVik screen with the COIN entry.
            WebViewActivity.startWebView(this@CoinRechargeActivity, "金币规则", "http://www.docs.example/agreement/and/goldusage")
        }
        // 设置金币明细点击事件
        tvCoinDetails.setGuardedClickListener {
            CoinDetailsActivity.startCoinDetails(this@CoinRechargeActivity)
        }
        // 设置支付方式点击事件,两种方式都可用时点击切换
        tvWechatPay.debouncedClick {
            // Only the selected method is visible, so tapping it switches to the other one.
            // Example: WeChat is showing and Alipay is enabled, so the tap calls
            // selectGateway(ALIPAY). If the other method is disabled, the tap does nothing and the
            // single method stays.
            if (!tvAlipay.isEnabled) {
                return@debouncedClick
            }
            selectGateway(gateway = PayGateway.ALIPAY)
        }
        tvAlipay.debouncedClick {
            if (!tvWechatPay.isEnabled) {
                return@debouncedClick
            }
            selectGateway(gateway = PayGateway.WECHAT)
        }
        // 设置立即购买按钮点击事件
        btnBuyNow.setGuardedClickListener { purchase(viewModel.coinSku, viewModel.from) }
        // This tick is the agreement flag that purchase checks. Confirming the agreement dialog
        // also sets it.
        ivSelection.debouncedClick {
            ivSelection.isSelected = !ivSelection.isSelected
        }
    }

    /**
     * Selects and shows exactly one toggle. Any gateway other than WECHAT or ALIPAY, including
     * whatever fromInt returns for an unmapped value, hides and deselects both.
     */
    fun selectGateway(gateway: PayGateway) {
        when (gateway) {
            PayGateway.WECHAT -> {
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.isVisible = false
                mBinding.tvWechatPay.isSelected = true
                mBinding.tvWechatPay.isVisible = true
            }

            PayGateway.ALIPAY -> {
                mBinding.tvAlipay.isSelected = true
                mBinding.tvAlipay.isVisible = true
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.isVisible = false
            }

            else -> {
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.isVisible = false
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.isVisible = false
            }
        }
    }

    /**
     * 更新支付方式显示
     * @param item 选中的商品信息
     */
    fun refreshPayOptions(item: GoodsEntity?) {
        // 获取商品支持的支付类型
        val payType = item?.androidOnlyPayType

        // 判断是否支持微信支付(payType为0或1)
        val hasWeChat = payType == 0 || payType == 1
        // 判断是否支持支付宝支付(payType为0或2)
        val hasAlipay = payType == 0 || payType == 2

        // 初始化提示文本和可见性
        mBinding.tvVipPayHint.text = ""
        // The hint is cleared on every call, so it shows only while the current package supports
        // no method.
        mBinding.tvVipPayHint.isVisible = false

        // Mapping: payType 0 enables both, 1 enables WeChat only, 2 enables Alipay only, and any
        // other value or null enables neither. In the two-method case, both toggles also get the
        // switch icon on their end side.
        if (hasWeChat && hasAlipay) {
            // 同时支持两种支付方式
            // 启用并设置微信支付按钮
            mBinding.tvWechatPay.isEnabled = true
            mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_pay_wechat_24_normal, 0,
                R.drawable.ic_pay_switch_white20, 0
            )

            // 启用并设置支付宝按钮
            mBinding.tvAlipay.isEnabled = true
            mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_pay_ali_24_normal, 0,
                R.drawable.ic_pay_switch_white20, 0
            )

            // 选择默认支付方式
            val gatewayType = item?.defaultPayType?.takeIf { it != 0 } ?: 1
            // A defaultPayType of null or 0 becomes 1 before the lookup, and any other value such
            // as 2 is passed through to fromInt.
            val gateway = PayGateway.fromInt(gatewayType)
            selectGateway(gateway)
        } else if (hasWeChat) {
            // 仅支持微信支付
            // 启用并设置微信支付按钮
            mBinding.tvWechatPay.isEnabled = true
            mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_pay_wechat_24_normal, 0, 0, 0
            )
            // 禁用并重置支付宝按钮
            mBinding.tvAlipay.isEnabled = false
            mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_pay_ali_24_normal, 0, 0, 0
            )

            // In single-method modes, the end-side switch icon is removed because there is nothing
            // to switch to.
            selectGateway(PayGateway.WECHAT)
        } else if (hasAlipay) {
            // 仅支持支付宝支付
            // 禁用并重置微信支付按钮
            mBinding.tvWechatPay.isEnabled = false
            mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_wechat_24_normal, 0, 0, 0)
            // 启用并设置支付宝按钮
            mBinding.tvAlipay.isEnabled = true
            mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_ali_24_normal, 0, 0, 0)

            selectGateway(PayGateway.ALIPAY)
        } else {
            // 不支持任何支付方式
            // 禁用所有支付按钮
            mBinding.tvWechatPay.isEnabled = false
            mBinding.tvAlipay.isEnabled = false

            // UNKNOWN lands in selectGateway's else branch, which hides both toggles, so only the
            // hint below is left.
            selectGateway(PayGateway.UNKNOWN)
            // 显示不支持支付的提示信息
            mBinding.tvVipPayHint.text = "该套餐暂不支持支付"
            mBinding.tvVipPayHint.isVisible = true
        }
    }

    /**
     * 处理支付逻辑
     */
    fun purchase(item: GoodsEntity?, from: PayFrom?) {
        // A null item means no package has been tapped yet.
        if (item == null) {
            showToast("请选择正确的金币套餐")
            return
        }
        // 获取商品支持的支付类型
        val payType = item.androidOnlyPayType
        // 判断用户当前选择的支付方式
        // 通过检查按钮的选中状态和商品支持的支付类型来确定
        val gateway = if (mBinding.tvWechatPay.isSelected && (payType == 0 || payType == 1)) {
            PayGateway.WECHAT
        } else if (mBinding.tvAlipay.isSelected && (payType == 0 || payType == 2)) {
            PayGateway.ALIPAY
        } else {
            if (payType == 1) {
                PayGateway.WECHAT
            } else if (payType == 2) {
                PayGateway.ALIPAY
            } else {
                PayGateway.UNKNOWN
            }
        }

        // 无法确定支付方式
        if (gateway == PayGateway.UNKNOWN) {
            showToast("该套餐不支持微信和支付宝支付,请重新选择套餐!")
            return
        }
        // 检查微信是否已安装
        if (gateway == PayGateway.WECHAT && !AppUtils.isAppInstalled("com.tencent.mm")) {
            showToast("请先安装微信")
            return
        }
        // 检查支付宝是否已安装
        if (gateway == PayGateway.ALIPAY && !AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            showToast("请先安装支付宝")
            return
        }

        // 检查是否已同意协议
        if (mBinding.ivSelection.isSelected) {
            // 启动支付中心进行支付
            PayCenterActivity.startPay(
                context = this,
                payGateway = gateway,
                paymentPlanType = PaymentPlanType.PLAN_GOLD_COIN,
                payFrom = from ?: PayFrom.UNKNOWN,
                goods = item,
                analyticsContext = FeatureAnalyticsContext.coinRecharge(),
            )
        } else {
            // 未同意协议,触发提示动画
            mBinding.llAgreementContainer.shakeHorizontally()
            // The span text is rebuilt on every unticked attempt, but only the first build reaches
            // the dialog because the dialog is cached below.
            val agreementText = "阅读并同意《金币充值服务协议》"
                .replaceSpan("阅读并同意") {
                    ForegroundColorSpan(getColor(R.color.common_black50))
                }
                .replaceSpan("《金币充值服务协议》") {
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            CoinRechargeAgreementDialog2(this@CoinRechargeActivity).show()
                        }
                    }
                }

            if (confirmDialog == null) {
                val dialog = ConfirmCenterDialog(
                    context = this, titleText = "确认购买", messageText = agreementText,
                    // 协议文本可点击
                    movementMethod = ClickableMovementMethod.getInstance(),
                    cancelText = "同意并继续", confirmText = "取消"
                )
                // A popupInfo is assigned only if the dialog does not already carry one. It can be
                // closed with back but not by tapping outside.
                if (dialog.popupInfo == null) {
                    dialog.popupInfo = PopupInfo().apply {
                        isDismissOnTouchOutside = false
                        isDismissOnBackPressed = true
                        shadowBgColor = dialog.context.getColor(R.color.common_black50)
                        navigationBarColor = dialog.context.getColor(R.color.common_black50)
                    }
                }
                dialog.cancelListener = OnDialogClickListener {}
                // Confirming sets the agreement tick first, so the purchase that follows passes
                // the check. It rereads coinSku and from from the view model rather than reusing
                // this call's arguments.
                dialog.confirmListener = OnDialogClickListener {
                    mBinding.ivSelection.isSelected = true
                    purchase(viewModel.coinSku, viewModel.from)
                }
                confirmDialog = dialog
            }
            // Later unticked attempts show the same dialog instance, so its callbacks and content
            // stay as they were first set.
            confirmDialog?.show()
        }
    }

    /**
     * Activity销毁时清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // The cached dialog is dismissed and then destroyed along with the activity.
        confirmDialog?.dismiss()
        confirmDialog?.destroy()
    }

    /**
     * 设置状态栏
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            // 状态栏透明
            transparentStatusBar()
            // 状态栏字体浅色
            statusBarDarkFont(false)
            // 导航栏图标浅色
            navigationBarDarkIcon(false)
            // 导航栏背景色
            navigationBarColor(R.color.colorPrimary)

            // The title bar is pushed down by the status-bar height, so it is not covered by the
            // transparent status bar.
            titleBarMarginTop(mBinding.commonTitleBar)
        }.init()
    }

    companion object {
        /**
         * 启动金币充值页面
         * @param context 上下文
         */
        @JvmStatic
        fun startCoinRecharge(context: Context) {
            // The intent carries no extras, so the page gets its data from CoinViewModel and
            // AccountManager.
            ActivityUtils.startActivity(Intent(context, CoinRechargeActivity::class.java))
        }
    }

    /**
     * 支付完后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PayCenterEvent) {
        // Events for other plan types are ignored, so only gold-coin payments reach the branch
        // below.
        if (event.paymentPlanType != PaymentPlanType.PLAN_GOLD_COIN) {
            return
        }

        // The result is only logged here. This handler neither refreshes the coin total nor
        // reloads the goods.
        if (event.handleResultInPaymentCenter) {
            XLog.d("VipProductActivity", "已经在支付中心页面进行了失败成功提醒!")
        } else {
            XLog.e("VipProductActivity", "没有在支付中心处理结果,请根据需求进行相关处理!")
        }
    }
}
