/*
 * Provides view extensions for visibility, click debouncing, login-guarded click dispatch and
 * short rotation and shake animations. Debouncing comes in two forms: a global timestamp shared by
 * every caller, and a per-view timestamp kept in the view's keyed tag.
 */
package app.ui2

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.yt.aispeed.feature.pelravik.AnimationResetListener
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * 点击监听，使用空的 LoginGuard 数组
 */
fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener(DispatchClickListener(this, emptyArray(), listener, 12))
}

/**
 * 带登录守卫的点击监听
 */
fun View.setGuardedClickListener(listener: (View) -> Unit) {
    setOnClickListener(DispatchClickListener(this, arrayOf(LoginGuardImpl), listener, 12))
}

/**
 * Shared by every caller of shouldHandleClick, so a click on one view also blocks clicks on others
 * for 500 ms.
 */
var lastClickTime: Long = 0

fun shouldHandleClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    // A rejected click leaves the timestamp alone: after one accepted at 1000, a click at 1400 is
    // dropped and one at 1500 passes.
    if (now - lastClickTime < 500) return false
    lastClickTime = now
    return true
}

/**
 * Each turn takes 300 ms, and repeatCount counts the extra turns after the first. The started
 * animator is returned so the caller can cancel it.
 */
fun startRotation(target: ImageView, repeatCount: Int): ObjectAnimator {
    return ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply {
        duration = 300
        repeatMode = ObjectAnimator.RESTART
        this.repeatCount = repeatCount
        interpolator = LinearInterpolator()
        addListener(AnimationResetListener(target, 1))
        start()
    }
}

/**
 * 按视图记录上次点击时间的防抖判断
 */
fun View.shouldHandleViewClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = getTag(1487157247) as? Long ?: 0L
    // The check is strictly greater than 500, so a gap of exactly 500 ms is rejected here but
    // accepted by shouldHandleClick. An untagged view reads 0.
    if (now - last > 500) {
        setTag(1487157247, now)
        return true
    }
    return false
}

/**
 * 水平晃动（轻微 shake）
 */
fun View.shakeHorizontally() {
    ObjectAnimator.ofFloat(this, "translationX", 0f, 10f).apply {
        duration = 300
        // Three sine cycles in 300 ms swing translationX between about +10 and -10 and end back at
        // 0.
        interpolator = CycleInterpolator(3f)
        start()
    }
}
