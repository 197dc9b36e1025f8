/*
 * Launcher screen. On a first launch it shows WelcomeToAppPopup until the user agrees to the
 * privacy policy, which is then stored under sp_key_first_agreement; with the agreement in place it
 * registers the WeChat receiver, reports the device as active (with the stored OAID), loads the
 * system config into AccountManager and MMKV, and goes on to the new-user guide
 * (GuideStepOneActivity) unless sp_key_complete_guidance is set, else to MainActivity; either way
 * it finishes (the guide's last step opens MainActivity). A failed config load shows
 * AlertCenterDialog, whose button retries the same step through retryAction.
 */
package com.yt.aispeed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.session.AccountManager
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.github.gzuliyujiang.oaid.DeviceID
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.SystemConfig
import com.yt.aispeed.data.request.DeviceActiveParam
import com.yt.aispeed.data.request.DeviceInfoParam
import com.yt.aispeed.feature.guide.GuideStepOneActivity
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.WelcomeToAppPopup
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import function.ZeroArgFunction
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    companion object {
        private const val STEP_GUIDE = "guide"
        private const val STEP_MAIN = "main"

        /** Starts the splash screen as the root of a new task, clearing whatever was there. */
        fun startAsTaskRoot(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Reports this install as active with the device details and the stored OAID (empty when
         * the lookup failed). A failed report is only logged; startup does not wait for it.
         */
        @JvmStatic
        fun reportDeviceActive(activity: SplashActivity) {
            val oaid = MMKV.defaultMMKV().decodeString("sp_key_android_cn_oaid", "") ?: ""
            val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
            val param = DeviceActiveParam(
                deviceInfo = DeviceInfoParam(version, Build.VERSION.RELEASE, Build.MODEL, oaid, androidId)
            )
            activity.lifecycleScope.launch {
                try {
                    RxHttp.postJson("/api/v1/no-login/device-active")
                        .addAll(GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject)
                        .toAwaitResponse<Any>()
                        .await()
                } catch (e: Throwable) {
                    XLog.w("SplashActivity--- device active report failed: " + e.message)
                }
            }
        }
    }

    /** Runs again the step whose config load failed; set before the retry dialog shows. */
    var retryAction: ZeroArgFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.post(SplashTaskRunnable(this, 0))
    }

    /** First step: the privacy popup until the agreement is stored, then the next steps. */
    fun run() {
        if (MMKV.defaultMMKV().decodeBool("sp_key_first_agreement", false)) {
            gotoNextStep2(false)
        } else {
            val popup = WelcomeToAppPopup(this)
            popup.callback = SplashDialogCallback(this, 0).also { it.popup = popup }
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()
        }
    }

    /**
     * Goes on once the agreement is in place; [agreedNow] is true when the user has just agreed
     * in the popup, which stores the agreement and registers the WeChat receiver.
     */
    fun gotoNextStep2(agreedNow: Boolean) {
        if (agreedNow) {
            MMKV.defaultMMKV().encode("sp_key_first_agreement", true)
            AiSpeedApplication.INSTANCE.registerWechatReceiver()
        }
        // The OAID lookup reports the device as active whether or not an OAID comes back.
        DeviceID.getOAID(this, ServiceComponentBuilderImpl(this))
        goNext()
    }

    /** Picks the next screen: the guide until it has been completed once, else the main screen. */
    fun goNext() {
        val guided = MMKV.defaultMMKV().decodeBool("sp_key_complete_guidance", false)
        NavigateToNextStepAction(this, if (guided) STEP_MAIN else STEP_GUIDE).invoke()
    }

    /** Loads the system config, then opens the screen of [step]; a failed load offers a retry. */
    suspend fun navigateToNextStep(step: String) {
        val config = try {
            RxHttp.get("/api/v1/no-login/get-conf").toAwaitResponse<SystemConfig>().await()
        } catch (e: Throwable) {
            XLog.w("SplashActivity--- config load failed: " + e.message)
            retryAction = NavigateToNextStepAction(this, step)
            val dialog = AlertCenterDialog(this, showIcon = false, title = "网络异常", message = "加载失败，请检查网络后重试", buttonText = "重试")
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView) {
                        // The button closes the dialog and then runs retryAction.
                        val retry = AlertDismissCallback(dialog, this@SplashActivity)
                        popupView.popupImplView.findViewById<View>(R.id.alertTvConfirm)
                            .setOnClickListener { retry(it, dialog) }
                    }
                })
                .asCustom(dialog)
                .show()
            return
        }
        AccountManager.configLiveData.value = config
        MMKV.defaultMMKV().encode("sp_key_user_config", GsonFactory.getSingletonGson().toJson(config))
        if (step == STEP_GUIDE) {
            startActivity(Intent(this, GuideStepOneActivity::class.java))
            finish()
            return
        }
        MainActivity.startMainActivity(this)
        finish()
    }
}
