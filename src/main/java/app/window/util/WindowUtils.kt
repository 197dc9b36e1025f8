/*
 * Window measurements DeviceInfoProvider reads: whether the context is in portrait, whether the
 * window shows a navigation bar, and the height left for content once the status and navigation
 * bars are taken away (the window's visible display frame).
 */
package app.window.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowUtils {

    /** An undefined orientation counts as portrait when the display is taller than it is wide. */
    @JvmStatic
    fun isPortrait(context: Context): Boolean {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            Configuration.ORIENTATION_LANDSCAPE -> false
            else -> context.resources.displayMetrics.let { it.heightPixels > it.widthPixels }
        }
    }

    /**
     * Asks the window's insets once the decor view has them. Before that, a display whose real
     * height exceeds the height the app gets (in portrait) or whose real width exceeds the app's
     * width (in landscape) is taken to show a navigation bar there.
     */
    @JvmStatic
    fun hasNavigationBar(context: Context, window: Window): Boolean {
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).let {
                    it.bottom > 0 || it.left > 0 || it.right > 0
                }
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val real = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(real)
        val app = context.resources.displayMetrics
        return if (isPortrait(context)) real.heightPixels > app.heightPixels else real.widthPixels > app.widthPixels
    }

    /** The height of the window's visible display frame, which excludes both system bars. */
    @JvmStatic
    fun getScreenWithoutSystemUiHeight(window: Window): Int {
        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.height()
    }
}
