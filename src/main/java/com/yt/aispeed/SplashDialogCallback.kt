/*
 * Packs four unrelated callbacks into one function object, where type decides how target and the
 * three arguments are cast and used. Type 0 handles the welcome dialog result for a
 * SplashActivity, 1 forwards a Throwable, 2 releases the mutex held in target, and any other value
 * releases a permit on target. Every branch returns Unit, and a target or argument of the wrong
 * class for the chosen type throws ClassCastException.
 */
package com.yt.aispeed

import com.elvishew.xlog.XLog
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.pop.WelcomeToAppPopup
import kotlin.coroutines.Continuation

/**
 * Three-argument callback whose behaviour is selected by [type].
 */
class SplashDialogCallback(val target: Any?, val type: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes type 2 and keeps the mutex as target; the continuation is not stored.
     */
    constructor(mutex: kotlinx.coroutines.sync.Mutex, continuation: Continuation<*>) : this(mutex, 2)

    /** The welcome popup this type-0 callback answers for; its buttons and links call below. */
    var popup: WelcomeToAppPopup? = null

    /** Welcome popup: the agree button. */
    fun confirm() {
        invoke(null, 1, popup)
    }

    /** Welcome popup: the decline button, which closes the popup and the app. */
    fun cancel() {
        invoke(null, 0, popup)
    }

    /** Welcome popup: the 《用户协议》 link. */
    fun showUserAgreement() {
        WebViewActivity.startWebView(target as SplashActivity, "用户服务协议", "http://www.app-site.example/agreement/and/user")
    }

    /** Welcome popup: the 《隐私协议》 link. */
    fun showPrivacyAgreement() {
        WebViewActivity.startWebView(target as SplashActivity, "隐私政策", "http://www.app-site.example/agreement/and/privacy")
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            0 -> {
                // Welcome dialog: 1 = agreed, anything else closes the app
                val activity = target as SplashActivity
                // p1 is not used in this branch; p2 is the action code and p3 the popup to close.
                val action = p2 as Int
                val popup = p3 as WelcomeToAppPopup
                if (action == 1) {
                    XLog.d("SplashActivity func: showWelcomeDialog() 用户点击同意隐私,开始处理下一步逻辑")
                    activity.gotoNextStep2(true)
                } else {
                    popup.dismiss()
                    activity.finish()
                }
            }
            1 -> {
                // Forwards the cancellation cause
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(p1 as Throwable)
            }
            2 -> {
                // Unlocks the mutex, which also clears its owner
                val mutex = target as kotlinx.coroutines.sync.Mutex
                mutex.unlock(null)
            }
            else -> {
                // Releases the semaphore permit
                (target as kotlinx.coroutines.sync.Semaphore).release()
            }
        }
        return Unit
    }
}
