/*
 * A Runnable whose integer type picks the action. For type 0 it forces a logout once when the
 * string matches the current token. For the other types it passes the string to one of
 * SolarEngineManager's entry points. The type 0 check runs under the AccountManager lock, so the
 * token comparison and the flag change happen together.
 */
package app.session

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.reyun.solar.engine.SolarEngineManager
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.feature.create.creativespecialeffects.DeferredAction

class SolarEventRunnable(val jsonStr: String, val type: Int): Runnable {
    override fun run() {
        when(type) {
            0 -> {
                // 与当前 token 相同时登出，且只处理一次
                synchronized(AccountManager) {
                    // compareAndSet moves loginPending from false to true. Only
                    // AccountManager.onLogin clears it again, so each login can be forced out at
                    // most once.
                    if (jsonStr == AccountManager.getToken() && AccountManager.loginPending.compareAndSet(false, true)) {
                        AccountManager.onLogout()
                        val top: Context? = ActivityUtils.getTopActivity()
                        // A null result from ActivityUtils.getTopActivity() falls back to the application context. When a
                        // SplashActivity is on top, DeferredAction(9) is not scheduled.
                        if (top !is SplashActivity) {
                            val context = top ?: AiSpeedApplication.context
                            ContextCompat.getMainExecutor(context.applicationContext).execute(DeferredAction(9))
                        }
                    }
                }
            }
            1 -> SolarEngineManager.b(jsonStr)
            2 -> SolarEngineManager.a(jsonStr)
            3 -> SolarEngineManager.c(jsonStr)
            else -> SolarEngineManager.d(jsonStr)
        }
    }
}
