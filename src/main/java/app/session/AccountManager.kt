/*
 * Keeps process-wide account state: the auth token in memory, and observable holders for account,
 * config, feature, login and related data. The login response and the account are also stored as
 * JSON in MMKV. onLogin checks the response, stores it, sets the token and account, publishes the
 * login entity, re-arms loginPending and posts a Login event. onLogout reverses these steps and
 * posts Logout. Cost, VIP, trial and paywall checks are all read from the current account and
 * config holders, so they return defaults until those holders are filled.
 */
package app.session

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.hjq.gson.factory.GsonFactory
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.response.AdditionalConfigResp
import com.yt.aispeed.data.entity.FeatureConfigEntity
import com.yt.aispeed.data.entity.LoginInfoEntity
import com.yt.aispeed.data.entity.SystemConfig
import com.yt.aispeed.data.entity.VipGenerateWaitDesc
import com.yt.aispeed.events.UserInfoEvent
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.router.FeatureType
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import com.yt.aispeed.net.AiServiceApi
import screenshot.ScreenshotGuard

object AccountManager {
    private const val SP_ALL_USER_INFO = "sp_key_all_user_info"

    private const val SP_USER_INFO = "sp_key_user_info"

    /**
     * The forced-logout path sets this to true and onLogin resets it to false. A matching token
     * can therefore trigger only one logout per login.
     */
    val loginPending = AtomicBoolean(false)

    // 核心状态
    @Volatile
    @get:JvmName("currentToken")
    var token: String? = null
    val accountLiveData = MutableLiveData<AccountBean?>()
    val configLiveData = MutableLiveData<SystemConfig?>()
    val featureLiveData = MutableLiveData<FeatureConfigEntity>()
    val vipLiveData = MutableLiveData<List<com.yt.aispeed.data.entity.GoodsEntity>?>()
    val loginLiveData = MutableLiveData<LoginInfoEntity?>()
    val walletLiveData = MutableLiveData<AdditionalConfigResp?>()

    // 对外暴露
    val accountStateLive: MutableLiveData<AccountBean?> = accountLiveData

    val loginStateLive: MutableLiveData<LoginInfoEntity?> = loginLiveData

    val walletStateLive: MutableLiveData<AdditionalConfigResp?> = walletLiveData

    val accountState: MutableLiveData<AccountBean?> = accountLiveData

    /** Goods list last loaded by the VIP product popup. */
    val goods = MutableLiveData<Any?>()

    // -------------------- 账号读取 --------------------

    fun getAccount(): AccountBean? = accountLiveData.value

    fun currentAccount(): AccountBean? = getAccount()

    /** The same account as getAccount(), for callers that read it as a property. */
    val account: AccountBean?
        @JvmName("accountValue") get() = getAccount()

    /**
     * 返回该功能类型配置的消耗金币数，没有对应配置时返回 0
     */
    fun getGoldCost(featureType: FeatureType, userTrialLeft: Int = 0, resolution: String = "0"): Int {
        val config = getSystemConfig()
        // Null entries are skipped and the first templateType matching the feature's typeId wins.
        // A missing config or no match gives a cost of 0.
        val featureConfig = config?.featureConfigList?.firstOrNull { it != null && it.templateType == featureType.typeId }
        return featureConfig?.getExpendGoldNum(userTrialLeft, resolution) ?: 0
    }

    fun getSystemConfig() : SystemConfig? {
        return configLiveData.value
    }

    fun getConfig(): SystemConfig? = getSystemConfig()

    /** The same config as getSystemConfig(), for callers that read it as a property. */
    val systemConfig: SystemConfig?
        @JvmName("systemConfigValue") get() = getSystemConfig()

    fun getWaitDesc(featureType: FeatureType): VipGenerateWaitDesc? {
        return configLiveData.value?.vipWordsGenerateWaitDescV2?.firstOrNull { it.templateType == featureType.typeId }
    }

    fun getVipGenerateWaitDesc(featureType: FeatureType): VipGenerateWaitDesc? = getWaitDesc(featureType)

    /**
     * Only VIP accounts can be short of gold. For example, consumeGold 30 with totalGoldCoin 20
     * returns true. A consumeGold of 0, or a non-VIP account, returns false, and a missing coin
     * total counts as 0.
     */
    fun isGoldShort(consumeGold: Int): Boolean {
        if (isVip()) {
            val totalGold = getAccount()?.totalGoldCoin ?: 0
            if (consumeGold > 0 && totalGold < consumeGold) return true
        }
        return false
    }

    /**
     * Rejects blank text and the placeholder strings null (in any case), {} and [].
     */
    fun isValidText(str: String): Boolean = !str.isBlank() && !str.equals("null", ignoreCase = true) && str != "{}" && str != "[]"

    // -------------------- Token --------------------

    fun getToken(): String? = token

    fun hasToken(): Boolean = token != null

    fun isLogin(): Boolean = hasToken()

    fun isLoggedIn(): Boolean = hasToken()

    fun isTrialExhausted(featureType: FeatureType): Boolean {
        // For a non-VIP user, a missing account or trial count counts as 0 and therefore as
        // exhausted.
        return !isVip() && (getAccount()?.getUserTrialCount(featureType) ?: 0) <= 0
    }

    // -------------------- VIP --------------------
    fun isVip(): Boolean = getAccount()?.isVip() == true

    /** A non-VIP account whose trials of this feature are used up needs VIP. */
    fun needVip(featureType: FeatureType): Boolean = isTrialExhausted(featureType)

    /**
     * Reloads the account from the server; a loaded account is saved and announced by
     * AiServiceApi.refreshUser. Without a token nothing is requested.
     */
    suspend fun refreshUserInfo(from: Int = 0): AccountBean? {
        if (!hasToken()) return null
        return AiServiceApi.refreshUser(logTag = "refreshUserInfo $from")
    }

    // -------------------- 登录 / 登出 --------------------

    @Synchronized
    fun onLogin(entity: LoginInfoEntity) {
        // Both checks run before anything is written. A bad response throws and leaves stored and
        // in-memory state unchanged.
        val t = buildToken(entity)
            ?: throw IllegalArgumentException("Login response is missing token or token_type")

        val user = entity.user
            ?: throw IllegalArgumentException("Login response is missing user")

        val json = GsonFactory.getSingletonGson().toJson(entity)
        MMKV.defaultMMKV().encode(SP_ALL_USER_INFO, json)

        token = t
        saveAccount(user, false)

        postValue(loginLiveData, entity)
        // This runs after the new token and account are in place, so the one-time forced logout is
        // armed for the new token.
        loginPending.set(false)
        EventBus.getDefault().post(UserInfoEvent.Login(entity))
    }

    /** The cancelled account is signed out the same way as a logout. */
    fun performLogoutForCancellation() = onLogout()

    @Synchronized
    fun onLogout() {
        ScreenshotGuard.disabled.value = false
        token = null
        MMKV.defaultMMKV().remove(SP_ALL_USER_INFO)

        MMKV.defaultMMKV().remove(SP_USER_INFO)
        PelraVikRepository.userIpImages = emptyList()

        postValue(accountLiveData, null)
        postValue(loginLiveData, null)

        EventBus.getDefault().post(UserInfoEvent.Logout)
    }

    /**
     * 依次按绑定手机、金币不足、试用次数用尽判断需要的拦截
     */
    fun pickPaywall(featureType: FeatureType, count: Int): PaywallState {
        // The order decides the result: mobile binding comes before gold shortage, and gold
        // shortage before trial exhaustion. count is passed to isGoldShort as the gold to consume.
        return when {
            shouldBindMobile() -> BindingRequiredState
            isGoldShort(count) -> CoinNotEnoughResult
            isTrialExhausted(featureType) -> VipRequiredState
            else -> ExampleRequiredState
        }
    }

    fun needBindPhone(): Boolean = shouldBindMobile()

    fun shouldBindMobile(): Boolean {
        val account = getAccount()
        val config = getSystemConfig()
        // Needs an account explicitly marked unbound and enableBindMobile equal to 1. A missing
        // account or config gives false.
        return account?.isBindMobile == false && config?.version?.enableBindMobile == 1
    }

    // 主线程直接设置，子线程 post
    private fun <T> postValue(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value)
        } else {
            liveData.postValue(value)
        }
    }

    fun buildToken(entity: LoginInfoEntity): String? {
        val type = entity.tokenType
        val token = entity.token
        if (type.isNullOrBlank() || token.isNullOrBlank()) return null
        // For example, type Bearer with token abc gives Bearer abc. A blank part returns null,
        // which onLogin turns into an exception.
        return "$type $token"
    }

    fun saveAccount(account: AccountBean, isNotify: Boolean) {
        postValue(accountLiveData, account)
        // A shouldDisableScreenshot of 0 passes true; any other value, or null, passes false.
        ScreenshotGuard.disabled.value = account.shouldDisableScreenshot?.let { it == 0 } ?: false
        val json = GsonFactory.getSingletonGson().toJson(account)
        MMKV.defaultMMKV().encode(SP_USER_INFO, json)
        // onLogin passes false here because it posts its own Login event afterwards.
        if (isNotify) {
            EventBus.getDefault().post(UserInfoEvent.Update(account))
        }
    }
}
