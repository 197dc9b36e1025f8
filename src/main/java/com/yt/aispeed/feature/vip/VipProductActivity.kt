/*
 * Shows the membership purchase page: a row of banner tiles kept in step with a ViewPager2 of
 * banner fragments, a horizontal list of plans, a benefits list and a pay button. Picking a plan
 * runs updatePayMethods, which decides which payment gateway is shown and selected; the pay
 * button's handler then goes through startPayment, the agreement check in confirmAgreement, and
 * jumpToPayCenter. Leaving the page goes through showRetentionIfNeeded, which either closes the
 * page or shows a reusable retention dialog whose actions come back through onRetentionAction. The
 * banner, plan and agreement views share selection state through the isSelected flags on the
 * adapters' items and on the gateway and checkbox views.
 */
package com.yt.aispeed.feature.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import vip.BannerGoodsAdapter
import vip.VipBenefitsAdapter
import agreement.AgreementTextHelper
import app.databinding.VipProductBinding
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils
import app.util.TypeMarker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.PayRetentionConfig
import com.yt.aispeed.events.PayCenterEvent
import com.yt.aispeed.feature.pelravik.PelraVikObjectFactory
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import androidx.fragment.app.Fragment
import com.yt.aispeed.data.entity.banner.BannerVipEntity
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.pay.PaymentPlanType
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.pop.VipAgreementConfirmPopup
import com.yt.aispeed.pop.VipRetentionDialog
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDate

@TypeMarker
class VipProductActivity : BaseActivity<VipProductBinding, VipViewModel>(), Consumer<Intent> {

    private val viewModel: VipViewModel by viewModels()
    /**
     * Main-looper handler that owns the timed banner runnable; onDestroy removes its callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the popup is only built when first needed; onDestroy still touches it, which builds
     * it if it was never shown.
     */
    // Built by the dispatcher: outside taps kept, back closes, and confirm pays through
    // VipAgreementConfirmListener.
    private val agreementPopup by lazy {
        VipAgreementConfirmPopup<Any>(this).apply {
            popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                navigationBarColor = context.getColor(R.color.colorPrimary)
            }
            onConfirmClickListener = VipAgreementConfirmListener(this@VipProductActivity)
        }
    }


    /**
     * Assigned in initView; selectBanner checks isInitialized because pager callbacks could
     * otherwise arrive before it exists.
     */
    private lateinit var mVipBannerTypeAdapter: BannerGoodsAdapter
    /**
     * Assigned inside the apply block in initView; initRequestData reads it and throws if initView
     * has not run yet.
     */
    lateinit var mGoodsAdapter: BannerGoodsAdapter

    fun isGoodsAdapterInitialized() = ::mGoodsAdapter.isInitialized
    var vipRightsAdapter: VipBenefitsAdapter? = null
    /**
     * Built on the first retention display and reused afterwards, with only its config replaced.
     */
    private var retentionDialog: VipRetentionDialog? = null
    private var pendingFinish = false

    override fun VipProductBinding.initView() {
        //  上报-打开会员主页面
        AnalyticsReporter.reportEvent("speed_vip_main_view")
        // banner 播放视频地址
        vipBannerTypeRecyclerView.layoutManager = GridLayoutManager(
            vipBannerTypeRecyclerView.context,
            AccountManager.getSystemConfig()?.vipBanner?.size ?: 4
        )
        (vipBannerTypeRecyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // The first banner starts selected to match pager page 0; only indices 0 to 2 get a
        // bundled video, and any banner beyond the third keeps whatever uri and res it already
        // had.
        AccountManager.getSystemConfig()?.vipBanner?.forEachIndexed { index, bannerVipInfo ->
            bannerVipInfo.isSelected = index == 0
            when (index) {
                0 -> {
                    bannerVipInfo.uri =
                        Uri.parse("android.resource://" + packageName + "/" + R.raw.vip_video_1)
                    bannerVipInfo.res = R.raw.vip_video_1
                }

                1 -> {
                    bannerVipInfo.uri =
                        Uri.parse("android.resource://" + packageName + "/" + R.raw.vip_video_2)
                    bannerVipInfo.res = R.raw.vip_video_2
                }

                2 -> {
                    bannerVipInfo.uri =
                        Uri.parse("android.resource://" + packageName + "/" + R.raw.vip_video_3)
                    bannerVipInfo.res = R.raw.vip_video_3
                }
            }
        }
        val bannerGoodsAdapter = BannerGoodsAdapter(0).apply {
            setOnItemClickListener(VipGoodsClickListener(this@VipProductActivity, 1))
            submitList(AccountManager.getSystemConfig()?.vipBanner, null)
        }
        this@VipProductActivity.mVipBannerTypeAdapter = bannerGoodsAdapter
        vipBannerTypeRecyclerView.adapter = bannerGoodsAdapter
        vipProductContainer.layoutParams?.height = SizeUtils.dp2px(280f)
        goodsRecyclerView.layoutManager =
            LinearLayoutManager(goodsRecyclerView.context, RecyclerView.HORIZONTAL, false)
        (goodsRecyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // A gap after every plan card but the last (goods list spacing).
        goodsRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION || position == mGoodsAdapter.items.size - 1) return
                outRect.set(0, 0, SizeUtils.dp2px(8f), 0)
            }
        })
        // Preselects the first plan with isHot == 1, else the last plan; for three plans with none
        // hot, the third is selected. updatePayMethods then sets the gateway views for that plan
        // before the adapter is attached.
        val goodsAdapter = BannerGoodsAdapter(1).apply {
            setOnItemClickListener(VipGoodsClickListener(this@VipProductActivity, 2))
            // 选中高亮 isSelected = true
            val data = AccountManager.vipLiveData.value
            val selectedGoods =
                data?.find { goods -> goods.isHot == 1 } ?: data?.lastOrNull()
            selectedGoods?.isSelected = true
            submitList(data, null)
            updatePayMethods(selectedGoods)
            mGoodsAdapter = this
        }
        goodsRecyclerView.adapter = goodsAdapter

        rightsRecyclerView.layoutManager =
            LinearLayoutManager(
                goodsRecyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
        vipRightsAdapter = VipBenefitsAdapter()
        rightsRecyclerView.setAdapter(vipRightsAdapter)
        // LinkMovementMethod lets clickable spans in the agreement text receive taps, and the
        // transparent highlight hides the tap tint.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.highlightColor = Color.TRANSPARENT
        // Paired with setEnabled(false) and remove() in onDestroy.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        addOnNewIntentListener(this@VipProductActivity)

        // One fragment per banner, in the same order as the banner tile adapter, so a position
        // means the same banner in both; selectBanner relies on this.
        AccountManager.getSystemConfig()?.vipBanner?.forEach {
            fragmentItems.add(VipBannerFragment(it))
        }
        mBinding.vpContainer.adapter = VipPagerAdapter(
            supportFragmentManager,
            lifecycle,
            ArrayList<Fragment?>(fragmentItems),
            0
        )
        mBinding.vpContainer.isUserInputEnabled = true
        mBinding.vpContainer.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding.vpContainer.offscreenPageLimit = 1   // 预加载两侧各1页
        mBinding.vpContainer.currentItem = 0

        // The runnable first fires autoScrollDelayMs after setup; it is re-armed below every time
        // the pager settles.
        autoScrollRunnable = Runnable { autoScroll() }
        mainHandler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
        mBinding.vpContainer.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // On every settle, whether from a swipe or a programmatic move, the pending run is
                // cancelled and reposted, so it fires 3000 ms after the last settle, and the tile
                // row is synced with fromScroll = true so the pager is not moved again.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val currentPosition = mBinding.vpContainer.currentItem
                    mainHandler.removeCallbacks(autoScrollRunnable)
                    mainHandler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
                    selectBanner(currentPosition, true)
                }
            }
        })

        titleBar.setLeftImageViewOnClickListener(VipProductClickListener(this@VipProductActivity, 1))
        // A tap on the shown (selected) gateway switches to the other one when that one is enabled.
        ViewUtils.setOnDebouncedClickListener(tvWechatPay, PayMethodClickListener(this, this@VipProductActivity, 0))
        ViewUtils.setOnDebouncedClickListener(tvAlipay, PayMethodClickListener(this, this@VipProductActivity, 1))
        ViewUtils.setOnGuardedClickListener(btnTransactionsNowPay, VipProductEventHandler(this@VipProductActivity, 0))
        // Toggles the agreement checkbox whose selected state confirmAgreement and selectAgreement
        // read.
        ViewUtils.setOnDebouncedClickListener(ivSelection) { _ -> ivSelection.isSelected = !ivSelection.isSelected }
        ViewUtils.setOnDebouncedClickListener(cancelPayRecord) { v ->
            WebViewActivity.startWebView(v.context, "金币规则", "http://www.docs.example/agreement/and/goldusage")
        }

        // 重置按钮状态
        mBinding.btnTransactionsNowPay.setBackgroundResource(R.drawable.btn_bg)
        mBinding.btnTransactionsNowPay.setTextColor(getColor(R.color.colorPrimary))

        // Perpetual members see a dimmed button; startPayment also returns early for them, so the
        // dimming is only visual.
        if (AccountManager.getAccount()?.isPerpetualVip() == true){
            mBinding.btnTransactionsNowPay.alpha = 0.6f
            mBinding.btnTransactionsNowPay.text = "你已是永久会员"
        }else{
            mBinding.btnTransactionsNowPay.alpha = 1f
            mBinding.btnTransactionsNowPay.text = "开通会员"
        }
    }

    /**
     * Each LiveData is routed to VipProductEventHandler with its own code (1, 2, 3), observed with
     * this activity as owner so delivery follows its lifecycle.
     */
    override fun initObserve() {
        viewModel.run {
            state.observe(
                this@VipProductActivity,
                ObserverFunctionAdapter(22, VipProductEventHandler(this@VipProductActivity, 1))
            )
            goodsLiveData.observe(
                this@VipProductActivity,
                ObserverFunctionAdapter(22, VipProductEventHandler(this@VipProductActivity, 2))
            )
            payStateLiveData.observe(
                this@VipProductActivity,
                ObserverFunctionAdapter(22, VipProductEventHandler(this@VipProductActivity, 3))
            )
        }
    }

    /**
     * Passes true when the plan list is still empty, i.e. when AccountManager.vipLiveData had no
     * plans during initView.
     */
    override fun initRequestData() {
        viewModel.sendRequest(mGoodsAdapter.items.isEmpty())

    }

    /**
     * androidOnlyPayType codes used here: 0 allows both gateways, 1 only WECHAT, 2 only ALIPAY;
     * any other value, or a null plan (the let then sees null), falls into the final branch with
     * both views disabled and a tip shown.
     */
    fun updatePayMethods(selectedGoods: GoodsEntity?) {
        val supportWeChat = selectedGoods?.androidOnlyPayType.let {
            it == 0 || it == 1
        }
        val supportAlipay = selectedGoods?.androidOnlyPayType.let {
            it == 0 || it == 2
        }
        mBinding.tvPayTip.text = ""
        mBinding.tvPayTip.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the tip's space so the layout does not jump between
        // plans.
        mBinding.tvRenewalTips.visibility = if (selectedGoods?.renewalTips.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        mBinding.tvRenewalTips.text = selectedGoods?.renewalTips.orEmpty()
        when {
            supportWeChat && supportAlipay -> {
                mBinding.tvWechatPay.isEnabled = true
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_wechat_24_normal,0,R.drawable.ic_pay_switch_white20,0)
                mBinding.tvAlipay.isEnabled = true
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_ali_24_normal,0,R.drawable.ic_pay_switch_white20,0)
                // A null or zero defaultPayType becomes 1 before PayGateway.fromInt, so a plan
                // allowing both gateways always gets a non-zero default.
                updatePayGatewaySelection(PayGateway.fromInt((selectedGoods?.defaultPayType ?: 1).takeIf { it != 0 } ?: 1))
            }
            supportWeChat -> {
                mBinding.tvWechatPay.isEnabled = true
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_wechat_24_normal,0,0,0)
                mBinding.tvAlipay.isEnabled = false
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_ali_24_normal,0,0,0)
                updatePayGatewaySelection(PayGateway.WECHAT)
            }
            supportAlipay -> {
                mBinding.tvWechatPay.isEnabled = false
                mBinding.tvWechatPay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_wechat_24_normal,0,0,0)
                mBinding.tvAlipay.isEnabled = true
                mBinding.tvAlipay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pay_ali_24_normal,0,0,0)
                updatePayGatewaySelection(PayGateway.ALIPAY)
            }
            else -> {
                mBinding.tvWechatPay.isEnabled = false
                mBinding.tvAlipay.isEnabled = false
                updatePayGatewaySelection(PayGateway.UNKNOWN)
                mBinding.tvPayTip.text = "该套餐暂不支持支付"
                mBinding.tvPayTip.isVisible = true
            }
        }
        // Evaluated after updatePayGatewaySelection, so the flag reflects the gateway just chosen:
        // true only when ALIPAY is both visible and selected.
        AgreementTextHelper.setupAgreementText(selectedGoods, mBinding.tvAgreement, mBinding.ivSelection, mBinding.tvAlipay.isVisible && mBinding.tvAlipay.isSelected)
    }

    /**
     * Ticks the agreement checkbox without asking; used on the retention path so confirmation is
     * not required there.
     */
    fun selectAgreement() {
        if (mBinding.ivSelection.isVisible && !mBinding.ivSelection.isSelected) {
            mBinding.ivSelection.isSelected = true
        }
    }

    /**
     * Returns true when the checkbox is hidden or already ticked; otherwise shakes the details
     * area, opens the agreement popup for this plan and returns false, so the caller must not
     * proceed.
     */
    fun confirmAgreement(selectedGoods: GoodsEntity, payMode: PayGateway): Boolean {
        var result = true
        if (mBinding.ivSelection.isVisible && !mBinding.ivSelection.isSelected) {
            ViewUtils.shakeHorizontally(mBinding.details)
            agreementPopup.data = selectedGoods
            agreementPopup.isSubscription = selectedGoods.isSubscriptionRenewal
            agreementPopup.show()
            AnalyticsReporter.reportEvent("speed_vip_agreeSure_view")
            result = false
        }
        return result
    }

    /**
     * Order of checks: perpetual member, missing plan, gateway resolution, analytics, unsupported
     * gateway, package checks, then the agreement step. finishPage only controls whether the
     * perpetual-member toast appears.
     */
    fun startPayment(selectedGoods: GoodsEntity?, payFrom: PayFrom, finishPage: Boolean) {
        if (AccountManager.getAccount()?.isPerpetualVip() == true){
            if (finishPage) {
                CommonUtils.showToast("你已经是永久会员")
            }
            return
        }
        if (selectedGoods == null) {
            CommonUtils.showToast("请选择正确的会员套餐")
            return
        }
        // From the retention dialog the gateway comes only from the plan's pay type, since the
        // page's gateway views may describe a different plan; type 0 defaults to WECHAT.
        val payMode: PayGateway = if (payFrom == PayFrom.VIP_RIGHTS_BACK_RETAIN) {
            when (selectedGoods.androidOnlyPayType) {
                1 -> PayGateway.WECHAT
                2 -> PayGateway.ALIPAY
                0 -> PayGateway.WECHAT
                else -> PayGateway.UNKNOWN
            }
        } else {
            // A gateway view counts only if it is selected and the plan allows it. For a type-2
            // plan with WECHAT shown, wechatEnabled is false and alipayEnabled is false because
            // the hidden view was deselected, so the fallback maps type 2 to ALIPAY.
            val wechatEnabled = mBinding.tvWechatPay.isSelected && selectedGoods.androidOnlyPayType.let { it == 0 || it == 1 }
            val alipayEnabled = mBinding.tvAlipay.isSelected && selectedGoods.androidOnlyPayType.let { it == 0 || it == 2 }
            when {
                wechatEnabled -> PayGateway.WECHAT
                alipayEnabled -> PayGateway.ALIPAY
                else -> when (selectedGoods.androidOnlyPayType) {
                    1 -> PayGateway.WECHAT
                    2 -> PayGateway.ALIPAY
                    0 -> PayGateway.WECHAT
                    else -> PayGateway.UNKNOWN
                }
            }
        }
        // Reported before the unsupported and package checks, so a click that is then rejected is
        // still counted, with UNKNOWN's reportValue when no gateway fits.
        AnalyticsReporter.reportEvent("speed_vip_main_click", ExtraParams(recharge = selectedGoods.price, payPage = payMode.reportValue))
        if (payMode == PayGateway.UNKNOWN) {
            CommonUtils.showToast("该套餐不支持微信和支付宝支付,请重新选择套餐!")
            return
        }
        // Each gateway is rejected with a toast when AppUtils.isAppInstalled returns false for that gateway's
        // package name.
        if (payMode == PayGateway.WECHAT && !AppUtils.isAppInstalled("com.tencent.mm")) {
            CommonUtils.showToast("请先安装微信")
            return
        }
        if (payMode == PayGateway.ALIPAY && !AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            CommonUtils.showToast("请先安装支付宝")
            return
        }
        // The retention path ticks the agreement itself and goes straight to the pay center,
        // skipping confirmAgreement.
        if (PayFrom.VIP_RIGHTS_BACK_RETAIN == payFrom) {
            selectAgreement(); jumpToPayCenter(selectedGoods, payFrom, payMode)
            return
        }
        if (payMode == PayGateway.ALIPAY && selectedGoods.isSubscriptionRenewal) {
            if (confirmAgreement(selectedGoods, payMode)) jumpToPayCenter(selectedGoods, payFrom, payMode)
        } else {
            if (confirmAgreement(selectedGoods, payMode)) jumpToPayCenter(selectedGoods, payFrom, payMode)
        }
    }

    // 按配置决定是否展示挽留弹窗，否则直接关闭页面
    fun showRetentionIfNeeded() {
        // Stays true unless the dialog is shown, in which case the page is left open.
        var finishAfterHandled = true

        // Only the first entry with location 1, isEnabled 1, a goodInfo and deviceType 2 is
        // considered; with no match the page simply closes.
        val retentionConfig = AccountManager.getSystemConfig()?.payRetentionConfigArr?.firstOrNull {
            it.location == 1 && it.isEnabled == 1 && it.goodInfo != null && it.deviceType == 2
        }

        if (retentionConfig != null && retentionConfig.goodInfo != null) {
            var showRetention = true

            // displayFrequency 1 limits the dialog to once per calendar day by comparing LocalDate
            // ISO strings; the stored day is written only when the dialog is actually shown, and
            // an absent key reads as empty and never matches.
            if (retentionConfig.displayFrequency == 1) {
                val lastShownDate = MMKV.defaultMMKV().decodeString(
                    "key_last_show_vip_retention_day",
                    ""
                ) ?: ""
                val today = LocalDate.now().toString()
                if (lastShownDate == today) {
                    showRetention = false
                }
            }

            if (showRetention) {
                // showObject filters the audience: 1 hides it from VIPs, 2 from non-VIPs, 3 shows
                // it only when isMemberExpired == 1, 4 only to perpetual members; any other value
                // applies no audience filter.
                if (retentionConfig.showObject == 1 && AccountManager.isVip()) {
                    showRetention = false
                }
            }

            if (showRetention && retentionConfig.showObject == 2 && !AccountManager.isVip()) {
                showRetention = false
            }

            if (showRetention && retentionConfig.showObject == 3) {
                showRetention = AccountManager.getAccount()?.isMemberExpired == 1
            }

            if (showRetention && retentionConfig.showObject == 4) {
                showRetention = AccountManager.getAccount()?.isPerpetualVip() == true
            }

            if (showRetention) {
                MMKV.defaultMMKV().encode("key_last_show_vip_retention_day", LocalDate.now().toString())
                AnalyticsReporter.reportEvent("speed_vip_payRedeemr_view")
                // Created once with outside taps ignored but back allowed to dismiss; its confirm
                // and close actions route back through listeners that hold this activity.
                if (retentionDialog == null) {
                    retentionDialog = VipRetentionDialog(this).apply {
                        payRetentionConfig = retentionConfig
                        popupInfo = PopupInfo().apply {
                            isDismissOnTouchOutside = false
                            isDismissOnBackPressed = true
                            navigationBarColor = context.getColor(R.color.colorPrimary)
                        }
                        vipViewModel = VipGoodsClickListener(this@VipProductActivity, 0)
                        retentionViewModel = VipProductClickListener(this@VipProductActivity, 0)
                    }
                } else {
                    retentionDialog?.payRetentionConfig = retentionConfig
                }
                retentionDialog?.show()
                finishAfterHandled = false
            }
        }

        if (finishAfterHandled) {
            super.finish()
        }
    }

    /**
     * Moves the tile selection to position and, unless the call came from a pager settle, moves
     * the pager too. Returns early when the adapter is not ready, the position has no item, or it
     * is already selected, which also stops repeated settles from re-notifying.
     */
    fun selectBanner(position: Int, fromScroll: Boolean) {
        if (!::mVipBannerTypeAdapter.isInitialized) {
            return
        }
        val selectedItem = mVipBannerTypeAdapter.getItem(position) as BannerVipEntity?
        if (selectedItem == null || selectedItem.isSelected) {
            return
        }
        mVipBannerTypeAdapter.items.forEachIndexed { index, item ->
            (item as BannerVipEntity).isSelected = index == position
            mVipBannerTypeAdapter.notifyItemChanged(index)
        }
        if (!fromScroll) {
            // Position 0 jumps without animation; other positions scroll smoothly. Skipped for
            // fromScroll so a pager-driven change does not move the pager again.
            mBinding.vpContainer.setCurrentItem(position, position != 0)
        }
        mBinding.vipBannerTypeRecyclerView.scrollToPosition(position)
    }

    /**
     * A null config closes the page; skipMode 1 with a plan starts payment from the retention
     * source and keeps the dialog and page open; skipMode 2 opens h5Url in a web view and closes;
     * any other mode just closes. The click is reported in every case.
     */
    fun onRetentionAction(itemView: View, dialog: VipRetentionDialog, data: PayRetentionConfig?) {
        if (data == null) {
            dialog.dismiss()
            super.finish()
        } else if (!(data.skipMode == 1 && data.goodInfo != null)) {
            if (data.skipMode == 2) {
                WebViewActivity.startWebView(this, "", data.h5Url)
                dialog.dismiss()
                super.finish()
            } else {
                dialog.dismiss()
                super.finish()
            }
        } else {
            startPayment(
                selectedGoods = data.goodInfo,
                payFrom = PayFrom.VIP_RIGHTS_BACK_RETAIN,
                finishPage = true
            )
        }
        AnalyticsReporter.reportEvent("speed_vip_payRedeemr_click")
    }

    /**
     * Closes the page without going through showRetentionIfNeeded.
     */
    fun finishDirectly() {
        super.finish()
    }

    companion object Launcher {
        @JvmStatic
        fun startVipProduct(context: Context) {
            // Builds an explicit intent with no extras and passes it to ActivityUtils.startActivity; the page gets all
            // its data from AccountManager.
            ActivityUtils.startActivity(Intent(context, VipProductActivity::class.java))
        }
    }

    private val lazyTopBanner by lazy(PelraVikObjectFactory(22))

    private val lazyFloatingCard by lazy(PelraVikObjectFactory(23))

    private val fragmentItems: ArrayList<VipBannerFragment> = arrayListOf()

    private val backPressedCallback = MultiActivityBackPressedCallback(this, 10)

    /**
     * Delay in milliseconds between a pager settle and the next run of autoScrollRunnable.
     */
    val autoScrollDelayMs: Long = 3000  // 3秒
    /**
     * Assigned in initView; onDestroy reads it, so it needs initView to have run.
     */
    lateinit var autoScrollRunnable: Runnable

    /**
     * Moves the pager one page on, wrapping to the first, and posts the current runnable again;
     * with no banner pages there is nothing to scroll.
     */
    fun autoScroll() {
        val count = mBinding.vpContainer.adapter?.itemCount ?: 0
        if (count == 0) return
        val target = (mBinding.vpContainer.currentItem + 1) % count
        mBinding.vpContainer.setCurrentItem(target, target != 0)
        mainHandler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
    }

    /**
     * Releases what initView and showRetentionIfNeeded registered: the back callback, both popups,
     * the new-intent listener and the pending banner runnable.
     */
    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        retentionDialog?.let {
            it.dismiss()
            it.destroy()
        }
        agreementPopup.dismiss()
        agreementPopup.destroy()
        removeOnNewIntentListener(this)
        mainHandler.removeCallbacks(autoScrollRunnable)
    }

    // 支付结果 支付成功页面 再关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PayCenterEvent) {
        // Only membership payments are handled; the two log lines only note whether the pay center
        // already showed the outcome.
        if (event.paymentPlanType == PaymentPlanType.PLAN_VIP) {
            if (event.handleResultInPaymentCenter) {
                XLog.d("VipProductActivity, 已经在支付中心页面进行了失败成功提醒!")
            } else {
                XLog.w("VipProductActivity,没有在支付中心处理结果,请根据需求进行相关处理!")
            }
            if (event.isSuccess) {
                // After a successful payment the page closes only while the retention dialog is
                // showing, i.e. for purchases started from that dialog; a success from the main
                // pay button leaves the page open.
                if (retentionDialog != null && retentionDialog?.isShow() == true) {
                    retentionDialog?.dismiss()
                    super.finish()
                }
            }
        }
    }

    /**
     * Exactly one gateway view, or none for UNKNOWN, ends up both visible and selected; the other
     * is hidden and deselected, so startPayment's isSelected checks can only see the visible
     * gateway.
     */
    fun updatePayGatewaySelection(paymentGateway: PayGateway) {
        when (paymentGateway) {
            PayGateway.ALIPAY -> {
                mBinding.tvAlipay.isSelected = true
                mBinding.tvAlipay.isVisible = true
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.isVisible = false
            }
            PayGateway.WECHAT -> {
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.isVisible = false
                mBinding.tvWechatPay.isSelected = true
                mBinding.tvWechatPay.isVisible = true
            }
            else -> { // 不支持支付
                mBinding.tvAlipay.isSelected = false
                mBinding.tvAlipay.isVisible = false
                mBinding.tvWechatPay.isSelected = false
                mBinding.tvWechatPay.isVisible = false
            }
        }
    }

    fun jumpToPayCenter(
        selectedGoods: GoodsEntity,
        payFrom: PayFrom,
        payGateway: PayGateway
    ) {
        // Always sends PLAN_VIP, the plan type onPaySuccess filters on, and tags analytics with
        // the membership-center context.
        PayCenterActivity.startPay(
            this,
            payGateway,
            PaymentPlanType.PLAN_VIP,
            payFrom,
            selectedGoods,
            analyticsContext = FeatureAnalyticsContext.vipCenter()
        )
    }


    override fun setStatusBar() {
        // Transparent status bar with light icons, the navigation bar in colorPrimary to match the
        // retention dialog's navigation color, and the title bar offset below the status bar.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.colorPrimary)
            .titleBarMarginTop(mBinding.titleBar)
            .init()
    }

    override fun accept(value: Intent) {
    }
}
