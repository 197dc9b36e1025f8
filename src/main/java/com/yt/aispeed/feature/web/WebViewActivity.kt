/*
 * Shows a web page in a WebView, opened through the companion's start methods, which pack the
 * title, URL, page type and background color into Intent extras. The page style is resolved from
 * those extras twice: first in beforeCreate for edge-to-edge bar styling, then in initView, where
 * it is stored in pageStyle before initWebView runs, so the JavaScript bridge can be added. Window
 * insets either pad the native title bar and WebView, or, when there is no title bar, are stored
 * in the helpPage fields and pushed into the page by injectHelpPageScript. The lifecycle overrides
 * pause, resume and tear down the WebView.
 */
package com.yt.aispeed.feature.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.data.entity.SystemConfig
import com.yt.aispeed.router.FeatureType

import kotlin.jvm.JvmStatic

import app.session.AccountManager

import app.ui2.setDebouncedClickListener
import app.databinding.WebViewActivityBinding

class WebViewActivity : BaseActivity<WebViewActivityBinding, HiltEntryViewModel>() {

    override val mViewModel: HiltEntryViewModel by viewModels()

    private var url: String? = null
    private var pageStyle: WebViewPageStyle? = null
    /**
     * These hold the last system-bar insets in raw pixels. Only title-less pages use them, through
     * the injected script; applyWindowInsets zeroes them whenever a title bar is shown.
     */
    private var helpPageStatusBarTop = 0
    private var helpPageNavigationBarBottom = 0
    private var helpPageSystemBarLeft = 0
    private var helpPageSystemBarRight = 0
    private var titles: String? = null

    /**
     * 初始化视图，设置 WebView 配置、点击事件以及页面数据
     */
    override fun WebViewActivityBinding.initView() {
        // A missing URL extra falls back to about:blank. getPageStyleFromIntent reads the raw
        // extra again, so help-page matching never sees this fallback.
        url = intent.getStringExtra(EXTRA_URL) ?: "about:blank"
        titles = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // This must be assigned before initWebView, which adds the native bridge only when
        // pageStyle enables it. With the two lines swapped, help pages would load without the
        // Android object.
        pageStyle = getPageStyleFromIntent()
        // 初始化 WebView 和点击事件
        initWebView(webView)
        initViewClick()
        applyPageStyle(pageStyle ?: WebPageConfig.configFor(WebViewPageType.DEFAULT, null))

        // 加载网页内容
        loadOnlinePDF(url ?: "about:blank")
    }

    /**
     * 按页面样式设置页面背景、标题栏和 WebView 背景。
     */
    private fun applyPageStyle(style: WebViewPageStyle) {
        // navigationBarBackgroundColor is applied directly as a color int, while the other style
        // colors are resource ids resolved through getColor.
        mBinding.webViewContent.setBackgroundColor(style.navigationBarBackgroundColor)
        mBinding.rlTitleContainer.visibility = if (style.showTitleBar) View.VISIBLE else View.GONE
        // Help pages also give the WebView the navigation-bar color. A webViewBackgroundColor in
        // the style overrides it, because that is applied afterwards.
        if (style.enableHelpBridge) {
            mBinding.webView.setBackgroundColor(style.navigationBarBackgroundColor)
        }

        style.webViewBackgroundColor?.let { backgroundColor ->
            mBinding.webView.setBackgroundColor(getColor(backgroundColor))
        }

        // Without a title bar the function returns here, so the title text and title-bar colors
        // are never set.
        if (!style.showTitleBar) {
            return
        }

        // A null or blank title ends up as empty text.
        val resolvedTitle = titles
            ?.ifBlank { null }
            .orEmpty()
        mBinding.webViewTitle.text = resolvedTitle
        mBinding.webViewTitle.setTextColor(getColor(style.titleTextColor))
        mBinding.rlTitleContainer.setBackgroundColor(getColor(style.titleBarColor))
        mBinding.backIv.imageTintList =
            ColorStateList.valueOf(getColor(style.backIconTintColor))
    }

    /**
     * 有标题栏时由原生布局避开系统栏；
     * 没有标题栏时把系统安全区注入到网页，让网页内容避开系统 UI。
     */
    private fun applyWindowInsets(
        style: WebViewPageStyle,
        statusBarTop: Int,
        navigationBarBottom: Int,
        systemBarLeft: Int,
        systemBarRight: Int
    ) {
        // With a title bar, the bar's top padding and height absorb the status bar. For example, a
        // 96 px status bar and a dimension resolving to 144 px give a 240 px bar. The WebView is
        // padded only on the bottom and sides, and the stored help insets are zeroed.
        if (style.showTitleBar) {
            resetHelpPageInsets()
            mBinding.rlTitleContainer.updatePadding(top = statusBarTop)
            mBinding.rlTitleContainer.updateLayoutParams {
                height = resources.getDimensionPixelSize(com.yt.aispeed.R.dimen.dp_48) + statusBarTop
            }
            mBinding.webView.updatePadding(
                top = 0,
                bottom = navigationBarBottom,
                left = systemBarLeft,
                right = systemBarRight
            )
            return
        }

        // Title-less path: native padding is cleared so the web content extends under the system
        // bars, and the inset values are handed to the page script instead.
        mBinding.rlTitleContainer.updatePadding(top = 0)
        mBinding.webView.updatePadding(top = 0, bottom = 0, left = 0, right = 0)
        helpPageStatusBarTop = statusBarTop
        helpPageNavigationBarBottom = navigationBarBottom
        helpPageSystemBarLeft = systemBarLeft
        helpPageSystemBarRight = systemBarRight
        // Injection happens only when the style enables the help bridge; otherwise the stored
        // insets have no visible effect.
        injectHelpPageScript(mBinding.webView)
    }

    /**
     * Dark icons map to SystemBarStyle.light, using the same color for both scrims; light icons
     * map to SystemBarStyle.dark.
     */
    private fun createSystemBarStyle(useDarkIcon: Boolean, backgroundColor: Int): SystemBarStyle {
        return if (useDarkIcon) {
            SystemBarStyle.light(backgroundColor, backgroundColor)
        } else {
            SystemBarStyle.dark(backgroundColor)
        }
    }

    @ColorInt
    private fun getExplicitWebViewBackgroundColor(): Int? {
        // Color.TRANSPARENT doubles as the "not set" marker, so a caller who explicitly passes
        // transparent gets the same result as passing no color.
        val explicitColor = intent.getIntExtra(EXTRA_WEB_VIEW_BACKGROUND_COLOR, Color.TRANSPARENT)
        return if (explicitColor == Color.TRANSPARENT) null else explicitColor
    }

    /**
     * 优先解析通路中显式指定的页面类型，否则按地址匹配帮助页。
     */
    private fun getPageStyleFromIntent(): WebViewPageStyle {
        val helpPageUrls = WebPageConfig.helpUrls
        val explicitPageType = intent.getStringExtra(EXTRA_PAGE_TYPE)
        val explicitUrl = intent.getStringExtra(EXTRA_URL)
        // An explicit page-type extra wins. The URL is checked only when fromIntentValue yields
        // null, and DEFAULT is used when neither gives a type.
        val resolvedPageType = WebViewPageType.fromIntentValue(explicitPageType)
            ?: explicitUrl?.trim()?.lowercase()?.let { normalizedUrl ->
                if (normalizedUrl.isNotEmpty() && helpPageUrls.any { baseUrl ->
                        val normalizedBaseUrl = baseUrl.lowercase()
                        // Matching trims and lowercases both sides and treats the base as a prefix
                        // bounded by ?, # or /. A base ending in /help matches /help, /help?id=3,
                        // /help#faq and /help/faq, but not /helpdesk.
                        normalizedUrl == normalizedBaseUrl ||
                            normalizedUrl.startsWith("$normalizedBaseUrl?") ||
                            normalizedUrl.startsWith("$normalizedBaseUrl#") ||
                            normalizedUrl.startsWith("$normalizedBaseUrl/")
                    }
                ) {
                    WebViewPageType.HELP_CENTER
                } else {
                    null
                }
            }
            ?: WebViewPageType.DEFAULT

        return WebPageConfig.configFor(resolvedPageType, getExplicitWebViewBackgroundColor())
    }

    /**
     * 返回自定义的 WebViewClient 和 WebChromeClient
     */
    private fun getWebViewClient(): WebViewClient {
        return WebViewPageClient(this)
    }

    private fun getWebChromeClient(): WebChromeClient {
        return WebProgressChromeClient()
    }

    /**
     * 初始化标题栏的点击事件
     */
    private fun initViewClick() {
        // The back button always finishes the activity; it does not step back through the WebView
        // history.
        mBinding.backIv.setDebouncedClickListener {
            pageStyle ?: getPageStyleFromIntent()
            finish()
        }
    }

    /**
     * 配置 WebView，优化加载性能
     */
    @SuppressLint("SetJavaScriptEnabled")  // 由于需要加载网页内容，启用 JavaScript
    private fun initWebView(webView: WebView) {
        // Any exception during configuration is only printed, leaving the WebView with whatever
        // settings were applied before the failure.
        try {
            // 设置自定义的 WebViewClient 和 WebChromeClient
            webView.webViewClient = getWebViewClient()
            webView.webChromeClient = getWebChromeClient()

            // WebView 设置优化
            webView.settings.apply {
                // JavaScript must be on for the injected bridge and safe-area script to run.
                javaScriptEnabled = true                 // 启用 JavaScript
                domStorageEnabled = true                 // 启用本地存储
                useWideViewPort = true                   // 支持页面的宽视图
                loadWithOverviewMode = true              // 页面缩放适应屏幕

                // 图片加载优化
                loadsImagesAutomatically = true
                blockNetworkImage = false

                // 支持手势缩放和页面内置缩放控件
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false              // 隐藏默认的缩放控件

                // 页面渲染优化
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                cacheMode = WebSettings.LOAD_DEFAULT        // 默认缓存策略

                // 内容加载优化
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                defaultTextEncodingName = "utf-8"

                // 网络优化
                blockNetworkLoads = false                // 允许网络加载
                javaScriptCanOpenWindowsAutomatically = false  // 防止自动打开新窗口
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW  // 禁止HTTPS页面加载HTTP内容
            }

            // WebView 硬件加速，提高渲染性能
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // H5 帮助页链路：按页面类型决定是否注入 Android 原生桥。
            if (pageStyle?.enableHelpBridge == true) {
                // The bridge is added before loadUrl, so it is visible to the first page;
                // onDestroy removes it again.
                webView.addJavascriptInterface(WebMessageBridge(this), HELP_BRIDGE_ANDROID_OBJECT_NAME)
            }

        } catch (e: Exception) {
            // 捕获异常并打印错误信息
            e.printStackTrace()
        }
    }

    /**
     * 执行 JavaScript，动态注入原生桥和安全区适配
     */
    internal fun injectHelpPageScript(view: WebView?) {
        // Does nothing for non-help styles or a null view. The script is safe to run repeatedly:
        // it finds its style element by id and overwrites the CSS variables and body padding, so
        // each inset update replaces the previous values.
        if (pageStyle?.enableHelpBridge == true && view != null) {
            // The webkit message handler and both the long and short function names all funnel
            // into postMessage on the Android object, and messages are silently dropped if that
            // object is absent. Insets are divided by devicePixelRatio; for example, 96 px at
            // ratio 3 becomes 32 CSS px.
            view.evaluateJavascript(
                """
                (function() {
                    var androidBridge = window.$HELP_BRIDGE_ANDROID_OBJECT_NAME;
                    var postNativeMessage = function(message) {
                        if (!androidBridge || !androidBridge.postMessage) {
                            return;
                        }
                        androidBridge.postMessage(String(message || ''));
                    };
                    // Android WebView 不内置 window.webkit，这里补齐 H5 按 iOS 协议检测的入口。
                    window.webkit = window.webkit || {};
                    window.webkit.messageHandlers = window.webkit.messageHandlers || {};
                    window.webkit.messageHandlers['$HELP_BRIDGE_HANDLER_NAME'] = {
                        postMessage: function(message) {
                            postNativeMessage(message);
                        }
                    };

                    // 对齐 iOS 已注入的函数名；短名仅作为过渡兼容，最终消息值保持不变。
                    window.$HELP_BRIDGE_NAV_BACK_FUNCTION_NAME = function() {
                        postNativeMessage('$HELP_BRIDGE_MESSAGE_NAV_BACK');
                    };
                    window.$HELP_BRIDGE_CONTACT_SERVICE_FUNCTION_NAME = function() {
                        postNativeMessage('$HELP_BRIDGE_MESSAGE_CONTACT_SERVICE');
                    };
                    window.navBack = window.$HELP_BRIDGE_NAV_BACK_FUNCTION_NAME;
                    window.contactService = window.$HELP_BRIDGE_CONTACT_SERVICE_FUNCTION_NAME;

                    // Insets 是 Android 像素值，CSS padding 需要转换成网页里的 CSS px。
                    var safeAreaTop = $helpPageStatusBarTop / (window.devicePixelRatio || 1);
                    var safeAreaBottom = $helpPageNavigationBarBottom / (window.devicePixelRatio || 1);
                    var safeAreaLeft = $helpPageSystemBarLeft / (window.devicePixelRatio || 1);
                    var safeAreaRight = $helpPageSystemBarRight / (window.devicePixelRatio || 1);
                    var style = document.getElementById('$HELP_SAFE_AREA_STYLE_ID');
                    if (!style) {
                        style = document.createElement('style');
                        style.id = '$HELP_SAFE_AREA_STYLE_ID';
                        (document.head || document.documentElement).appendChild(style);
                    }
                    // 同时暴露 CSS 变量，后续 H5 若要自行适配也能直接复用安全区数值。
                    document.documentElement.style.setProperty('--aispeed-safe-area-top', safeAreaTop + 'px');
                    document.documentElement.style.setProperty('--aispeed-safe-area-bottom', safeAreaBottom + 'px');
                    document.documentElement.style.setProperty('--aispeed-safe-area-left', safeAreaLeft + 'px');
                    document.documentElement.style.setProperty('--aispeed-safe-area-right', safeAreaRight + 'px');
                    style.textContent = [
                        'html, body { box-sizing: border-box !important; }',
                        'body { padding: ' + safeAreaTop + 'px ' + safeAreaRight + 'px ' + safeAreaBottom + 'px ' + safeAreaLeft + 'px !important; box-sizing: border-box !important; }',
                        // Android WebView 的 env(safe-area-inset-*) 可能为 0，固定底部弹层需要显式复用 Native 注入的安全区变量。
                        '.help-sheet-inner { padding-bottom: calc(var(--aispeed-safe-area-bottom, 0px) + 16px) !important; }',
                        '.help-preview-close { top: calc(var(--aispeed-safe-area-top, 0px) + 10px) !important; }'
                    ].join('\n');
                    if (document.body) {
                        document.body.style.paddingTop = safeAreaTop + 'px';
                        document.body.style.paddingRight = safeAreaRight + 'px';
                        document.body.style.paddingBottom = safeAreaBottom + 'px';
                        document.body.style.paddingLeft = safeAreaLeft + 'px';
                    };
                })();
            """.trimIndent(), null)
        }
    }

    /**
     * Called on the title-bar path so that stale values from an earlier title-less layout are not
     * reused.
     */
    private fun resetHelpPageInsets() {
        helpPageStatusBarTop = 0
        helpPageNavigationBarBottom = 0
        helpPageSystemBarLeft = 0
        helpPageSystemBarRight = 0
    }

    /**
     * 系统栏样式跟随页面配置切换。
     */
    override fun beforeCreate() {
        // This runs before initView has stored pageStyle, so the style is resolved straight from
        // the intent. The status bar stays transparent, and only the navigation bar takes the page
        // color.
        val initialStyle = getPageStyleFromIntent()
        enableEdgeToEdge(
            statusBarStyle = createSystemBarStyle(
                useDarkIcon = initialStyle.statusBarDarkIcon,
                backgroundColor = Color.TRANSPARENT
            ),
            navigationBarStyle = createSystemBarStyle(
                useDarkIcon = initialStyle.navigationBarDarkIcon,
                backgroundColor = initialStyle.navigationBarBackgroundColor
            )
        )
    }

    /**
     * 监听系统栏安全区，按页面样式调整标题栏和 WebView 的边距
     */
    override fun setStatusBar() {
        // The listener reuses pageStyle once it is set. Ignoring visibility keeps the padding the
        // same even when the bars are temporarily hidden.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.webViewContent) { _, insets ->
            val style = pageStyle ?: getPageStyleFromIntent()
            val systemBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            applyWindowInsets(style, systemBars.top, systemBars.bottom, systemBars.left, systemBars.right)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests a new pass so the listener fires even if insets were already dispatched before
        // it was attached.
        ViewCompat.requestApplyInsets(mBinding.webViewContent)
    }

    private fun loadOnlinePDF(url: String) {
        mBinding.webView.loadUrl(url)
    }

    /**
     * 初始化数据请求
     */
    override fun initRequestData() {

    }

    /**
     * 初始化数据监听
     */
    override fun initObserve() {
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers affects every WebView in the process, not just this one; onResume restarts
        // them.
        mBinding.webView.onPause()
        mBinding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
        mBinding.webView.resumeTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped, and the chrome client and bridge object are detached, before
        // destroy, so no page callback reaches the finishing activity.
        mBinding.webView.stopLoading()
        mBinding.webView.webChromeClient = null
        mBinding.webView.removeAllViews()
        mBinding.webView.removeJavascriptInterface(HELP_BRIDGE_ANDROID_OBJECT_NAME)
        mBinding.webView.destroy()
    }

    companion object {
        /**
         * The activity reads these extra keys; startWebViewInternal is the only place that writes
         * them.
         */
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_PAGE_TYPE = "page_type"
        private const val EXTRA_WEB_VIEW_BACKGROUND_COLOR = "web_view_background_color"
        /**
         * These ids and names are interpolated into the injected script, and the two message
         * strings are the values the page posts through the bridge.
         */
        private const val HELP_SAFE_AREA_STYLE_ID = "aispeed-help-safe-area-style"
        private const val HELP_BRIDGE_ANDROID_OBJECT_NAME = "aispeedHelpBridge"
        private const val HELP_BRIDGE_HANDLER_NAME = "aispeedHelpBridgeHandler"
        private const val HELP_BRIDGE_NAV_BACK_FUNCTION_NAME = "aispeedNavBack"
        private const val HELP_BRIDGE_CONTACT_SERVICE_FUNCTION_NAME = "aispeedContactService"
        private const val HELP_BRIDGE_MESSAGE_NAV_BACK = "navBack"
        private const val HELP_BRIDGE_MESSAGE_CONTACT_SERVICE = "contactService"

        @JvmStatic
        @JvmOverloads
        fun startWebView(context: Context, title: CharSequence?, url: CharSequence?) {
            // A null title or URL leaves that extra out, so the activity falls back to an empty
            // title and about:blank.
            startWebViewInternal(context, title, url, null, null)
        }

        @JvmStatic
        @JvmOverloads
        fun startWebView(
            context: Context,
            title: CharSequence?,
            url: CharSequence?,
            @ColorInt webViewBackgroundColor: Int
        ) {
            startWebViewInternal(context, title, url, null, webViewBackgroundColor)
        }

        @JvmStatic
        fun startWebView(
            context: Context,
            title: CharSequence?,
            url: CharSequence?,
            pageType: WebViewPageType
        ) {
            startWebViewInternal(context, title, url, pageType, null)
        }

        @JvmStatic
        fun startWebView(
            context: Context,
            title: CharSequence?,
            url: CharSequence?,
            pageType: WebViewPageType,
            @ColorInt webViewBackgroundColor: Int
        ) {
            startWebViewInternal(context, title, url, pageType, webViewBackgroundColor)
        }

        @JvmStatic
        @JvmOverloads
        fun startHelpCenter(context: Context, type: FeatureType? = null) {
            // The help center opens with no title and an explicit HELP_CENTER type, so its style
            // does not depend on URL matching.
            startWebView(
                context,
                null,
                buildHelpCenterUrl(type),
                WebViewPageType.HELP_CENTER
            )
        }

        /**
         * A null type returns the base URL. Otherwise typeId is appended as an encoded id query
         * parameter; for example, typeId 3 gives the base followed by ?id=3.
         */
        private fun buildHelpCenterUrl(type: FeatureType?): String {
            val baseUrl = "https://www.helpcenter.example/help"

            // 如果传来的 type 为 null，直接返回基础 URL
            if (type == null) return baseUrl

            // 构建带参数的 URL，并明确指定转换为 String
            val finalUrl: String = baseUrl.toUri()
                .buildUpon()
                .appendQueryParameter("id", type.typeId.toString())
                .build()
                .toString() ?: baseUrl // 理论上不会为 null，但编译器无法推断

            return finalUrl
        }

        private fun startWebViewInternal(
            context: Context,
            title: CharSequence?,
            url: CharSequence?,
            pageType: WebViewPageType?,
            @ColorInt webViewBackgroundColor: Int?
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            // Null or empty values are left out so the activity's own fallbacks apply. The context
            // is used only to build the Intent.
            if (!title.isNullOrEmpty()) {
                intent.putExtra(EXTRA_TITLE, title)
            }
            if (!url.isNullOrEmpty()) {
                intent.putExtra(EXTRA_URL, url)
            }
            pageType?.let { intent.putExtra(EXTRA_PAGE_TYPE, it.toIntentValue()) }
            // Without a color argument no extra is written, and the page type's default background
            // applies.
            webViewBackgroundColor?.let { intent.putExtra(EXTRA_WEB_VIEW_BACKGROUND_COLOR, it) }
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Opens the URL from AccountManager.systemConfig with ACTION_VIEW, targeting about:blank when
     * there is no config. A failed launch, such as no app handling the URL, is only printed.
     */
    fun openCustomerService() {
        try {
            val service: SystemConfig? = AccountManager.getSystemConfig()
            val wxServiceUrl = service?.wxServiceUrl ?: "about:blank"
            val msg = Intent(Intent.ACTION_VIEW, wxServiceUrl.toUri())
            startActivity(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
