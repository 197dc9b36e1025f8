/*
 * Measures and caches one DeviceInfo per orientation for a single window. Each getDeviceInfo call
 * first re-reads orientation, navigation-bar presence and the fullscreen flag. It then returns the
 * cached snapshot for the current orientation when asked to and one exists. Otherwise it measures
 * the values. The navigation-bar height comes from the framework dimension resource, with a
 * density correction and manufacturer-specific inset adjustments. The status-bar height comes from
 * the visible display frame, the toolbar height from the content view's top, and the screen
 * heights from real display metrics, WindowUtils and the app's display metrics. View-derived
 * values reflect the layout state at the moment of the call, and a cached snapshot keeps them
 * until a call passes useCache false.
 */
package app.window.device

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.window.util.WindowUtils
import java.util.Locale

class DeviceInfoProvider(val context: Context, val window: Window) {
    /**
     * True for the large and xlarge screen-layout classes. Infix and binds tighter than >=, so the
     * mask is applied before the comparison. It is read once at construction and never refreshed.
     */
    val isLargeScreen = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    private var isPortraitNow = WindowUtils.isPortrait(context)
    private var hasNavigationBar = WindowUtils.hasNavigationBar(context, window)
    private var isFullscreen = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
    /**
     * Each slot is overwritten whenever a fresh measurement is taken in that orientation, whether
     * or not useCache is true.
     */
    private var portraitInfo: DeviceInfo? = null
    private var landscapeInfo: DeviceInfo? = null

    fun getDeviceInfo(useCache: Boolean): DeviceInfo {
        // These are refreshed before the cache check, so even a cache hit updates them, and the
        // slot chosen always follows the current orientation.
        isPortraitNow = WindowUtils.isPortrait(context)
        val window = window
        hasNavigationBar = WindowUtils.hasNavigationBar(context, window)
        isFullscreen = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (useCache) {
            if (isPortraitNow) {
                val portraitInfo = portraitInfo
                if (portraitInfo != null) return portraitInfo
            }
            if (!isPortraitNow) {
                val landscapeInfo = landscapeInfo
                if (landscapeInfo != null) return landscapeInfo
            }
        }
        val context: Context = context
        val systemRes = Resources.getSystem()
        var navigationBarHeight = 0
        try {
            // getIdentifier returns 0 when the framework defines no such dimen, which leaves the
            // height at 0.
            val navigationBarHeightId = systemRes.getIdentifier("navigation_bar_height", "dimen", "android")
            if (navigationBarHeightId > 0) {
                // The app's Resources also resolve this framework id, but against the app's own
                // configuration and density.
                val appHeightDip = context.resources.getDimensionPixelSize(navigationBarHeightId)
                navigationBarHeight = appHeightDip
                val systemHeightPx = systemRes.getDimensionPixelSize(navigationBarHeightId)
                // The larger reading wins. When the system value is smaller, the app pixel value
                // is rescaled by systemDensity / appDensity. For example, 144 px at app density
                // 3.0 with system density 2.75 gives 132.0, stored as 132.
                if (systemHeightPx >= appHeightDip) {
                    navigationBarHeight = systemHeightPx
                } else {
                    val appDensity = context.resources.displayMetrics.density
                    val systemDensity = systemRes.displayMetrics.density
                    if (appDensity > 0f && systemDensity > 0f) {
                        // 按密度换算后四舍五入
                        val scaledHeight = navigationBarHeight * systemDensity / appDensity
                        // Adding or subtracting 0.5 before truncating rounds half away from zero.
                        navigationBarHeight = (if (scaledHeight >= 0f) scaledHeight + 0.5f else scaledHeight - 0.5f).toInt()
                    }
                }
            }
        } catch (ignored: Resources.NotFoundException) {
            // A missing resource is treated as having no navigation bar.
            navigationBarHeight = 0
        }
        // A null manufacturer becomes empty and never matches. Trimming and Locale.ROOT
        // lowercasing keep the match independent of case and device locale.
        val manufacturerSafe = (Build.MANUFACTURER ?: "").trim { it <= ' ' }.lowercase(Locale.ROOT)
        if (manufacturerSafe.contains("samsung")) { // 三星机型问题修复
            val apiLevel = Build.VERSION.SDK_INT
            // On API 28 the stable bottom inset replaces the resource height only when it is
            // smaller, so 126 replaces 144 and an inset of 0 also wins. A null rootWindowInsets
            // keeps the resource value.
            if (apiLevel in 28..28) {
                val rootInsets = window.decorView.rootWindowInsets
                navigationBarHeight = rootInsets?.stableInsetBottom?.takeIf { it < navigationBarHeight } ?: navigationBarHeight
            } else if (apiLevel > 29) {
                val rootInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(window.decorView)
                val navigationInsets = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
                val backupNavigationBarHeight = navigationInsets?.bottom ?: 0
                if (backupNavigationBarHeight > navigationBarHeight) navigationBarHeight = backupNavigationBarHeight
            }
        }

        val visibleRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(visibleRect)
        // The top of the visible display frame is taken as the status-bar height, so it is 0 when
        // that frame starts at the screen top.
        val statusBarHeight = visibleRect.top
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        val contentTop = contentView.top //statusBarHeight + actionBarHeight
        // The difference is stored, not the whole content top. For example, status 63 with content
        // top 210 gives toolbarH 147, while 63 with 63 gives 0.
        val toolbarHeight = if (contentTop == statusBarHeight) 0 else contentTop - statusBarHeight
        val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // getRealMetrics reports the full display height including system bars, unlike the
        // resource metrics read below.
        wm.defaultDisplay.getRealMetrics(dm)
        val screenHeight = dm.heightPixels

        val screenWidthExcludeStatusBar = WindowUtils.getScreenWithoutSystemUiHeight(window)
        val screenWidthExcludeNavigationBar = context.resources.displayMetrics.heightPixels

        val deviceInfo: DeviceInfo
        // Both branches build the same snapshot apart from isPortrait and store it in the matching
        // cache slot.
        if (isPortraitNow) {
            deviceInfo = DeviceInfo(window, true, statusBarHeight, navigationBarHeight, toolbarHeight, screenHeight, screenWidthExcludeStatusBar, screenWidthExcludeNavigationBar)
            portraitInfo = deviceInfo
        } else {
            deviceInfo = DeviceInfo(window, false, statusBarHeight, navigationBarHeight, toolbarHeight, screenHeight, screenWidthExcludeStatusBar, screenWidthExcludeNavigationBar)
            landscapeInfo = deviceInfo
        }
        return deviceInfo
    }

}
