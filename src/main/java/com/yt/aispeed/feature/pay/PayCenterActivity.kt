/*
 * Runs one in-app purchase from a transparent screen: it reads the request from the intent, asks
 * the server for a signed order, launches WeChat or Alipay, and reports the outcome. startPay
 * packs the extras and parseIntent unpacks and checks them before calling createOrderPay. That
 * method does the network call on IO and then switches to Main to launch the chosen gateway.
 * Results return three ways: the blocking Alipay call, the EventBus WeChat event, or the onRestart
 * timeout. All three end in handleResultPaymentInfo, which shows a dialog or posts PayCenterEvent
 * and finishes, and payResultState is the flag these paths share.
 */
package com.yt.aispeed.feature.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPBinding
import app.session.AccountManager
import app.util.CommonUtils
import app.util.TypeMarker
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.mvvm.vm.SimpleViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalytics
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.CreateOrderPayResult
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.events.PayCenterEvent
import com.yt.aispeed.events.ThirdPartyPaymentEvent
import com.yt.aispeed.feature.pelravik.IntentExtras
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import listener.OnDialogClickListener
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.ChannelUtils
import com.yt.aispeed.utils.WxApiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.flowOn
import rxhttp.onStart
import errors.ErrorMessageUtils
import kotlinx.coroutines.ensureActive
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * 支付中心
 * 功能: 统一处理应用内所有支付功能的容器与调度
 *
 * 业务流程:
 * 1. 接收外部支付请求 (套餐类型、商品、支付方式)
 * 2. 向服务器创建订单，获取支付签名
 * 3. 调起第三方支付工具 (微信/支付宝)
 * 4. 监听支付结果，处理成功或失败逻辑
 * 5. 回调结果给调用方，并关闭自身
 */
@TypeMarker
class PayCenterActivity : BaseActivity<ActivityPBinding, SimpleViewModel>() {

    companion object {
        // Intent 状态管理
        private const val KEY_GATEWAY = "payGateway"
        /**
         * These keys are written by startPay and read by name in the pre-TIRAMISU branches of
         * parseIntent, so any change to a key must be made on both sides.
         */
        private const val KEY_PAYMENT_PLAN = "paymentPlanType"
        private const val KEY_PAY_FROM = "payFrom"
        private const val KEY_GOODS = "payGoods"
        private const val KEY_SHOULD_PROCESS_RESULT = "shouldProcessResultInPaymentCenter"
        private const val KEY_ANALYTICS_CONTEXT = "analyticsContext"

        /**
         * 跳转进 `PayCenterActivity` 的唯一静态入口
         */
        @JvmStatic
        fun startPay(
            context: Context,
            payGateway: PayGateway,
            paymentPlanType: PaymentPlanType,
            payFrom: PayFrom,
            goods: GoodsEntity,
            shouldProcessResultInPaymentCenter: Boolean = true,
            analyticsContext: FeatureAnalyticsContext
        ) {
            // The enum values are stored as Serializable extras. GoodsEntity and the analytics
            // context are read back with getParcelableExtra, so they must stay Parcelable for that
            // path to find them.
            val intent = Intent(context, PayCenterActivity::class.java).apply {
                putExtra(KEY_GATEWAY, payGateway)
                putExtra(KEY_PAYMENT_PLAN, paymentPlanType)
                putExtra(KEY_PAY_FROM, payFrom)
                putExtra(KEY_GOODS, goods)
                putExtra(KEY_SHOULD_PROCESS_RESULT, shouldProcessResultInPaymentCenter)
                putExtra(KEY_ANALYTICS_CONTEXT, analyticsContext)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    // 接收自外层页面的状态
    private var payGateway: PayGateway = PayGateway.UNKNOWN
    /**
     * Every one of these defaults is replaced by parseIntent on each new intent. A gateway or plan
     * type left at UNKNOWN makes parseIntent stop before any order is created.
     */
    private var paymentPlanType: PaymentPlanType = PaymentPlanType.UNKNOWN
    private var payFrom: PayFrom = PayFrom.UNKNOWN
    private var goods: GoodsEntity? = null
    /**
     * Matches the default that parseIntent passes to getBooleanExtra, so a missing extra and an
     * unparsed state behave alike: the result is handled here with dialogs.
     */
    private var shouldProcessResultInPaymentCenter: Boolean = true
    /**
     * This is a placeholder until parseIntent stores the value from
     * FeatureAnalytics.determinePaymentContext. It feeds the analytics labels, payfor and
     * paid_module.
     */
    private var analyticsContext: FeatureAnalyticsContext = FeatureAnalyticsContext.vipCenter()
    // 防重复 Dialog 弹出
    var confirmDialog: ConfirmCenterDialog? = null

    /**
     * Both dialogs are built only on first use and reused afterwards. This also lets onDestroy
     * dismiss and destroy whatever instance exists.
     */
    var alertDialog: AlertCenterDialog? = null

    /** 页面是否进入过后台 (onPause/onStop) */
    private var paused = false

    /**
     * 支付状态：
     * -1 初始
     * 0 已调起第三方支付，等待结果
     * 1 已收到支付结果
     */
    private var payResultState: Int = -1

    /**
     * Added to the back dispatcher in initView and disabled and removed in onDestroy.
     */
    private val backPressCallback = MultiActivityBackPressedCallback(this, 8)

    //================================================================================
    // 生命周期
    //================================================================================

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    /**
     * Back presses go to backPressCallback for as long as it stays enabled, which is until
     * onDestroy.
     */
    override fun ActivityPBinding.initView() {
        // 拦截返回键
        onBackPressedDispatcher.addCallback(backPressCallback)
    }

    /**
     * Either onPause or onStop is enough to mark the screen as having left the foreground.
     * onRestart only reads this flag after onStop.
     */
    override fun onStop() {
        super.onStop()
        paused = true
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * This covers WeChat only, because its result comes back as an event, while Alipay's result is
     * the return value of payV2. For example, if the user reaches WeChat, presses Home and comes
     * back, payResultState is still 0. After one second the screen finishes with a failure event.
     * This path calls finishAndSendEvent directly, so no dialog is shown, whatever
     * shouldProcessResultInPaymentCenter says.
     */
    override fun onRestart() {
        super.onRestart()
        // 微信支付恢复时对于 payResultState 状态处理
        if (payGateway == PayGateway.WECHAT && paused && payResultState == 0) {
            // 延迟后仍未收到支付结果，视为用户未完成支付直接返回
            lifecycleScope.launch {
                // The pause gives a WeChat result event time to arrive first. That event sets
                // payResultState to 1, and then this check does nothing.
                delay(1000)
                if (payResultState == 0) {
                    dismissLoading()
                    val msg = "用户可能在点击微信的时候,跳转到微信,但这时候没有点击微信提供的按钮,而是点击Home,或者多任务切换返回APP"
                    finishAndSendEvent(msg, "")
                }
            }
        }
    }

    /**
     * Parsing right after the transparent bar setup means the order request starts as soon as the
     * screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            transparentBar()
        }.init()
        parseIntent(intent)
    }

    /**
     * A new request sent to an existing instance runs the whole flow again. parseIntent resets the
     * per-payment state first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntent(intent)
    }

    /**
     * 解析外部包给过来的 Intent 业务参数
     */
    private fun parseIntent(intent: Intent) {
        // Resetting here keeps a stale pause flag or pending state from an earlier request from
        // setting off the onRestart timeout for the new one.
        paused = false
        payResultState = -1
        // On API 33 and above the typed getters in IntentExtras are used; older versions use the
        // deprecated untyped getter. A wrong type becomes null through `as?`, and the elvis then
        // turns it into UNKNOWN.
        payGateway = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getPayGateway(intent)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(KEY_GATEWAY) as? PayGateway
        } ?: PayGateway.UNKNOWN

        paymentPlanType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getPaymentPlanType(intent)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(KEY_PAYMENT_PLAN) as? PaymentPlanType
        } ?: PaymentPlanType.UNKNOWN

        payFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getPayFrom(intent)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra(KEY_PAY_FROM) as? PayFrom
        } ?: PayFrom.UNKNOWN

        // goods has no fallback value. When it is null, the check below ends the flow before any
        // order is created.
        goods = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getPayGoods(intent)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(KEY_GOODS)
        }
        // The context passed in is combined with the plan type and source. That is why
        // paymentPlanType and payFrom must be parsed before this line.
        analyticsContext = FeatureAnalytics.determinePaymentContext(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getAnalyticsContext(intent)
                } else {
                    @Suppress("DEPRECATION") intent.getParcelableExtra(KEY_ANALYTICS_CONTEXT)
                }, paymentPlanType, payFrom
        )

        shouldProcessResultInPaymentCenter = intent.getBooleanExtra(KEY_SHOULD_PROCESS_RESULT, true)

        // 前置安全检测
        if (goods == null) {
            handleResultPaymentInfo("未知支付商品 直接关闭 ", "获取支付商品失败")
            return
        }
        if (payGateway == PayGateway.UNKNOWN) {
            handleResultPaymentInfo("未知支付类型,直接关闭 PayGateway.UNKNOWN", "获取支付方式失败")
            return
        }

        // Only VIP and gold-coin plans create an order; every other plan type goes to the failure
        // handling.
        when (paymentPlanType) {
            PaymentPlanType.PLAN_VIP, PaymentPlanType.PLAN_GOLD_COIN -> {
                createOrderPay()
            }
            else -> {
                val msg = "未知套餐类型,直接关闭 mPaymentPlanType =${paymentPlanType.analyticsName} "
                handleResultPaymentInfo(msg, "未知套餐类型")
            }
        }
    }


    //================================================================================
    // 生命周期与收尾
    //================================================================================

    override fun onDestroy() {
        // Each dialog is dismissed and then destroyed, and the back callback is disabled and
        // detached, so none of them outlives the activity.
        super.onDestroy()
        confirmDialog?.dismiss()
        confirmDialog?.destroy()
        alertDialog?.dismiss()
        alertDialog?.destroy()
        // 取消拦截
        backPressCallback.isEnabled = false
        backPressCallback.remove()
    }

    /**
     * 内部封装收尾方法 (发送事件并关闭页面)
     */
    fun finishAndSendEvent(msg: String, toastMsg: String, isSuccess: Boolean = false) {
        // The event carries the current request state and the outcome. It is posted before
        // finish() so subscribers receive it even though the screen then closes.
        val event = PayCenterEvent(
                isSuccess = isSuccess,
                paymentPlanType = paymentPlanType,
                payGateway = payGateway,
                payGoods = goods,
                msg = msg,
                toastMsg = toastMsg,
                handleResultInPaymentCenter = shouldProcessResultInPaymentCenter
        )
        EventBus.getDefault().post(event)
        LogUtils.log(Log.DEBUG, "PayCenterActivity", "func:finishAndSendEvent, 支付中心->${payFrom.analyticsName},  \n handleResultInPaymentCenter =$shouldProcessResultInPaymentCenter, \n  msg= $msg, \n toastMsg= $toastMsg")
        finish()
    }

    /**
     * The analytics event is reported before any network work. The `!!` on goods relies on
     * parseIntent having already returned for null goods, and goodType must also be non-null or
     * the coroutine throws before the request.
     */
    fun createOrderPay() {
        LogUtils.log(Log.DEBUG, "PayCenterActivity", "会员套餐支付开始, 来自mPayFrom = ${payFrom.analyticsName} , mPaymentPlanType = ${paymentPlanType.analyticsName},  支付类型mPayGateway =${payGateway.analyticsName},")
        AnalyticsReporter.reportEvent(
                "speed_vip_createSingle_view",
                ExtraParams(name = FeatureAnalytics.displayLabel(analyticsContext), price = goods?.price, type = payGateway.analyticsName)
        )
        lifecycleScope.launch(Dispatchers.IO) {
            val goodsId = goods!!.id.toString()
            val orderPayType = payGateway.payType.toString()
            val goodType = goods!!.goodType!!
            val payFor = FeatureAnalytics.payFor(analyticsContext)
            // The endpoint is chosen in three ways. A VIP plan with Alipay and isRenewalAlipay ==
            // 1 posts to pay-sign. A VIP plan with any other gateway and isRenewalWeChat == 1
            // posts to wechat-sign, which adds paid_module. Every other case, including every
            // gold-coin order whatever its renewal flags, uses AiServiceApi.createOrderPay.
            val api = when (paymentPlanType) {
                PaymentPlanType.PLAN_VIP -> {
                    if (payGateway == PayGateway.ALIPAY) {
                        if (goods?.isRenewalAlipay == 1) {
                            val param = RxHttp.postForm("/api/v1/order/pay-sign").apply {
                                add("good_id", goodsId)
                                add("app_pay_type", "1")
                                add("order_pay_type", orderPayType)
                                add("order_mobile_type", "2")
                                add("order_app_version", AppUtils.getAppVersionName())
                                add("order_channel", ChannelUtils.getChannelCode().toString())
                                add("payfor", payFor)
                            }
                            // Every branch of the when must yield the same value type. That is
                            // what lets the single flowOn/onStart/await chain below serve all
                            // three request kinds.
                            param.toAwaitResponse<CreateOrderPayResult>()
                        } else {
                            AiServiceApi.createOrderPay(goodType, goodsId, orderPayType, payFor)
                        }
                    } else {
                        if (goods?.isRenewalWeChat == 1) {
                            val param = RxHttp.postForm("/api/v1/order/wechat-sign").apply {
                                add("order_mobile_type", "2")
                                add("order_app_version", AppUtils.getAppVersionName())
                                add("order_channel", ChannelUtils.getChannelCode().toString())
                                add("order_pay_type", orderPayType)
                                add("good_id", goodsId)
                                add("app_pay_type", "1")
                                add("paid_module", FeatureAnalytics.paidModule(analyticsContext))
                                add("payfor", payFor)
                            }
                            param.toAwaitResponse<CreateOrderPayResult>()
                        } else {
                            AiServiceApi.createOrderPay(goodType, goodsId, orderPayType, payFor)
                        }
                    }
                }
                else -> {
                    AiServiceApi.createOrderPay(goodType, goodsId, orderPayType, payFor)
                }
            }
            var createOrderResult: CreateOrderPayResult? = null
            var error: Throwable? = null
            try {
                // onStart switches to Main to show the loading view, because the flow itself runs
                // on IO.
                createOrderResult = api.flowOn(Dispatchers.IO).onStart {
                    withContext(Dispatchers.Main) {
                        showLoading(null)
                    }
                }.await()
            } catch (e: Throwable) {
                // The failure is kept in `error` rather than rethrown, so the code after the try
                // always runs and chooses between the success and failure branches.
                coroutineContext.ensureActive()
                error = e
            }
            if (error == null) {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    // Only isRenewalWeChat picks the WeChat request kind. A flag of 0 sends a
                    // direct PayReq; a flag of 1 sends a mini-program or business-webview request
                    // built from the same response.
                    val renewalFlag = if (goods!!.isRenewalWeChat == 1) 1 else 0
                    LogUtils.log(Log.DEBUG, "PayCenterActivity", "开始调用微信或者支付宝支付")
                    when (payGateway) {
                        PayGateway.WECHAT -> {
                            LogUtils.log(Log.DEBUG, "PayCenterActivity", "唤起微信支付")
                            // Installation is checked before the response is read. A missing app
                            // therefore ends the flow even when the server returned valid data.
                            val isWeChatAvailable = AppUtils.isAppInstalled("com.tencent.mm")
                            if (!isWeChatAvailable) {
                                CommonUtils.showToast("微信未安装")
                                handleResultPaymentInfo("微信未安装", "")
                                return@withContext
                            }
                            val res = createOrderResult?.resWechat
                            if (res == null) {
                                CommonUtils.showToast("微信支付 无法获取支付信息")
                                handleResultPaymentInfo("微信支付 无法获取支付信息", "")
                                return@withContext
                            }
                            // Marking the payment as pending before sendReq is what lets onRestart
                            // and onThirdPartyPaymentEvent tell that a WeChat payment is in
                            // flight.
                            payResultState = 0
                            // Every PayReq field is copied unchanged from the server's resWechat.
                            // The server's signature covers these values, so none of them is
                            // changed here.
                            val request = if (renewalFlag == 0) {
                                PayReq().apply {
                                    appId = res.appId
                                    partnerId = res.partnerId
                                    prepayId = res.prepayId
                                    nonceStr = res.nonceStr
                                    timeStamp = res.timestamp
                                    packageValue = res.packageX
                                    sign = res.sign
                                }
                            } else {
                                val miniProgramUserName = res.miniProgramUserName
                                val miniProgramPath = res.miniProgramPath
                                val preEntrustWebId = res.preEntrustWebId
                                // The mini program is tried first and needs both a non-blank user
                                // name and a non-blank path. The pre-entrust webview is used only
                                // when its id is non-blank. If neither applies, the request is
                                // null and the flow fails just below.
                                when {
                                    !miniProgramUserName.isNullOrBlank() && !miniProgramPath.isNullOrBlank() -> {
                                        WXLaunchMiniProgram.Req().apply {
                                            userName = miniProgramUserName
                                            path = miniProgramPath
                                            miniprogramType = 0
                                        }
                                    }
                                    !preEntrustWebId.isNullOrBlank() -> {
                                        WXOpenBusinessWebview.Req().apply {
                                            businessType = 12
                                            queryInfo = hashMapOf("pre_entrustweb_id" to preEntrustWebId)
                                        }
                                    }
                                    else -> null
                                }
                            }
                            if (request == null) {
                                CommonUtils.showToast("微信支付 无法获取支付信息")
                                handleResultPaymentInfo("微信订阅支付缺少调起参数", "")
                                return@withContext
                            }
                            // A null API holder, a false return from sendReq, or a thrown
                            // exception each end in the failure handling. A true return leaves the
                            // screen waiting for the WeChat event.
                            try {
                                val wxApi = WxApiHolder.api
                                if (wxApi != null) {
                                    if (!wxApi.sendReq(request)) {
                                        CommonUtils.showToast("唤起微信支付失败")
                                        handleResultPaymentInfo("微信支付 sendReq 返回失败", "")
                                    }
                                } else {
                                    CommonUtils.showToast("唤起微信支付失败")
                                    handleResultPaymentInfo("微信支付 初始化SDK失败", "")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                CommonUtils.showToast("微信支付失败")
                                handleResultPaymentInfo("微信支付，唤起微信支付失败 ", "")
                            }
                        }
                        PayGateway.ALIPAY -> {
                            LogUtils.log(Log.DEBUG, "PayCenterActivity", "唤起支付宝支付")
                            // For Alipay the whole signed order is the single string in res; it is
                            // passed to payV2 unchanged.
                            val res: String? = createOrderResult?.res
                            val isAlipayAvailable = AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
                            if (!isAlipayAvailable) {
                                CommonUtils.showToast("支付宝未安装")
                                handleResultPaymentInfo("支付宝未安装", "")
                                return@withContext
                            }
                            // A null or empty order string stops here, after the installation
                            // check and before the payment state becomes pending.
                            if (res.isNullOrEmpty() == true) {
                                CommonUtils.showToast("支付宝支付 无法获取支付信息")
                                handleResultPaymentInfo("支付宝支付,无法获取支付信息 bean.res == null", "")
                                return@withContext
                            }
                            val authResult = res
                            // This pending flag has no effect on the onRestart timeout, which only
                            // watches WeChat. It is set back to 1 once payV2 returns.
                            payResultState = 0
                            val payTask = PayTask(this@PayCenterActivity)
                            // The new coroutine starts on Main, and alipay moves the blocking
                            // payV2 call to IO. Meanwhile the outer IO coroutine carries on to its
                            // final dismissLoading without waiting for the payment.
                            lifecycleScope.launch {
                                try {
                                    payTask.showLoading()
                                    val payResult: Map<String, String>? = alipay(payTask, authResult)
                                    withContext(Dispatchers.Main) {
                                        payTask.dismissLoading()
                                        var resultStatus: String? = null
                                        var result: String? = null
                                        var memo: String? = null
                                        // Only the three known keys are taken from the result map;
                                        // any other keys are ignored. A null map is treated as
                                        // empty, so all three values stay null.
                                        for (key in payResult?.keys ?: emptyList()) {
                                            when (key) {
                                                "resultStatus" -> resultStatus = payResult?.get(key)
                                                "result" -> result = payResult?.get(key)
                                                "memo" -> memo = payResult?.get(key)
                                            }
                                        }
                                        payResultState = 1
                                        // Only a resultStatus of "9000" counts as success. Any
                                        // other status is a failure whose toast text is `result`,
                                        // or `memo` when `result` is empty.
                                        if (resultStatus == "9000") {
                                            handleResultPaymentInfo("支付宝支付成功", "支付成功", true)
                                        } else {
                                            // 优先使用 result，为空时使用 memo
                                            handleResultPaymentInfo("支付宝支付失败", result!!.ifEmpty { memo!! })

                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    CommonUtils.showToast("支付宝支付失败")
                                    handleResultPaymentInfo("支付宝支付，唤起支付宝失败 ", "")
                                }
                            }
                        }
                        else -> {
                            // parseIntent rejects UNKNOWN earlier, so this branch is reached only
                            // by a gateway that is neither WECHAT nor ALIPAY.
                            handleResultPaymentInfo("未知支付方式!", "获取支付方式失败")
                        }
                    }
                }
            } else {
                // The server error is shown as a toast here, so the failure handling below gets an
                // empty toastMsg.
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(error))
                    handleResultPaymentInfo("生成订单失败", "")
                }

            }
            // This runs on every path. `return@withContext` leaves only the Main block above, not
            // the coroutine, so the loading view is always dismissed once order creation has been
            // dealt with.
            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }
    }

    /**
     * 支付结果统一处理：
     * shouldProcessResultInPaymentCenter 为 true 时在支付中心弹窗处理，否则发送事件并关闭页面
     */
    private fun handleResultPaymentInfo(msg: String, toastMsg: String, isSuccess: Boolean = false) {
        // This is the single sink for every outcome. Callers pass msg for logs and events,
        // toastMsg for user text, and isSuccess to choose between the success and failure dialogs.
        LogUtils.log(Log.DEBUG, "PayCenterActivity", "func:handleResultPaymentInfo, 支付中心->${payFrom.analyticsName},\n shouldProcessResultInPaymentCenter = $shouldProcessResultInPaymentCenter，\n msg= $msg, \n toastMsg= $toastMsg,")
        // 根据创建者（收到返回结果的身份），此流程是否自发结束此流程。
        if (shouldProcessResultInPaymentCenter) {
            if (isSuccess) {
                // The account is fetched again before the success dialog is built, so the VIP
                // message can show the new expiry.
                lifecycleScope.launch {
                    val account: AccountBean? = AiServiceApi.getAccountInfo(tag = "PayCenterActivity")
                    AnalyticsReporter.reportEvent(
                            "speed_vip_paySuccess_view",
                            ExtraParams(name = FeatureAnalytics.displayLabel(analyticsContext), price = goods?.price, type = payGateway.analyticsName)
                    )
                    if (alertDialog == null) {
                        // The dialog and its dismiss handler are built only once, so the handler
                        // keeps the msg and toastMsg of the first success. The title and message
                        // are set again on every call below. The handler gets 1 here; the failure
                        // path passes 0.
                        alertDialog =
                                AlertCenterDialog(
                                        context = this@PayCenterActivity, title = "支付成功", message = "恭喜您,购买成功", buttonText = "确认", buttonBackgroundColor = Color.parseColor("#F5DCB3")
                                ).apply dialog@{
                                    popupInfo = PopupInfo().apply {
                                        isDismissOnTouchOutside = false
                                        isDismissOnBackPressed = false
                                        // 底边 black50
                                        shadowBgColor = this@dialog.context.getColor(R.color.common_black50)
                                        navigationBarColor = this@dialog.context.getColor(R.color.common_black50)
                                    }
                                    dismissCallback = PayDialogActionHandler(this@dialog, this@PayCenterActivity, msg, toastMsg, 1)
                                }
                    }
                    when (paymentPlanType) {
                        PaymentPlanType.PLAN_VIP -> {
                            alertDialog?.setTitle("支付成功")
                            // The freshly fetched account is preferred; the cached AccountManager
                            // account is used only when the fetch returned null. For example, with
                            // an empty goods name and expiry E, the message reads
                            // "恭喜您成功购买会员，有效期至E".
                            val expireAt = if (account != null) account.expireAt else AccountManager.getAccount()?.expireAt
                            val message = buildString {
                                append("恭喜您成功购买")
                                if (!goods?.name.isNullOrEmpty()) append(goods?.name)
                                else append("会员")

                                if (!expireAt.isNullOrBlank()) {
                                    append("，有效期至$expireAt")
                                }
                            }
                            alertDialog?.setMessage(message)
                        }
                        PaymentPlanType.PLAN_GOLD_COIN -> {
                            alertDialog?.setTitle("购买成功")
                            // For example, goldCoin 100 gives "100金币已到达您的账户"; a null goldCoin
                            // falls back to the text without a number.
                            alertDialog?.setMessage(goods?.goldCoin?.let { "${it}金币已到达您的账户" } ?: "金币已到达您的账户")
                            AnalyticsReporter.reportEvent(
                                    "speed_vipGold_paySuccess_click",
                                    ExtraParams(name = FeatureAnalytics.displayLabel(analyticsContext))
                            )
                        }
                        else -> {
                            alertDialog?.setTitle("支付成功")
                            alertDialog?.setMessage("恭喜您,购买成功")
                        }
                    }

                    // Showing the dialog comes last, so it always opens with the title and message
                    // chosen for the current plan.
                    alertDialog?.show()
                }
            } else {
                // The failure path reports its event at once, with no network call, and then shows
                // the cached confirm dialog.
                AnalyticsReporter.reportEvent(
                        "speed_vip_payError_view",
                        ExtraParams(name = FeatureAnalytics.displayLabel(analyticsContext), price = goods?.price, type = payGateway.analyticsName)
                )
                if (confirmDialog == null) {
                    // The three listeners are attached only when the dialog is first built. As a
                    // result, later failures show the same dialog with the msg and toastMsg
                    // captured from the first failure.
                    confirmDialog =
                            ConfirmCenterDialog(
                                    context = this,
                                    titleText = "未完成会员购买",
                                    messageText = "支付遇到了问题吗？联系客服或者再试一次吧",
                                    confirmText = "再试一次",
                                    cancelText = "联系客服",
                            ).apply dialog@{
                                popupInfo = PopupInfo().apply {
                                    isDismissOnTouchOutside = false
                                    isDismissOnBackPressed = false
                                    shadowBgColor = this@dialog.context.getColor(R.color.common_black50)
                                    navigationBarColor = this@dialog.context.getColor(R.color.common_black50)
                                }
                                confirmListener = PayDialogActionHandler(this@dialog, this@PayCenterActivity, msg, toastMsg, 0)
                                cancelListener = OnDialogClickListener { this@dialog.dismissWith { createOrderPay() } }
                                extraListener = OnDialogClickListener { finishAndSendEvent("点击失败弹窗-> 关闭按钮-> $msg", toastMsg, false) }
                            }
                }
                confirmDialog?.show()
                
                // 金币支付
                if (paymentPlanType == PaymentPlanType.PLAN_GOLD_COIN) {
                    // The gold-coin failure event is reported in addition to the general payError
                    // event above.
                    AnalyticsReporter.reportEvent(
                            "speed_vipGold_payError_click",
                            ExtraParams(name = FeatureAnalytics.displayLabel(analyticsContext))
                    )
                }
            }
        } else {
            // When the caller handles the result itself, no dialog is shown here: the event is
            // posted and the screen closes at once.
            finishAndSendEvent(msg, toastMsg, isSuccess)
        }
    }

    /**
     * 需要在 IO 线程中调起的阻塞式 API
     */
    private suspend fun alipay(payTask: PayTask, payData: String): Map<String, String> {
        // payV2 blocks until the Alipay flow returns, so it must not run on the main thread.
        return withContext(Dispatchers.IO) {
            payTask.payV2(payData, true)
        }
    }


    /**
     * Delivered on the main thread, which makes it safe to show dialogs from here. payResultState
     * is set to 1 first, so the delayed onRestart check will not also finish the screen. User
     * cancel maps to "取消支付", send failure maps to "支付失败", ERR_OK maps to success, and any other
     * code shows a toast and logs errCode and errStr.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPartyPaymentEvent(event: ThirdPartyPaymentEvent) {
        when (event) {
            is ThirdPartyPaymentEvent.Wechat -> {
                payResultState = 1
                when (event.wechatBaseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        handleResultPaymentInfo("微信取消支付", "取消支付")
                    }
                    BaseResp.ErrCode.ERR_SENT_FAILED -> {
                        handleResultPaymentInfo("微信支付失败", "支付失败")
                    }
                    BaseResp.ErrCode.ERR_OK -> {

                        handleResultPaymentInfo("微信支付成功", "支付成功", true)
                    }
                    else -> {
                        CommonUtils.showToast("支付失败")

                        handleResultPaymentInfo(
                            "微信支付失败 errCode=${event.wechatBaseResp.errCode}" + ",errStr =${event.wechatBaseResp.errStr}", ""
                        )
                    }
                }
            }
        }
    }
}
