/*
 * The view helpers of ViewUtils.kt as one object, for callers that write ViewUtils.hide(view) or
 * ViewUtils.setDebouncedClickListener(view, listener) (Java and Kotlin alike). canClick, canShow
 * and isValidClick are the per-view 500 ms debounce check under the names the callers use.
 */
package app.ui2

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: (View) -> Any?) {
        view.setOnClickListener(DispatchClickListener(view, emptyArray(), listener, 12))
    }

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, listener: (View) -> Any?) =
        setDebouncedClickListener(view, listener)

    @JvmStatic
    fun setGuardedClickListener(view: View, listener: (View) -> Any?) {
        view.setOnClickListener(DispatchClickListener(view, arrayOf(LoginGuardImpl), listener, 12))
    }

    @JvmStatic
    fun setOnGuardedClickListener(view: View, listener: (View) -> Any?) =
        setGuardedClickListener(view, listener)

    @JvmStatic
    fun shouldHandleClick(): Boolean = app.ui2.shouldHandleClick()

    @JvmStatic
    fun shouldHandleViewClick(view: View): Boolean = view.shouldHandleViewClick()

    @JvmStatic
    fun canClick(view: View): Boolean = view.shouldHandleViewClick()

    @JvmStatic
    fun canShow(view: View): Boolean = view.shouldHandleViewClick()

    @JvmStatic
    fun isValidClick(view: View): Boolean = view.shouldHandleViewClick()

    @JvmStatic
    fun shakeHorizontally(view: View) = view.shakeHorizontally()

    @JvmStatic
    fun startRotation(target: ImageView, repeatCount: Int): ObjectAnimator =
        app.ui2.startRotation(target, repeatCount)
}
