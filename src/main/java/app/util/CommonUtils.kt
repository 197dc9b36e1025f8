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
import androidx.camera.camera2.internal.l2_2
import androidx.lifecycle.u_2
import base.ui.BaseActivity2
import com.blankj.utilcode.util.h1
import com.drasalio.android.base.BaseApplication
import com.hjq.toast.Toaster
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.logging.Level
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import org.greenrobot.eventbus.e_2
import org.greenrobot.eventbus.m_2
import org.greenrobot.eventbus.o_2
import org.greenrobot.eventbus.p_2
import org.greenrobot.eventbus.q_2
import cast.mediaqueue.c_2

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
        val scale = BaseApplication.holder.context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10dp at
        // density 2.75 is 27.5, plus 0.5, giving 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 解决输入法内存泄漏问题
     */
    @JvmStatic
    fun fixInputMethodLeak(activity: BaseActivity2) {
        val service = BaseApplication.holder.context.getSystemService(Context.INPUT_METHOD_SERVICE)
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
    fun registerSubscriber(holder: u_2) {
        // The bus object fetched here is also the monitor taken when subscribing and in
        // unregisterSubscriber.
        val eventBus = e_2.b()
        // When c_2.n() is true, reading AndroidComponentsImpl.c forces that class to load; a
        // ClassNotFoundException becomes a RuntimeException naming the missing dependency.
        if (c_2.n()) {
            try {
                // 确认 EventBus 的 Android 组件可用
                AndroidComponentsImpl.c
            } catch (e: ClassNotFoundException) {
                throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
            }
        }
        val subscriberClass = holder.javaClass
        val methodCache = p_2.a
        // Found methods are cached per subscriber class in p_2.a, so the reflective scan below
        // runs only on a cache miss.
        val cached = methodCache[subscriberClass] as List<o_2>?
        val subscriberMethods: List<o_2> = if (cached != null) {
            cached
        } else {
            // 从缓存池取出查找状态，没有则新建
            val findState = synchronized(p_2.b) {
                var pooled: l2_2? = null
                // The pool has four slots; the first non-null one is taken and nulled under the
                // lock so no two threads share a state, and a new l2_2 is made when every slot is
                // empty.
                for (i in 0 until 4) {
                    val state = p_2.b[i]
                    if (state != null) {
                        p_2.b[i] = null
                        pooled = state
                        break
                    }
                }
                pooled
            } ?: l2_2()
            // f is the class being scanned, and setting it to null ends the loop; a marks the
            // fallback to public methods; g is cleared so nothing carries over from an earlier
            // use.
            findState.f = subscriberClass
            findState.a = false
            findState.g = null
            while (findState.f != null) {
                val previousInfo = findState.g as mj.a_2?
                var info: mj.a_2? = null
                // Since g starts null, the first level always takes the reflective path; info from
                // a previous level is reused only when its b() is the class now being scanned.
                if (previousInfo != null && previousInfo.c() != null) {
                    info = previousInfo.c()
                    if ((findState.f as Class<*>) !== info.b()) {
                        info = null
                    }
                }
                findState.g = info
                if (info != null) {
                    for (subscriberMethod in info.a()) {
                        val method = subscriberMethod.a
                        if (findState.e(subscriberMethod.c, method)) {
                            (findState.b as ArrayList<o_2>).add(subscriberMethod)
                        }
                    }
                } else {
                    // declaredMethods lists only this class's own methods, so superclasses are
                    // reached by the loop. If that call throws, getMethods is used instead, which
                    // already includes inherited public methods, and a is set so the walk stops
                    // after this level.
                    val methods: Array<Method> = try {
                        (findState.f as Class<*>).declaredMethods
                    } catch (e: Throwable) {
                        val publicMethods = try {
                            (findState.f as Class<*>).methods
                        } catch (e1: LinkageError) {
                            val msg = "Could not inspect methods of " + (findState.f as Class<*>).name +
                                    ". Please make this class visible to EventBus annotation processor to avoid reflection."
                            throw EventBusException(msg, e1)
                        }
                        findState.a = true
                        publicMethods
                    }
                    for (method in methods) {
                        val modifiers = method.modifiers
                        // public，且不是 abstract、static、bridge、synthetic
                        if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                            val parameterTypes = method.parameterTypes
                            // Only methods with exactly one parameter qualify; that parameter's
                            // type is the event type, and findState.e decides whether the method
                            // is added.
                            if (parameterTypes.size == 1) {
                                val annotation = method.getAnnotation(m_2::class.java)
                                if (annotation != null) {
                                    val eventType = parameterTypes[0]
                                    if (findState.e(eventType, method)) {
                                        val threadMode = annotation.threadMode
                                        (findState.b as ArrayList<o_2>).add(
                                            o_2(method, eventType, threadMode, annotation.priority, annotation.sticky)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (findState.a) {
                    findState.f = null
                    continue
                }
                val superclass = (findState.f as Class<*>).superclass
                findState.f = superclass
                val name = superclass.name
                // 系统类不再向上查找
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")
                ) {
                    findState.f = null
                }
            }
            // The result is copied out before the state's collections are cleared and it goes back
            // to the pool, so the pooled object keeps nothing from this subscriber.
            val result = ArrayList(findState.b as ArrayList<o_2>)
            (findState.b as ArrayList<*>).clear()
            (findState.c as HashMap<*, *>).clear()
            (findState.d as HashMap<*, *>).clear()
            (findState.e as StringBuilder).setLength(0)
            findState.f = null
            findState.a = false
            findState.g = null
            // 放回缓存池
            synchronized(p_2.b) {
                for (i in 0 until 4) {
                    if (p_2.b[i] == null) {
                        p_2.b[i] = findState
                        break
                    }
                }
            }
            // An empty result is never cached, so a class without annotated methods throws on
            // every registration; the state has already been returned to the pool by then.
            if (result.isEmpty()) {
                throw EventBusException(
                    "Subscriber $subscriberClass and its super classes have no public methods with the @Subscribe annotation"
                )
            }
            methodCache[subscriberClass] = result
            result
        }
        // Holding the same monitor as unregisterSubscriber means an unregister can never run
        // between two of these subscribe calls.
        synchronized(eventBus) {
            for (subscriberMethod in subscriberMethods) {
                eventBus.i(holder, subscriberMethod)
            }
        }
    }

    /**
     * 从默认的 EventBus 注销
     */
    @JvmStatic
    fun unregisterSubscriber(holder: u_2) {
        val eventBus = e_2.b()
        synchronized(eventBus) {
            // eventBus.b maps a holder to its subscribed event types. A missing entry means the
            // holder was never registered or was already removed, and that only logs a warning.
            val subscribedTypes = eventBus.b[holder] as List<Class<*>>?
            if (subscribedTypes != null) {
                for (eventType in subscribedTypes) {
                    val subscriptions = eventBus.a[eventType] as MutableList<*>?
                    if (subscriptions != null) {
                        // After removeAt(i), both i and size drop by one, so the element that slid
                        // into slot i is still checked. With [A, H, H, B] and holder H, both H
                        // entries go and B is still examined.
                        var size = subscriptions.size
                        var i = 0
                        while (i < size) {
                            val subscription = subscriptions[i] as q_2
                            if (subscription.a === holder) {
                                subscription.c = false
                                subscriptions.removeAt(i)
                                i--
                                size--
                            }
                            i++
                        }
                    }
                }
                // The holder's entry is removed only after every event type has been pruned, so a
                // second call takes the warning branch.
                eventBus.b.remove(holder)
            } else {
                eventBus.p.h(
                    Level.WARNING,
                    "Subscriber to unregister was not registered before: ${holder.javaClass}"
                )
            }
        }
    }

    /**
     * Empty text returns at once; otherwise Toaster shows the message once initialized, and before
     * that the message goes to h1.a.
     */
    @JvmStatic
    fun showToast(message: CharSequence) {
        if (message.isEmpty()) return
        if (!Toaster.isInit()) h1.a(message)
        else Toaster.show(message)
    }
}
