/*
 * Holds one window's orientation, system-bar, toolbar and screen heights. DeviceInfoProvider
 * builds it and caches one per orientation.
 */
package app.window.device

import android.view.Window

data class DeviceInfo constructor(val window: Window, val isPortrait: Boolean, val statusBarH: Int,
                                  val navigationBarH: Int, val toolbarH: Int, val screenH: Int,
                                  val screenWithoutSystemUiH: Int, // 不含状态栏和底部导航栏
                                  val screenWithoutNavigationH: Int // 不含底部导航栏
)
