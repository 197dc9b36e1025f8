/*
 * Wraps the AppCompat lifecycle with binding inflation, optional event-bus registration, keyboard
 * hiding on outside taps, AutoSize density conversion and a fixed font scale. onCreate runs a
 * fixed sequence: beforeCreate, super.onCreate, beforeContentView, and content from mBinding. Then
 * come registration for TypeMarker-annotated classes, setStatusBar and beforeInitView, followed by
 * initView, initObserve and initRequestData. onDestroy undoes the registration. getResources
 * repeats the density conversion on every call.
 */
package base.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.util.CommonUtils
import app.util.TypeMarker
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.utils.network.NetworkTypeEnum
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CancelAdapt
import network.NetworkChangeListener

abstract class BaseActivity2<VB : ViewBinding>: AppCompatActivity(), BaseView<VB>, NetworkChangeListener {

    /**
     * Inflated through getViewBinding on first read with LazyThreadSafetyMode.NONE, so there is no
     * locking. onCreate reads it in setContentView, after beforeContentView.
     */
    @Suppress("UNCHECKED_CAST")
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) { getViewBinding(layoutInflater) as VB }
    /**
     * Set only when onCreate registers this activity, so onDestroy unregisters only what was
     * registered.
     */
    private var mHaveRegisterEventBus = false

    open fun getViewBinding(inflater:LayoutInflater):ViewBinding{
        // Inflates through CommonUtils.reflexInflateBinding using this activity's runtime class.
        return CommonUtils.reflexInflateBinding(this.javaClass, inflater)
    }

    /**
     * dispatchTouchEvent hides the keyboard on outside taps only when this returns true.
     */
    open fun isHideKeyboardOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Read only when the keyboard is hidden on an outside tap; the value is passed as clearFocus.
     */
    open fun isClearFocusWhenHideKeyboardOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Returning false skips the density conversion in getResources.
     */
    open fun isConvertAutoSize(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate runs before the AppCompat setup in super.onCreate. beforeContentView runs
        // after that setup but before the layout is attached.
        beforeCreate()
        super.onCreate(savedInstanceState)
        beforeContentView()
        setContentView(mBinding.root)
        
        // The check uses the runtime subclass, so annotating a subclass with TypeMarker is enough
        // to register it.
        if (this.javaClass.isAnnotationPresent(TypeMarker::class.java)) {
            this.mHaveRegisterEventBus = true
            CommonUtils.registerSubscriber(this)
        }
        setStatusBar()

        beforeInitView(savedInstanceState)
        mBinding.initView()
        initObserve()
        initRequestData()
    }

    fun hideSoftInputForView(view: View, clearFocus: Boolean = true) {
        // Focus is cleared only when asked and the view holds it; KeyboardUtils.hideSoftInput(this) runs either way.
        if (clearFocus) {
            if (view.hasFocus()) {
                view.clearFocus()
            }
        }
        KeyboardUtils.hideSoftInput(this)
    }

    abstract fun beforeCreate()

    abstract fun beforeContentView()

    abstract fun setStatusBar()

    open fun beforeInitView(savedInstanceState: Bundle?){}


    //===============================================================网断重连监听处理===================================================================


    override fun networkTypeChange(type:NetworkTypeEnum) {
    }

    // 网络状态切换，网络可用或不可用的切换回调
    override fun networkConnectChange(isConnect:Boolean) {
    }


    //===============================================================touch=====================================================================
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Only ACTION_DOWN is inspected, and the event always continues to
            // super.dispatchTouchEvent.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (isHideKeyboardOnTouchOutside()) {
                    currentFocus?.let { currentFocus ->
                        if (currentFocus is EditText) {
                            val rect = Rect()
                            currentFocus.getGlobalVisibleRect(rect)
                            // Rect.contains includes left and top but excludes right and bottom.
                            // For a rect from (0,100) to (1080,250), a tap at y=400 is outside, so
                            // the keyboard is hidden.
                            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                                hideSoftInputForView(currentFocus, isClearFocusWhenHideKeyboardOnTouchOutside())
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    //===============================================================destroy=====================================================================
    override fun onDestroy() {
        // Failures from unregistering or fixInputMethodLeak are printed and swallowed, so
        // super.onDestroy always runs.
        try {
            if (mHaveRegisterEventBus) {
                CommonUtils.unregisterSubscriber(this)
            }
            CommonUtils.fixInputMethodLeak(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
    //===============================================================屏幕适配=====================================================================
    override fun getResources(): Resources {
        autoSizeConvertBeforeGetResources()
        return super.getResources()
    }

    open fun autoSizeConvertBeforeGetResources() {
        // Converts only on the main thread, only for activities not implementing CancelAdapt, and
        // only when isConvertAutoSize allows. super.getResources avoids re-entering this override.
        // The call uses a 375 dp size based on width.
        if (Looper.myLooper() == Looper.getMainLooper()
            && this !is CancelAdapt && isConvertAutoSize()
        ) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        if (newBase != null) {
            try {
                // Only API 34 and later pin the font scale; earlier versions keep the system
                // setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Pin the font scale so system font size does not affect the layout
                    val configuration: Configuration = newBase.resources.configuration
                    configuration.fontScale = 1.0f
                    // applyOverrideConfiguration throws if resources were already created or it
                    // was called before. Such an exception is printed and the activity continues.
                    applyOverrideConfiguration(configuration)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
