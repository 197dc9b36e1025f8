/*
 * Supplies the common module's startup work to the base application through ApplicationLifecycle.
 * Only two callbacks act: onAttachBaseContext stores this instance in a static, and
 * initByFrontDesk returns an ordered list of lambdas. Each lambda configures one library and
 * returns a status string, which the caller logs together with its duration. The initialisers read
 * BaseApplication.application and context, so they must run after attachBaseContext. The class
 * also registers itself with MMKV as handler and change listener; it answers storage errors by
 * discarding data and swallows MMKV's redirected logs.
 */
package com.drasalio.android.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkRequest
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.BaseApplication
import com.drasalio.android.base.app.ApplicationLifecycle
import com.drasalio.android.common.widget.LottieRefreshHeader
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.getkeepsafe.relinker.ReLinker
import com.google.gson.ToNumberPolicy
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import app.util.ForegroundListener
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import network.NetworkStateClient
import com.jakewharton.threetenabp.AndroidThreeTen
import typeadapter.BooleanTypeAdapter
import gson.tokens.IntegerTypeAdapter
import gson.tokens.LongTypeAdapter
import gson.tokens.StringTypeAdapter

/**
 * 公共应用
 * app的根建筑框架 根据业务隔离性来隔离考虑实现方式 ApplicationLifecycle.class
 *
 */
class CommonApplication : ApplicationLifecycle, ForegroundListener, MMKVHandler,
    MMKVContentChangeNotification {

    companion object {

        /**
         * 当前公共应用实例
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mCommonApplication: CommonApplication

        /** The default refresh header that initSmartRefresh sets: a LottieRefreshHeader. */
        @JvmStatic
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
            LottieRefreshHeader(context, null)

        /** The default refresh footer that initSmartRefresh sets: a ClassicsFooter with 20-unit drawables. */
        @JvmStatic
        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter =
            ClassicsFooter(context).setDrawableSize(20f)

        /**
         * 配置初始化Gson网络解析组建
         */
        @JvmStatic
        fun gsonInit(): String {
            // Takes a builder from GsonFactory, serializes nulls, keeps HTML characters unescaped,
            // reads untyped numbers as Long or Double, and pairs String, int, long and boolean with
            // their custom adapters. The result is handed to GsonFactory as the shared singleton,
            // with a GsonParseErrorLogger receiving parse failures.
            val builder = GsonFactory.newGsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            builder.registerTypeAdapter(String::class.java, StringTypeAdapter())
            builder.registerTypeAdapter(Int::class.javaPrimitiveType, IntegerTypeAdapter())
            builder.registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
            builder.registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter())
            builder.registerTypeAdapter(Long::class.javaObjectType, LongTypeAdapter())
            builder.registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
            builder.registerTypeAdapter(Boolean::class.javaObjectType, BooleanTypeAdapter())
            GsonFactory.setSingletonGson(builder.create())
            GsonFactory.setParseExceptionCallback(GsonParseErrorLogger())

            return "GsonFactory -->> init complete"
        }
    }

    /****************************** 初始化各种底层库 *****************************************/

    /**
     * 配置初始化日志打印组件
     */
    private fun initLogUtils(): String {
        // Writes the settings into the shared LogUtils config; only the status text is returned.
        LogUtils.getConfig()
            // 全局标签，空白时置空
            .setGlobalTag("CCK")
            .setConsoleFilter(LogUtils.E)
            .setSaveDays(7)
            // 日志文件前缀，空白时使用默认值
            .setFilePrefix("ckk_logs")
            .setFileFilter(LogUtils.E)
        return "initLogUtils -->> init complete"
    }

    private fun configAndroidAutoSizeUnits(appContext: Application, isEnable: Boolean): String {
        //初始化 android AutoSize
        AutoSize.initCompatMultiProcess(appContext.applicationContext)
        // Sizes are scaled against a 375 by 812 dp design, setExcludeFontScale(true) leaves the
        // system font scale out, and MM is added as a subunit. isEnable only toggles AutoSize
        // logging, and initByFrontDesk passes false.
        AutoSizeConfig.getInstance()
            .setLog(isEnable)
            .setDesignWidthInDp(375)
            .setDesignHeightInDp(812)
            .setExcludeFontScale(true)
            .setOnAdaptListener(AutoSizeAdaptLogger()).unitsManager
            .setSupportSubunits(Subunits.MM)
        return "AndroidAutoSize -->> init complete"
    }

    /**
     * 配置初始化全局日志 XLog
     */
    private fun initXLog(): String {

        // The configuration is built once and passed with an AndroidPrinter to XLog.init;
        // enableStackTrace(2) limits each logged trace to two frames, and every message gets a
        // border and thread info.
        val xLogConfig = LogConfiguration.Builder()
            .logLevel(6)                        // 日志级别
            .tag("CCK")                         // xLog全局标记
            .enableThreadInfo()                 // 开启线程信息
            .enableStackTrace(2)
            .enableBorder()
            .build()

        val isEnable: Boolean = true
        val printer = AndroidPrinter(isEnable)

        XLog.init(
            xLogConfig,
            printer
        )

        return "initXLog -->> init complete"
    }

    /**
     * 配置初始化刷新控件
     */
    private fun initSmartRefresh(): String {
        //设置全局的 Header 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            LottieRefreshHeader(context, null)
        }
        //设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
        // Any SmartRefreshLayout created after this call that sets no header or footer of its own
        // gets a LottieRefreshHeader and a ClassicsFooter with 20-unit drawables.
        return "SmartRefreshLayout -->> init complete"
    }

    /**
     * 配置初始化默认吐司样式
     */
    private fun initToastUtils(): String {
        // The default maker is configured in place; Color.parseColor throws
        // IllegalArgumentException if the colour string is malformed.
        ToastUtils.getDefaultMaker()
            .setMode("light")
            .setGravity(17, 0, 0)
            .setTextColor(-1)
            .setTextSize(15)
            .setBgColor(Color.parseColor("#E6000000"))
        return "initToastUtils -->> init complete"
    }

    /**
     * 异常捕获组建配置
     */
    private fun initCustomActivityOnCrash(): String {
        // Crash capture is switched off; apply() installs this configuration, and the returned
        // text reports the non-debug state.
        CaocConfig.Builder.create()
            .enabled(false)
            .apply()
        return "CustomActivityOnCrash -->> not debug model"
    }

    /**
     * 配置初始化android的java时间组建
     */
    private fun initAndroidThreeTen(): String {
        // 时区规则只初始化一次（AndroidThreeTen.init ignores repeat calls）
        AndroidThreeTen.init(BaseApplication.application)
        return "AndroidThreeTen -->> init complete"
    }

    private fun initToaster(): String {
        // The isInit check stops a second call from initialising Toaster again, while debug mode
        // is still forced off each time.
        if (!Toaster.isInit()) {
            Toaster.init(BaseApplication.application, RoundedToastStyle())
        }
        Toaster.setDebugMode(false)
        return "getActivity.Toaster -->> init complete"
    }

    private fun initDialogX(): String {
        DialogX.init(BaseApplication.application)
        DialogX.DEBUGMODE = false
        DialogX.useHaptic = false
        return "DialogX -->> init complete"
    }

    private fun initUtilsCodeX(): String {
        // Listed first in initByFrontDesk, ahead of the later steps that also call utilcode.
        Utils.init(BaseApplication.application)
        return "UtilsCode -->> init complete"
    }

    private fun initMMKV(): String {
        var msg: String? = null
        BaseApplication.context.also { appContext ->
            if (appContext == null) return@also
            // Stores MMKV files under filesDir/mmkv and loads the native library through ReLinker.
            // Registering this object routes error, log and cross-process change callbacks to the
            // overrides below.
            MMKV.initialize(
                appContext,
                appContext.filesDir.absolutePath + "/mmkv",
                MMKV.LibLoader { libName -> ReLinker.loadLibrary(appContext, libName) }
            )
            MMKV.setLogLevel(MMKVLogLevel.LevelInfo)
            MMKV.registerHandler(this)
            MMKV.registerContentChangeNotify(this)
            msg = "MMKV init complete"
        }
        return "MMKV -->> $msg"
    }

    /**
     * 配置初始化网络NetworkStateClient组建
     */
    private fun initNetworkStateClient(): String {
        // 注册网络状态监听
        val request = NetworkRequest.Builder().build()
        // registerNetworkCallback needs the ACCESS_NETWORK_STATE permission; without it a
        // SecurityException escapes and ends the remaining front-desk steps.
        val connectivityManager = BaseApplication.context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        connectivityManager.registerNetworkCallback(request, NetworkStateClient.networkCallback)
        return "NetworkStateClient -->> init complete"
    }

    /**
     * 初始化公共应用组建
     */
    override fun onAttachBaseContext(context: Context) {
        // The other lifecycle hooks and initByBackstage do nothing in this module.
        mCommonApplication = this
    }

    override fun onCreate(application: Application) {

    }

    override fun configurationChanged(configuration: Configuration?) {

    }

    override fun onLowMemory() {

    }

    override fun onTerminate(application: Application) {

    }

    /**
     * 初始化后台线程操作
     */
    override fun initByBackstage() {

    }

    /**
     * 匹配前台线程操作
     */
    override fun initByFrontDesk(): MutableList<() -> String> {
        // The lambdas are not run here; BaseApplication.onCreate invokes them in this order on the
        // main thread. Utilities and MMKV come before the other libraries, and each step must
        // return normally, because one exception ends the loop.
        val initList = mutableListOf<() -> String>()
        initList.apply {
            add { initUtilsCodeX() }
            add { initMMKV() }
            add { initXLog() }
            add { initLogUtils() }
            add { initToaster() }
            add { initToastUtils() }
            add { initNetworkStateClient() }
            add { configAndroidAutoSizeUnits(BaseApplication.application, false) }
            add { gsonInit() }
            add { initCustomActivityOnCrash() }
            add { initSmartRefresh() }
            add { initAndroidThreeTen() }
            add { initDialogX() }
        }
        if (Utils.getApp().packageName == ProcessUtils.getCurrentProcessName()) {
            // 主进程暂无额外初始化
        }
        return initList
    }

    override fun foregroundBackgroundNotify(isForeground: Boolean) {

    }

    /**
     * 多进程模式读取onContentChangedByOuterProcess
     *
     * @param mmapID - 文件名（和MMKV倒入时候传入的文件名一致）
     */
    override fun onContentChangedByOuterProcess(mmapID: String?) {

    }

    /**
     * 文件长度错误
     *
     * @param mmapID - 文件名
     */
    override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
        // OnErrorDiscard drops the file's contents on a length mismatch instead of trying to
        // recover them; a CRC failure is handled the same way below.
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * CRC 校验失败
     *
     * @param mmapID - 文件名
     */
    override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * MMKV 日志回调
     *
     * @param level    - 级别
     * @param file     - 文件
     * @param line     - 行号
     * @param function - 函数
     * @param message  - 消息
     */
    override fun mmkvLog(
        level: MMKVLogLevel?,
        file: String?,
        line: Int,
        function: String?,
        message: String?
    ) {

    }

    /**
     * 是否重定向 MMKV 日志
     */
    override fun wantLogRedirecting(): Boolean {
        // Returning true sends MMKV's own logging to mmkvLog above, whose empty body drops it.
        return true
    }
}
