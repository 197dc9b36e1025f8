/*
 * Applies a PanelSwitchBuilder's settings to its PanelSwitchLayout once, inside the constructor,
 * and then exposes panel visibility and hiding. Builder values are copied onto the layout first.
 * After that, the window's soft-input mode is set and one of two keyboard-tracking paths is
 * installed, chosen by the flag stored in layout.E. One path adds an insets animation callback on
 * the decor view; the other adds a DeviceInfoProvider and a global layout listener on the root
 * view's tree observer.
 */
package app.panel

import android.view.WindowManager
import androidx.core.view.c2_2
import androidx.core.view.u3_2
import app.panel.listener.GlobalLayoutListener
import app.panel.listener.InsetsAnimationCallback
import app.window.device.DeviceInfoProvider
import com.effective.android.panel.view.PanelSwitchLayout
import kotlin.jvm.internal.Ref

/**
 * 输入法面板控制器
 */
internal class PanelSwitchConfigurator(builder: PanelSwitchBuilder) {
    /**
     * Throws at construction if the builder has no layout set.
     */
    val layout = builder.g!!

    init {
        val d = builder.d
        val c = builder.c
        val b = builder.b
        val a = builder.a
        layout.setTriggerViewClickInterceptor(null)
        layout.setContentScrollOutsizeEnable(builder.j)
        layout.setScrollMeasurers(builder.e)
        layout.setPanelHeightMeasurers(builder.f)
        //属性设置
        layout.a = a
        layout.b = b
        layout.c = c
        layout.d = d

        val window = builder.h
        layout.g = window

        // Is computed only when layout.p is true; otherwise it is false. It is then true only if
        // c2_2.h returns insets and insets.a.h() is non-zero.
        layout.E = if (layout.p) {
            val insets: u3_2? = c2_2.h(window.decorView)
            insets != null && insets.a.h() != 0
        } else {
            false
        }
        val isTransparentNavigationBar = layout.E
        if (isTransparentNavigationBar) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // These mutable holders are handed to the callback so that it can keep state across
            // animation events.
            val isKeyBoardVisible = Ref.BooleanRef()
            val imeHeight = Ref.FloatRef()
            val callback = InsetsAnimationCallback(layout,isKeyBoardVisible,imeHeight)
            c2_2.r(window.decorView, callback)
        } else {
            // Is assigned just before use, so the let block below always runs on this path.
            layout.r = DeviceInfoProvider(layout.context, window)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val deviceInfoProvider = layout.r
            deviceInfoProvider?.let {
                val isFullscreen = it.isFullscreen
                layout.e.inputActionImpl.f(layout.l, layout.h(layout.l), isFullscreen)
                layout.y = GlobalLayoutListener(window, layout, it)
                window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    layout.y
                )
                // Is set only after the listener has been added to the tree observer.
                layout.z = true
            }
        }
    }

    val isPanelVisible: Boolean
        get() = PanelSwitchLayout.l(layout.l)

    fun hidePanel() {
        layout.f(-1, true)
    }
}
