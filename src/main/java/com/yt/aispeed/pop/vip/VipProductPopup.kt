/*
 * Shows a bottom-sheet popup that lists VIP goods, lets the user choose a pay gateway and hands
 * the chosen item to the payment center. onCreate binds the layout and fills the list from cached
 * goods. beforeShow then refetches the goods and loads a banner image. updatePayOptions and
 * setDefaultSelection turn the selected item's pay type into the selected and visible state of the
 * two gateway text views, and onPayClicked reads that state back to pick a gateway. onPayClicked
 * checks the agreement, and startPayment then reports analytics and opens PayCenterActivity. A
 * main-thread EventBus subscription closes the popup when a VIP payment succeeds. mBinding and
 * mGoodsAdapter are only set in onCreate, so every other method that touches views must run after
 * it.
 */
package com.yt.aispeed.pop.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.elvishew.xlog.XLog
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalytics
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.events.PayCenterEvent
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.pay.PaymentPlanType
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.DefaultValueProvider
import com.yt.aispeed.pop.VipAgreementConfirmPopup
import com.yt.aispeed.pop.panel.CoinRechargeClickListener

import app.session.AccountManager
import agreement.AgreementTextHelper
import app.databinding.VipProductPopupBinding
import errors.ErrorMessageUtils
import app.ui2.LoginGuard as ClickInterceptor
import app.ui2.LoginGuardImpl
import app.ui2.ViewUtils
import app.util.CommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.flowOn
import rxhttp.onStart
import kotlinx.coroutines.ensureActive

/**
 * shouldProcessResultInPaymentCenter is passed straight to PayCenterActivity.startPay. isTrial
 * chooses which analytics events are sent on view and on click.
 */
class VipProductPopup(
    myContext: Context,
    var shouldProcessResultInPaymentCenter: Boolean,
    var fragmentManager: FragmentManager?,
    private val analyticsContextSource: FeatureAnalyticsContextSource,
    private val isTrial: Boolean
) : BottomPopupView(myContext) {
    /**
     * Resolved lazily from DefaultValueProvider(9) on first read; outside code reads it through
     * dividerSizeOf.
     */
    private val dividerSize: Int by lazy(DefaultValueProvider(9))
    private val fragments = ArrayList<Fragment>()
    /**
     * Built on first use and then reused, so each checkAgreement call overwrites its data and
     * renewal flag before showing it.
     */
    private val vipAgreementConfirmPop by lazy {
        VipAgreementConfirmPopup<Any>(
            myContext
        ).apply { onConfirmClickListener = VipAgreementConfirmListener(this@VipProductPopup) } }

    /**
     * Bound to the main looper; destroy removes every pending callback and message queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException, which is why beforeShow's success path checks
     * mGoodsAdapter first.
     */
    lateinit var mBinding: VipProductPopupBinding
    lateinit var mGoodsAdapter: VipPopupGoodsAdapter

    /**
     * Read and written only through getHasTouch and setHasTouch.
     */
    private var hasTouch = false

    /**
     * Used when the view is inflated without the full arguments. The result is handled in the pay
     * center, and the fragment manager is taken from the context if it is a FragmentActivity. The
     * analytics source is the fixed vip-center one and trial is off. The attrs and defStyleAttr
     * arguments are ignored.
     */
    constructor(context: Context) : this(
        context,
        true,
        findToolingFragmentManager(context),
        defaultToolingAnalyticsContextSource(),
        false
    )

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        true,
        findToolingFragmentManager(context),
        defaultToolingAnalyticsContextSource(),
        false
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        true,
        findToolingFragmentManager(context),
        defaultToolingAnalyticsContextSource(),
        false
    )

    fun getFragments(): ArrayList<Fragment> = fragments
    fun getHasTouch(): Boolean = hasTouch
    fun setHasTouch(value: Boolean) { hasTouch = value }

    public override fun getImplLayoutId(): Int = R.layout.vip_product_popup

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            CommonUtils.registerSubscriber(this)
        }
        mBinding = VipProductPopupBinding.bind(popupImplView)
        mBinding.rvGoodsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (mBinding.rvGoodsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mBinding.rvGoodsList.addItemDecoration(GoodsGapDecoration { dividerSize })
        val goodsAdapter = VipPopupGoodsAdapter { updatePayOptions(it) }
        // Fills the list from the cached goods before any network call, so the popup can show
        // content at once.
        val goodsList = AccountManager.goods.value as List<GoodsEntity>?
        val selectedGoods = goodsList?.firstOrNull { it.getGuidePackageIsHot() == 1 } ?: goodsList?.lastOrNull()
        selectedGoods?.setSelected(true)
        goodsAdapter.submitList(goodsList)
        updatePayOptions(selectedGoods)
        mBinding.rvGoodsList.layoutParams?.let {
            // With more than two goods the list gets a fixed height and scrolls. With two or fewer
            // it wraps its content, so 3 items give the fixed height and 2 items wrap.
            it.height = if ((goodsList?.size ?: 0) > 2) {
                SizeUtils.dp2px(200f)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        mBinding.rvGoodsList.requestLayout()
        // Stored before beforeShow can read mGoodsAdapter.items.
        this.mGoodsAdapter = goodsAdapter
        mBinding.rvGoodsList.adapter = goodsAdapter

        // 商品容器上移 43dp
        val layoutParams = mBinding.llGoodsContainer.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            // The margin is negated, so it pulls the container upward over the view above it
            // rather than pushing it down.
            val adjustHeight = -SizeUtils.dp2px(43f)
            it.setMargins(0, adjustHeight, 0, 0)
        }

        val systemConfig = AccountManager.getConfig()
        val bannerVipList = systemConfig?.vipBanner
        // Marks only the first banner as selected and clears the rest; a null or empty list is a
        // no-op.
        bannerVipList?.forEachIndexed { index, vipBannerEntity -> vipBannerEntity.isSelected = index == 0 }

        // Each VipPopupClickListener gets its own code (0 close, 1 WeChat text, 2 Alipay text, 3
        // pay button). Only the pay button passes through LoginGuardImpl.
        mBinding.ivClose.setOnClickListener(VipPopupClickListener(mBinding.ivClose, arrayOf<ClickInterceptor>(), this, 0))
        mBinding.tvWechatPay.setOnClickListener(VipPopupClickListener(mBinding.tvWechatPay, arrayOf<ClickInterceptor>(), this, 1))
        mBinding.tvAlipay.setOnClickListener(VipPopupClickListener(mBinding.tvAlipay, arrayOf<ClickInterceptor>(), this, 2))
        mBinding.payBtn.setOnClickListener(VipPopupClickListener(mBinding.payBtn, arrayOf<ClickInterceptor>(LoginGuardImpl), this, 3))
        mBinding.ivSelection.setOnClickListener(CoinRechargeClickListener(mBinding.ivSelection, arrayOf<ClickInterceptor>(), 2))

        val analyticsContext = analyticsContextSource.current()
        // Non-trial popups report speed_guidevip_view with a hint from the analytics context.
        // Trial popups build a trial event with isView=false, which is reported only if one is
        // returned.
        if (!isTrial) {
            AnalyticsReporter.reportEvent(
                "speed_guidevip_view",
                ExtraParams(hint = FeatureAnalytics.vipGuideHint(analyticsContext))
            )
        } else {
            FeatureAnalytics.trialVipEvent(
                analyticsContext,
                false
            )?.let(AnalyticsReporter::report)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // Captured before launching, so the loading view is shown only when nothing was pre-filled
        // from the cache.
        val isEmpty = mGoodsAdapter.items.isEmpty()
        lifecycleScope.launch {
            // Wraps the request in a Result, so success and failure are handled below in one place
            // instead of letting the exception leave the coroutine.
            val result: Result<List<GoodsEntity>?> = try {
                Result.success(
                    AiServiceApi.getGoodsList(1, 28)
                        .flowOn(Dispatchers.IO)
                        .onStart { if (isEmpty) mBinding.loadingView.show() }
                        .await()
                )
            } catch (t: Throwable) {
                coroutineContext.ensureActive()
                Result.failure(t)
            }
            // On success the loader is hidden and the fresh list replaces the cache. The same
            // selection and height rules as onCreate are then applied to the new list.
            result.onSuccess { list ->
                mBinding.loadingView.hide()
                AccountManager.goods.value = list
                if (::mGoodsAdapter.isInitialized) {
                    val selectedGoods = list?.firstOrNull { it.getGuidePackageIsHot() == 1 } ?: list?.lastOrNull()
                    selectedGoods?.setSelected(true)
                    mGoodsAdapter.submitList(list)
                    updatePayOptions(selectedGoods)
                    mBinding.rvGoodsList.layoutParams?.let {
                        it.height = if ((list?.size ?: 0) > 2) {
                            SizeUtils.dp2px(200f)
                        } else {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        mBinding.rvGoodsList.requestLayout()
                    }
                }
            }
            // On failure the list falls back to wrap-content height, the error text is shown as a
            // toast and it is logged. The list keeps whatever it already showed.
            result.onFailure { t ->
                mBinding.loadingView.hide()
                mBinding.rvGoodsList.layoutParams?.let {
                    SizeUtils.dp2px(98f)
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mBinding.rvGoodsList.requestLayout()
                }
                val errorMsg = ErrorMessageUtils.getErrorMessage(t)
                CommonUtils.showToast(errorMsg)
                XLog.e("VipProductPopup,  getGoods(), errorMsg= $errorMsg")
            }
        }
        // The banner is loaded into imageView each time the popup is about to show; the URL comes
        // from the current config and is null when no config is present.
        SingletonImageLoader.get(mBinding.image.context).enqueue(ImageRequest.Builder(mBinding.image.context).data(
            AccountManager.getConfig()?.userGuideBannerAndroid
        ).target(mBinding.image).build())
    }

    /**
     * Pay type 0 allows both gateways, 1 only WeChat and 2 only Alipay. Null or any other value
     * allows neither and shows the unsupported hint.
     */
    fun updatePayOptions(selected: GoodsEntity?) {
        val payType = selected?.getAndroidOnlyPayType()
        val supportWechat = payType == 0 || payType == 1
        val supportAlipay = payType == 0 || payType == 2
        
        // 清空支付提示文字，会在后面设置
        mBinding.tvVipPayHint.text = ""
        mBinding.tvVipPayHint.visibility = View.GONE
        
        // 处理续费提示
        val renewalTips = selected?.getRenewalTips()
        // INVISIBLE rather than GONE keeps the space reserved when there is no renewal tip, so the
        // layout does not jump between items.
        if (!renewalTips.isNullOrEmpty()) {
            mBinding.tvRecommendTips.visibility = View.VISIBLE
            mBinding.tvRecommendTips.text = renewalTips
        } else {
            mBinding.tvRecommendTips.visibility = View.INVISIBLE
            mBinding.tvRecommendTips.text = ""
        }
        
        when {
            supportWechat && supportAlipay -> {
                // 同时支持微信和支付宝
                mBinding.tvWechatPay.isEnabled = true
                // The trailing switch drawable is added only when both gateways are allowed; the
                // single-gateway branches clear it.
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_24_normal,
                    0,
                    R.drawable.ic_pay_switch_white20,
                    0
                )
                mBinding.tvAlipay.isEnabled = true
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_24_normal,
                    0,
                    R.drawable.ic_pay_switch_white20,
                    0
                )
                // 支持两种支付方式时，优先使用后台配置的默认支付方式
                val defaultPayType = selected?.getDefaultPayType()
                // A missing or zero default falls back to 1. For example, pay type 0 with default
                // null goes to PayGateway.fromInt(1), and with default 2 it goes to fromInt(2).
                val intDefaultPayType = if (defaultPayType == null
                    || defaultPayType == 0) {
                    1
                } else {
                    // 使用后台配置的默认支付方式（PayType: 1=微信, 2=支付宝）
                    defaultPayType
                }
                val defaultPayGateway = com.yt.aispeed.feature.pay.PayGateway.fromInt(intDefaultPayType)
                setDefaultSelection(defaultPayGateway)
            }
            supportWechat -> {
                // 只支持微信
                mBinding.tvWechatPay.isEnabled = true
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_24_normal,
                    0,
                    0,
                    0
                )
                // Disabling is not enough on its own: setDefaultSelection below also hides the
                // unsupported view.
                mBinding.tvAlipay.isEnabled = false
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_24_normal,
                    0,
                    0,
                    0
                )
                setDefaultSelection(com.yt.aispeed.feature.pay.PayGateway.WECHAT)
            }
            supportAlipay -> {
                // 只支持支付宝
                mBinding.tvWechatPay.isEnabled = false
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_24_normal,
                    0,
                    0,
                    0
                )
                mBinding.tvAlipay.isEnabled = true
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_24_normal,
                    0,
                    0,
                    0
                )
                setDefaultSelection(com.yt.aispeed.feature.pay.PayGateway.ALIPAY)
            }
            else -> {
                // 两种都不支持
                mBinding.tvWechatPay.isEnabled = false
                mBinding.tvAlipay.isEnabled = false
                
                setDefaultSelection(com.yt.aispeed.feature.pay.PayGateway.UNKNOWN)
                mBinding.tvVipPayHint.text = "该套餐暂不支持支付"
                mBinding.tvVipPayHint.visibility = View.VISIBLE
            }
        }

        // Must run after the when block, because it reads the visibility and selection that
        // setDefaultSelection just set. It is true only when Alipay ended up as the shown and
        // selected gateway.
        val then = mBinding.tvAlipay.visibility == View.VISIBLE && mBinding.tvAlipay.isSelected
        AgreementTextHelper.setupAgreementText(selected, mBinding.tvVipAgreement, mBinding.ivSelection, then)
    }

    /**
     * Keeps at most one gateway view visible and selected. UNKNOWN or any other value hides and
     * deselects both, so onPayClicked then falls back to the item's pay type.
     */
    private fun setDefaultSelection(payGateway: PayGateway) {
        when(payGateway) {
            PayGateway.WECHAT -> {
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.visibility = View.GONE
                mBinding.tvWechatPay.isSelected = true
                mBinding.tvWechatPay.visibility = View.VISIBLE
            }
            PayGateway.ALIPAY -> {
                mBinding.tvAlipay.isSelected = true
                mBinding.tvAlipay.visibility = View.VISIBLE
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.visibility = View.GONE
            }
            else -> {
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.visibility = View.GONE
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.visibility = View.GONE
            }
        }
    }

    /**
     * Undoes onCreate's EventBus registration and clears the handler queue so nothing fires after
     * destroy.
     */
    override fun destroy() {
        super.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            CommonUtils.unregisterSubscriber(this)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Delivered on the main thread, so dismiss can touch views directly. Events for other plan
     * types are ignored, and the popup closes only on success while it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PayCenterEvent) {
        if (event.paymentPlanType != PaymentPlanType.PLAN_VIP) return
        if (event.handleResultInPaymentCenter) {
            XLog.d("VipProductPopup, 已经在支付中心页面进行了失败成功提醒!")
        } else {
            XLog.w("VipProductPopup,没有在支付中心处理结果,请根据需求进行相关处理!")
        }
        if (event.isSuccess && isShow) {
            dismiss()
        }
    }

    /**
     * Agreement is needed when the selection icon is visible but not checked. The inline agreement
     * container is then hidden and the confirm popup is shown with this item and its renewal flag.
     * Returning false tells the caller not to start payment.
     */
    private fun checkAgreement(selected: GoodsEntity, payGateway: PayGateway): Boolean {
        val needAgree = mBinding.ivSelection.visibility == View.VISIBLE
            && !mBinding.ivSelection.isSelected
        if (needAgree) {
            ViewUtils.hide(mBinding.llAgreementContainer)
            vipAgreementConfirmPop.data = selected
            vipAgreementConfirmPop.isSubscription = selected.isSubscriptionRenewal()
            vipAgreementConfirmPop.show()
        }
        return !needAgree
    }

    /**
     * Sends the click analytics before opening the payment center. The payType label treats
     * gateway code 1 as one value and every other code as the other.
     */
    private fun startPayment(selected: GoodsEntity, payFrom: PayFrom, payGateway: PayGateway) {
        val analyticsContext = analyticsContextSource.current()
        if (!isTrial) {
            AnalyticsReporter.reportEvent(
                "speed_guidevip_click",
                ExtraParams(
                    payType = if (payGateway.code() == 1) "微信" else "支付宝",
                    cost = selected.getPrice(),
                    hint = FeatureAnalytics.vipGuideHint(analyticsContext)
                )
            )
        } else {
            FeatureAnalytics.trialVipEvent(
                analyticsContext,
                true,
                ExtraParams(
                    payType = if (payGateway.code() == 1) "微信" else "支付宝",
                    cost = selected.getPrice()
                )
            )?.let(AnalyticsReporter::report)
        }
        PayCenterActivity.startPay(
            getContext(),
            payGateway,
            PaymentPlanType.PLAN_VIP,
            payFrom,
            selected,
            shouldProcessResultInPaymentCenter,
            analyticsContext
        )
    }

    companion object {
        private fun defaultToolingAnalyticsContextSource(): FeatureAnalyticsContextSource {
            return FeatureAnalyticsContext.vipCenter().toFixedSource()
        }

        /**
         * Returns null when the context is not a FragmentActivity.
         */
        private fun findToolingFragmentManager(context: Context): FragmentManager? {
            return (context as? FragmentActivity)?.supportFragmentManager
        }

        /**
         * Static access to the private lazy field, for callers that only hold the popup.
         */
        @JvmStatic
        fun dividerSizeOf(popup: VipProductPopup) = popup.dividerSize

        /**
         * A null item stops with a toast. For VIP_RIGHTS_BACK_RETAIN the gateway comes only from
         * the item's pay type, and 0 resolves to WeChat. Otherwise a selected view wins only if
         * the item also supports it. For example, pay type 0 with the Alipay view selected gives
         * ALIPAY, while pay type 1 with the Alipay view selected falls back to WECHAT.
         */
        @JvmStatic
        fun onPayClicked(popup: VipProductPopup, entity: GoodsEntity?, payFrom: PayFrom) {
            val selectedGoods: GoodsEntity? = entity
            if (selectedGoods == null) {
                CommonUtils.showToast("请选择正确的会员套餐")
                return
            }

            // ========== 确定使用的支付网关 ==========
            val currentFilteredGateway: PayGateway = if (payFrom == PayFrom.VIP_RIGHTS_BACK_RETAIN) {
                // 保留方案：按照套餐支付类型使用微信或支付宝
                when (selectedGoods.getAndroidOnlyPayType()) {
                    2 -> PayGateway.ALIPAY
                    1 -> PayGateway.WECHAT
                    0 -> {
                        // 同时支持两种支付方式时，保留方案默认使用微信
                        PayGateway.WECHAT
                    }
                    else -> PayGateway.UNKNOWN
                }
            } else {
                // 非保留方案：根据用户的支付方式选择（微信或支付宝）
                // 套餐同时支持两种支付方式时，按用户的选择来决定
                val wechatSelectedAndSupported = popup.mBinding.tvWechatPay.isSelected && 
                    (selectedGoods.getAndroidOnlyPayType() == 1 || 
                     selectedGoods.getAndroidOnlyPayType() == 0)

                val aliSelectedAndSupported = popup.mBinding.tvAlipay.isSelected && 
                    (selectedGoods.getAndroidOnlyPayType() == 2 || 
                     selectedGoods.getAndroidOnlyPayType() == 0)

                when {
                    wechatSelectedAndSupported -> PayGateway.WECHAT
                    aliSelectedAndSupported -> PayGateway.ALIPAY
                    // 如果用户未选择或选择的支付方式不支持，根据套餐支持的支付类型设置默认值
                    else -> when (selectedGoods.getAndroidOnlyPayType()) {
                        1 -> PayGateway.WECHAT
                        2 -> PayGateway.ALIPAY
                        0 -> PayGateway.WECHAT
                        else -> PayGateway.UNKNOWN
                    }
                }
            }

            // An unsupported pay type resolves to UNKNOWN on either path, so this check stops
            // before any app check or payment.
            if (currentFilteredGateway == PayGateway.UNKNOWN) {
                CommonUtils.showToast("该套餐不支持微信和支付宝支付,请重新选择套餐!")
                return
            }

            // 检查相关应用是否已安装
            if (currentFilteredGateway == PayGateway.WECHAT && !AppUtils.isAppInstalled("com.tencent.mm")) {
                CommonUtils.showToast("请先安装微信")
                return
            }
            if (currentFilteredGateway == PayGateway.ALIPAY && !AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                CommonUtils.showToast("请先安装支付宝")
                return
            }

            // ========== 处理续费和支付 ==========
            val canRenewWithCurrentMethod = currentFilteredGateway == PayGateway.ALIPAY && selectedGoods.isSubscriptionRenewal()

            if (canRenewWithCurrentMethod) {
                if (popup.checkAgreement(selectedGoods, currentFilteredGateway)) {
                    // 使用与上面相同的payGateway进行支付
                    popup.startPayment(selectedGoods, payFrom, currentFilteredGateway)
                }
            } else {
                if (popup.checkAgreement(selectedGoods, currentFilteredGateway)) {
                    popup.startPayment(selectedGoods, payFrom, currentFilteredGateway)
                }
            }
        }

        /**
         * Exposes the private setDefaultSelection so outside listeners can switch the selected
         * gateway view.
         */
        @JvmStatic
        fun selectDefaultGateway(popup: VipProductPopup, gateway: PayGateway) {
            popup.setDefaultSelection(gateway)
        }
    }

}
