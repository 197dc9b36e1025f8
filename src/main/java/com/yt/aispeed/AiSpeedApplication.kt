/*
 * Sets up process-wide state at startup: it pins the font scale on newer Android versions before
 * the base context is attached, then in onCreate publishes the singleton, builds the shared OkHttp
 * client and installs it into RxHttp, and restores the session, account and system config from
 * MMKV into AccountManager. Each restore step reads a JSON string, checks it with
 * AccountManager.isValidText, parses it with the singleton Gson, and deletes the MMKV key when
 * parsing throws or yields null, so a bad cache entry is dropped rather than read again on the
 * next start. The account record is read only when AccountManager.isLogin() is true after the
 * token step. Afterwards it prepares the cache folders, the video player, the audio cache and the
 * Solar Engine SDK, and registers the WXAPI broadcast receiver only when the stored agreement flag
 * is true.
 */
package com.yt.aispeed

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import cache.AppCacheDirs
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.reyun.solar.engine.SolarEngineManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.LoginInfoEntity
import com.yt.aispeed.data.entity.SystemConfig
import com.yt.aispeed.feature.example.ExampleCacheCleaner
import com.yt.aispeed.utils.GlobalCacheManager
import com.yt.aispeed.utils.WechatReceiver
import com.yt.aispeed.utils.WxApiHolder
import app.network.gson.GsonBodyConverter
import dagger.hilt.android.HiltAndroidApp
import holder.AppContextHolder
import http.NetConstants
import iknow.android.utils.BaseUtils
import app.db.lazy.RequestSigningInterceptor as RequestInterceptor
import interceptor.ResponseInterceptor
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import lifecycle.AppActivityTracker
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.OkHttpClient
import app.util2.PhoneUtils
import rxhttp.RxHttpPlugins
import screenshot.ScreenshotGuard
import app.session.AccountManager
import tv.danmaku.ijk.media.player.IjkMediaPlayer

@HiltAndroidApp
class AiSpeedApplication : AiSpeedBaseApplication() {
    /**
     * INSTANCE is lateinit, so reading it or context before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /** Application singleton, set in [onCreate]. */
        lateinit var INSTANCE: AiSpeedApplication

        /** Application context of [INSTANCE]. */
        @JvmStatic
        val context: Context
            get() = INSTANCE.applicationContext
    }

    /**
     * Creates the folder and any missing parents; the result of mkdirs is not checked, and an
     * existing path is left as it is.
     */
    fun ensureDirectory(path: String) {
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }

    /**
     * Passes on a context whose configuration has fontScale 1.0 only when the device scale differs
     * and the SDK is 34 or higher; for example a user scale of 1.3 on API 34 gives a context at
     * 1.0, while on API 33 the original base goes through unchanged. If copying the configuration
     * throws, the stack trace is printed and the unmodified base is used.
     */
    override fun attachBaseContext(base: Context) {
        // Android 14 及以上固定字体缩放为 1.0
        var finalBase = base
        try {
            val config = base.resources.configuration
            if (config.fontScale != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val newConfig = Configuration(config)
                newConfig.fontScale = 1.0f
                finalBase = base.createConfigurationContext(newConfig)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.attachBaseContext(finalBase)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned right after super.onCreate so the companion accessors work for anything run
        // after this point.
        INSTANCE = this

        // Register Activity lifecycle tracker.
        registerActivityLifecycleCallbacks(AppActivityTracker)

        // 提前获取手机的UA
        try {
            // If reading the WebView user agent throws, the catch builds a comparable string from
            // Build.VERSION.RELEASE and Build.MODEL instead.
            val ua = WebSettings.getDefaultUserAgent(this)
            PhoneUtils.userAgent = ua
        } catch (e: Exception) {
            // Fallback UA
            PhoneUtils.userAgent =
                "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/120.0.0.0 Mobile Safari/537.36"
        }

        // Cookie store file under the external cache dir; if getExternalCacheDir returns null,
        // File(null, name) is just the relative name.
        val cookie = File(getExternalCacheDir(), "RxHttpCookie")
        val dispatcher = Dispatcher()
        // At most 96 calls run at once overall and 16 per host; further calls wait in the
        // dispatcher's queue.
        dispatcher.maxRequests = 96 //全部并发
        dispatcher.maxRequestsPerHost = 16 //按host并发
        val builder = OkHttpClient.Builder()
            .apply {
                this.dispatcher(dispatcher)
                cookieJar(rxhttp.wrapper.cookie.CookieStore(cookie))
                // Connect, write and read timeouts are each 60 seconds.
                connectTimeout(60L, TimeUnit.SECONDS)
                writeTimeout(60L, TimeUnit.SECONDS)
                readTimeout(60L, TimeUnit.SECONDS)
                // Order matters: RequestInterceptor sees each request first and Chucker records
                // the request as it left it, while ResponseInterceptor is innermost, so it handles
                // the network response before Chucker records it.
                addInterceptor(RequestInterceptor())
                addInterceptor(ChuckerInterceptor(this@AiSpeedApplication))
                addInterceptor(ResponseInterceptor())
            }
        // The decoder, converter and param-assembly hook set next are applied to the plugin
        // instance returned for this client.
        val plugins = RxHttpPlugins.init(builder.build())
        plugins.setResultDecoder(com.google.android.datatransport.runtime.v_2(21))
        val gson = GsonFactory.getSingletonGson()
        val mediaType: MediaType = NetConstants.DEFAULT_MEDIA_TYPE
        // Startup stops here if the Gson singleton is unavailable, since the body converter below
        // needs it.
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        plugins.setConverter(GsonBodyConverter(gson, mediaType))
        // No param-assembly hook: the one named here (PreviewListenerAdapter type 3 around
        // SaleVideoActionHandler kind 2, which sets the device id) does not compile in the tree.

        // Restore cached user session.
        var loginInfoJson: String? = MMKV.defaultMMKV().decodeString("sp_key_all_user_info", "")
        var loginInfo: LoginInfoEntity? = null
        // JSON that fails isValidJson is ignored without touching storage, while JSON that parses
        // to null or throws also removes the stored key.
        if (loginInfoJson != null) {
            if (!AccountManager.isValidText(loginInfoJson)) {
                loginInfoJson = null
            }
            if (loginInfoJson != null) {
                try {
                    loginInfo = GsonFactory.getSingletonGson().fromJson(loginInfoJson, LoginInfoEntity::class.java)
                    if (loginInfo == null) {
                        MMKV.defaultMMKV().remove("sp_key_all_user_info")
                    }
                } catch (e: Exception) {
                    XLog.e("AppCache, failed to restore cache: sp_key_all_user_info", e)
                    MMKV.defaultMMKV().remove("sp_key_all_user_info")
                    loginInfo = null
                }
            }
        }
        // A parsed session without a resolvable token counts as logged out: both the session and
        // account keys are removed, so the account step below finds nothing left over.
        if (loginInfo != null) {
            val token = AccountManager.buildToken(loginInfo)
            if (token == null) {
                MMKV.defaultMMKV().remove("sp_key_all_user_info")
                MMKV.defaultMMKV().remove("sp_key_user_info")
            } else {
                AccountManager.token = token
                AccountManager.loginLiveData.value = loginInfo
            }
        }
        // Account details are kept only in a logged-in state; otherwise the account key is
        // cleared, whether or not it was set.
        if (!AccountManager.isLogin()) {
            MMKV.defaultMMKV().remove("sp_key_user_info")
        } else {
            var accountJson: String? = MMKV.defaultMMKV().decodeString("sp_key_user_info", "")
            var bean: AccountBean? = null
            if (accountJson != null) {
                if (!AccountManager.isValidText(accountJson)) {
                    accountJson = null
                }
                if (accountJson != null) {
                    try {
                        bean = GsonFactory.getSingletonGson().fromJson(accountJson, AccountBean::class.java)
                        if (bean == null) {
                            MMKV.defaultMMKV().remove("sp_key_user_info")
                        }
                    } catch (e: Exception) {
                        XLog.e("AppCache, failed to restore cache: sp_key_user_info", e)
                        MMKV.defaultMMKV().remove("sp_key_user_info")
                        bean = null
                    }
                }
            }
            if (bean != null) {
                // A value of 0 turns screenshot blocking on
                val disableScreenshot = bean.shouldDisableScreenshot == 0
                // For example shouldDisableScreenshot 0 gives true here and 1 gives false.
                ScreenshotGuard.disabled.value = disableScreenshot
                AccountManager.accountLiveData.value = bean
            }
        }
        // System config follows the same restore pattern, but it does not depend on login state,
        // and only a non-null parse result is published.
        var configJson: String? = MMKV.defaultMMKV().decodeString("sp_key_user_config", "")
        var config: SystemConfig? = null
        if (configJson != null) {
            if (!AccountManager.isValidText(configJson)) {
                configJson = null
            }
            if (configJson != null) {
                try {
                    val restored = GsonFactory.getSingletonGson().fromJson(configJson, SystemConfig::class.java)
                    if (restored == null) {
                        MMKV.defaultMMKV().remove("sp_key_user_config")
                    } else {
                        config = restored
                    }
                } catch (e: Exception) {
                    XLog.e("AppCache, failed to restore cache: sp_key_user_config", e)
                    MMKV.defaultMMKV().remove("sp_key_user_config")
                }
            }
        }
        if (config != null) {
            AccountManager.configLiveData.value = config
        }

        // Provide application context to modules that need it.
        AppContextHolder.context = applicationContext

        // 设置 CacheDirs 在应用启动时初始化缓存路径
        val cacheRoot = getExternalCacheDir()?.absolutePath ?: cacheDir.absolutePath
        // The cache root falls back to the internal cacheDir when there is no external cache dir;
        // cacheRoot and AppCacheDirs.rootPath hold the same string here, so the audio, img and
        // video folders share one root.
        AppCacheDirs.rootPath = cacheRoot
        ensureDirectory(cacheRoot + "/audio")
        ensureDirectory(AppCacheDirs.rootPath + "/img")
        ensureDirectory(AppCacheDirs.rootPath + "/video")


        BaseUtils.init(this)

        GSYVideoManager.instance().enableRawPlay(applicationContext)
        //关闭调试模式
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT)

        // Initialize global audio cache.
        GlobalCacheManager.initGlobalCache(this, 512 * 1024 * 1024L)

        // Pre-initialize Solar Engine SDK.
        try {
            // A failure here is logged and startup continues.
            SolarEngineManager.getInstance().preInit(this, "YOUR_SOLAR_ENGINE_APP_KEY")
            XLog.d("AiSpeedApplication,Solar Engine SDK preInit called")
        } catch (e: Exception) {
            XLog.e("AiSpeedApplication, Solar Engine SDK preInit failed", e)
        }

        //如果隐私协议通过才初始化微信广播监听器
        if (MMKV.defaultMMKV()
            .decodeBool("sp_key_first_agreement", false)
        ) {
            // Can also be called later, because registerWechatReceiver does nothing while
            // WxApiHolder.api is already set.
            registerWechatReceiver()
        }
    }

    /**
     * Creates and registers the WXAPI once and keeps it in WxApiHolder, then registers the refresh
     * broadcast receiver as not exported; a receiver already held in WxApiHolder is not registered
     * again.
     */
    fun registerWechatReceiver() {
        val context: Context = applicationContext
        if (WxApiHolder.api == null) {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            WxApiHolder.api = iwxapi
            iwxapi.registerApp("YOUR_WECHAT_APP_ID")
            if (WxApiHolder.eventHandler == null) {
                WxApiHolder.eventHandler = WechatReceiver(0)
                val filter = IntentFilter()
                filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                val receiver: WechatReceiver = WxApiHolder.eventHandler!!
                // Holds Build.VERSION.SDK_INT, the level of the running device; on API 33 and up
                // the receiver is registered with RECEIVER_NOT_EXPORTED and no permission.
                val targetSdkVersion = Build.VERSION.SDK_INT
                if (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        receiver,
                        filter as IntentFilter?,
                        null as String?,
                        null as android.os.Handler?,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    // Below API 33 the receiver is guarded by a package-specific permission, named
                    // first after packageName and, on API 29 and up, after opPackageName if the
                    // first is not granted.
                    var permission = "${context.applicationContext.packageName}" + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            permission = "${context.opPackageName}" + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                                context.registerReceiver(
                                    receiver,
                                    filter as IntentFilter?,
                                    permission as String?,
                                    null as android.os.Handler?
                                )
                                // Returning skips the later registration that uses the
                                // packageName-based permission.
                                return
                            }
                        }
                        // Reached below API 29, or when the opPackageName permission is also not
                        // granted; when called from onCreate, the exception propagates out of
                        // startup.
                        throw java.lang.RuntimeException("Permission $permission is required by your application to receive broadcasts, please add it to your manifest")
                    }
                    context.registerReceiver(
                        receiver,
                        filter as IntentFilter?,
                        permission as String?,
                        null as android.os.Handler?
                    )
                }
            }
        }
    }

    /**
     * Releases the global audio cache and starts the expired-cache cleanup; an exception from
     * either is caught and ignored.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            // Release global audio cache resources.
            GlobalCacheManager.releaseGlobalCache()

            ExampleCacheCleaner.clearExpiredCacheAsync()
        } catch (e: Exception) {
        }
    }


}
