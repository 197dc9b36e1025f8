/*
 * Static helpers for the base UI layer. They cover hex encoding, dp-to-pixel conversion, clearing
 * input-method view references tied to a closing activity, reflective view-binding inflation,
 * EventBus registration and toasts. Binding inflation walks the class hierarchy to find a type
 * argument assignable to ViewBinding and calls its static inflate. Registration scans the holder's class
 * and its non-platform superclasses for annotated one-argument methods. It caches that list per
 * class and subscribes every entry while holding the bus monitor. Unregistration takes the same
 * monitor, so the two never interleave.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import base.ui.BaseActivity2
import com.blankj.utilcode.util.ToastUtils
import com.drasalio.android.base.BaseApplication
import com.hjq.toast.Toaster
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

/**
 * 基础框架中基础方法
 */
object CommonUtils {

    /**
     * Indexed by a nibble value 0..15; the lowercase letters make toHexString emit lowercase
     * output.
     */
    @JvmField
    val HEX_DIGITS = arrayOf<String>(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "a",
        "b",
        "c",
        "d",
        "e",
        "f"
    )

    /**
     * Each byte becomes exactly two characters, so the result is twice the array length, and an
     * empty array gives an empty string.
     */
    @JvmStatic
    fun toHexString(b: ByteArray): String {
        val resultSb = StringBuffer()
        for (i in b.indices) {
            val n: Int = b[i].toInt().let {
                // Bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, byte
                // -1 becomes 255.
                if (it<0) it + 256 else it
            }
            // Splits into high and low nibble: 255 gives 15 and 15, appending "ff"; 10 gives 0 and
            // 10, appending "0a" with its leading zero kept.
            val d1 = n / 16
            val d2 = n % 16
            resultSb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2])
        }

        return resultSb.toString()
    }

    /**
     * dp 与 px 的转换
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val scale = BaseApplication.context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10dp at
        // density 2.75 is 27.5, plus 0.5, giving 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 解决输入法内存泄漏问题
     */
    @JvmStatic
    fun fixInputMethodLeak(activity: BaseActivity2<*>) {
        val service = BaseApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm = service as InputMethodManager
        var declaredField: Field?
        val arr = arrayOf<String>("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
        // Each field name is handled on its own; any reflection failure for one name is swallowed
        // by the catch, and the loop moves on to the next name.
        for (str in arr) {
            try {
                // 拿到 InputMethodManager 的对应属性
                declaredField = InputMethodManager::class.java.getDeclaredField(str)
                if (declaredField == null) {
                    continue
                }

                if (!declaredField.isAccessible) {
                    declaredField.isAccessible = true
                }
                val get = declaredField[imm]
                if (get !is View) {
                    continue
                }
                // 找到 View 的 rootView 属性
                val rootView = get.rootView
                // 如果它的根布局等于当前的 Activity 的根布局
                if (rootView == activity.window.decorView.rootView) {
                    // 就置空操作
                    declaredField[imm] = null
                }
            } catch (ignored: Throwable) {
            }
        }
    }


    /**
     * 反射创建ViewBinding
     */
    @JvmStatic
    fun reflexInflateBinding(clazz: Class<*>, inflater: LayoutInflater): ViewBinding {
        // At each level of the superclass walk, the first type argument that is a Class assignable
        // to ViewBinding is used, and its static inflate is called with a null receiver.
        try {
            var currentClazz = clazz
            while (true) {
                // genericSuperclass keeps the type arguments written at this level. For example,
                // starting at class Page : Base<PageBinding> finds PageBinding at once.
                val type = currentClazz.genericSuperclass
                if (type is ParameterizedType) {
                    val actualTypeArgs = type.actualTypeArguments
                    var i = 0
                    val count = actualTypeArgs.size
                    while (i < count) {
                        val tp = actualTypeArgs[i]
                        // Type variables and parameterized types are not Class instances, so they
                        // are skipped, and a generic intermediate class passes the search up to
                        // its own superclass.
                        if (tp is Class<*> && ViewBinding::class.java.isAssignableFrom(tp)) {
                            try {
                                val method = tp.getMethod("inflate", LayoutInflater::class.java)
                                return method.invoke(null, inflater) as ViewBinding
                            } catch (e: NoSuchMethodException) {
                                throw RuntimeException("在 ${tp.simpleName} 中找不到 inflate(LayoutInflater) 方法", e)
                            } catch (e: InvocationTargetException) {
                                throw RuntimeException("ViewBinding inflate 执行失败: ${e.targetException.message}", e.targetException)
                            }
                        }
                        i++
                    }
                }
                val superClazz = currentClazz.superclass
                // Reaching Any or the end of the chain without a match throws, naming the last
                // class checked.
                if (superClazz == null || superClazz == Any::class.java) {
                    throw RuntimeException("在类 ${currentClazz.name} 的继承链中未找到 ViewBinding 泛型定义")
                }
                currentClazz = superClazz
            }
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException("ViewBinding反射初始化未知错误: ${e.message}", e)
        }
    }

    /**
     * 反射创建ViewBinding（带父布局参数）
     */
    @JvmStatic
    fun reflexInflateBindingWithParent(
        clazz: Class<*>,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Uses the same hierarchy walk as reflexInflateBinding, but calls the three-argument
        // inflate with attach always false, so the returned root is never added to parent; parent
        // may be null.
        try {
            var currentClazz = clazz
            while (true) {
                val type = currentClazz.genericSuperclass
                if (type is ParameterizedType) {
                    val actualTypeArgs = type.actualTypeArguments
                    var i = 0
                    val count = actualTypeArgs.size
                    while (i < count) {
                        val tp = actualTypeArgs[i]
                        if (tp is Class<*> && ViewBinding::class.java.isAssignableFrom(tp)) {
                            try {
                                val method = tp.getMethod(
                                    "inflate",
                                    LayoutInflater::class.java,
                                    ViewGroup::class.java,
                                    java.lang.Boolean.TYPE
                                )
                                return method.invoke(null, inflater, parent, false) as ViewBinding
                            } catch (e: NoSuchMethodException) {
                                throw RuntimeException("在 ${tp.simpleName} 中找不到 inflate(LayoutInflater, ViewGroup, boolean) 方法", e)
                            } catch (e: InvocationTargetException) {
                                throw RuntimeException("ViewBinding inflate 执行失败: ${e.targetException.message}", e.targetException)
                            }
                        }
                        i++
                    }
                }
                val superClazz = currentClazz.superclass
                if (superClazz == null || superClazz == Any::class.java) {
                    throw RuntimeException("在类 ${currentClazz.name} 的继承链中未找到 ViewBinding 泛型定义")
                }
                currentClazz = superClazz
            }
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException("ViewBinding反射初始化未知错误: ${e.message}", e)
        }
    }



    /**
     * 注册到默认的 EventBus，订阅所有带 @Subscribe 注解的方法
     */
    @JvmStatic
    fun registerSubscriber(holder: LifecycleOwner) {
        // Finds the holder's @Subscribe methods (cached per class) and subscribes them under the
        // bus's monitor.
        EventBus.getDefault().register(holder)
    }

    /**
     * 从默认的 EventBus 注销
     */
    @JvmStatic
    fun unregisterSubscriber(holder: LifecycleOwner) {
        // A holder that was never registered, or was already removed, only logs a warning.
        EventBus.getDefault().unregister(holder)
    }

    /** A count as shown under an example: as is below 10000, else in 万 with one decimal ("1.2w"). */
    fun formatCount(count: Int): String =
        if (count < 10000) count.toString() else String.format(java.util.Locale.US, "%.1fw", count / 10000f)

    /**
     * Empty text returns at once; otherwise Toaster shows the message once initialized, and before
     * that the message goes to ToastUtils.showShort.
     */
    @JvmStatic
    fun showToast(message: CharSequence) {
        if (message.isEmpty()) return
        if (!Toaster.isInit()) ToastUtils.showShort(message)
        else Toaster.show(message)
    }

    /** The same toast for callers that write `"text".showToast()`. */
    @JvmName("showToastOf")
    fun CharSequence.showToast() = showToast(this)
}
