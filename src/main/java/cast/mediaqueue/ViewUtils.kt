/*
 * Gathers stateless helpers: hex-encoded AES encryption and its reverse, RecyclerView view-holder
 * lookups and a deferred scroll, unwrapping a Context to its Application, two AsyncValueLoader
 * calls, KeyEvent mapping for Compose, LiveData observation through OnceObserver and a Compose
 * string lookup. The companion holds no fields. encryptAesToHex and decryptAesFromHex use the same
 * getAesKey result and IV derivation, so one reverses the other. Instances exist only for the
 * abstract float getValue/setValue pair.
 */
package cast.mediaqueue

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.camera.core.impl.utils.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.text.d_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.prefs.ContextValueCallable
import app.ui2.ScrollToPositionRunnable
import cache.AppCacheDirs
import checks.ValueCheck
import com.drasalio.android.common.ext.OnceObserver
import errors.ErrorMessageUtils
import event.Event
import fetch.FetchCallback
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function0
import loader.AsyncValueLoader
import settings.SettingsManager
import validators.ValueValidator
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

abstract class ViewUtils {

    companion object {

        /**
         * Puts the raw float bits in both 32-bit halves: shl 32 drops the sign extension added by
         * toLong, and the mask clears it from the low half, so 1.0f (0x3F800000) gives
         * 0x3F8000003F800000.
         */
        @JvmStatic
        fun packFloatBits(value: Float): Long {
            val bits = value.toRawBits().toLong()
            return (bits shl 32) or (bits and 0xFFFFFFFFL)
        }

        /**
         * Returns uppercase hex of the AES/CBC/PKCS5Padding ciphertext of strKey's UTF-8 bytes, or
         * null if any step throws, including a null key that SecretKeySpec rejects; a 5-byte input
         * pads to 16 bytes, which is 32 hex characters.
         */
        @JvmStatic
        fun encryptAesToHex(strKey: String): String? {
            val result: ByteArray? = try {
                val aesKey = getAesKey()
                val toEncrypt = strKey.toByteArray()
                val skySpec = SecretKeySpec(aesKey, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivB = try {
                    AppCacheDirs.transform(ErrorMessageUtils.transform("IUQSvE6r1TfFPdPEjfklLw==".toByteArray()))
                } catch (e: Exception) {
                    // decryptAesFromHex falls back to the same 16-byte IV, so both sides still
                    // agree when the derivation throws.
                    ByteArray(16)
                }
                val si = IvParameterSpec(ivB)
                cipher.init(Cipher.ENCRYPT_MODE, skySpec, si)
                cipher.doFinal(toEncrypt)
            } catch (e: Exception) {
                null
            }
            if (result == null) return null
            val sb = StringBuffer(result.size * 2)
            for (b in result) {
                // shr binds before and: byte 0xAB is -85 as an Int, (-85 shr 4) and 0xf = 10 gives
                // 'A', and -85 and 0xf = 11 gives 'B'.
                sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 0xf])
                sb.append("0123456789ABCDEF"[b.toInt() and 0xf])
            }
            return sb.toString()
        }

        /**
         * Parses strKey two hex characters per byte ("FF" gives 255, narrowed to byte -1), then
         * decrypts with the same key and IV as encryptAesToHex. Non-hex text, bad padding or a
         * null key returns null, and an odd length drops the last character.
         */
        @JvmStatic
        fun decryptAesFromHex(strKey: String): String? {
            return try {
                val aesKey = getAesKey()
                val output = ByteArray(strKey.length / 2) {
                    strKey.substring(it * 2, it * 2 + 2).toInt(16).toByte()
                }
                val skySpec = SecretKeySpec(aesKey, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivB = try {
                    AppCacheDirs.transform(ErrorMessageUtils.transform("IUQSvE6r1TfFPdPEjfklLw==".toByteArray()))
                } catch (e: Exception) {
                    ByteArray(16)
                }
                val si = IvParameterSpec(ivB)
                cipher.init(Cipher.DECRYPT_MODE, skySpec, si)
                String(cipher.doFinal(output))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Passes a fixed 16-byte array through AppCacheDirs.transform on every call; a null result
         * makes both cipher methods return null.
         */
        @JvmStatic
        fun getAesKey(): ByteArray? = AppCacheDirs.transform(
            byteArrayOf(
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0
            )
        )

        /**
         * Formats elementData[offset until offset + size] as "[a, b]", giving "[]" for size 0, and
         * offset + size must stay within the array. An element that is thisCollection itself
         * prints a marker, so a collection holding itself is not formatted again.
         */
        @JvmStatic
        fun collectionToString(elementData: Array<Any?>, offset: Int, size: Int, thisCollection: Collection<*>):
                String {
            val builder = StringBuilder(size * 3 + 2)
            builder.append('[')
            for (i in 0 until size) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = elementData[offset + i]
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append(']').toString()
        }

        /**
         * When SettingsManager is enabled, returns the loader's result cast to String?, and any
         * other type throws ClassCastException. When disabled, it skips the loader and returns an
         * empty string, not null.
         */
        @JvmStatic
        fun getCachedString(context: Context?, callback: FetchCallback?): String? {
            return if (SettingsManager.getInstance().isEnabled) {
                AsyncValueLoader.load(
                    1,
                    1L,
                    TimeUnit.DAYS,
                    ValueCheck(17),
                    ContextValueCallable(context?.applicationContext, 1),
                    true,
                    200L,
                    TimeUnit.MILLISECONDS,
                    callback,
                    true
                ) as String?
            } else {
                ""
            }
        }

        /**
         * Collects holders of attached children in child order, unlike getVisibleViewHolders,
         * which goes by adapter position. A child not parented by rv, or one whose lookup throws,
         * is skipped rather than aborting the loop.
         */
        @JvmStatic
        fun getChildViewHolders(rv: RecyclerView): ArrayList<RecyclerView.ViewHolder> {
            val result = ArrayList<RecyclerView.ViewHolder>()
            for (idx in 0 until rv.childCount) {
                val child = rv.getChildAt(idx)
                val childVh = try {
                    if (child.parent == rv) rv.getChildViewHolder(child) else null
                } catch (ignored: Exception) {
                    null
                }
                if (childVh != null) result.add(childVh)
            }
            return result
        }

        /**
         * Uses the same loader as getCachedString but is not gated by SettingsManager. It passes
         * its own arguments, including a ValueValidator and false as the last flag.
         */
        @JvmStatic
        fun fetchString(context: Context?, callback: FetchCallback?): String? {
            return AsyncValueLoader.load(
                3,
                1L,
                TimeUnit.DAYS,
                ValueValidator(),
                d_2(context?.applicationContext, callback),
                true,
                3L,
                TimeUnit.SECONDS,
                callback,
                false
            ) as String?
        }

        /**
         * On API 30 and above, a non-null e_2.b result for this context is applied to the
         * application context through e_2.a; otherwise applicationContext is returned as is.
         */
        @JvmStatic
        fun Context.getSafeAppContext(): Context {
            val appContext = this.applicationContext
            if (Build.VERSION.SDK_INT >= 30) {
                val attributionTag = e_2.b(this)
                if (attributionTag != null) {
                    return e_2.a(appContext, attributionTag)
                }
            }
            return appContext
        }

        /**
         * Starts from getSafeAppContext and follows baseContext, re-applying e_2.a on API 30+,
         * until an Application is found. A context that is not a ContextWrapper, or a null
         * baseContext, ends the walk with null.
         */
        @JvmStatic
        fun Context.findApplication(): Application? {
            var ctx: Context? = this.getSafeAppContext()
            while (ctx is ContextWrapper) {
                if (ctx is Application) {
                    return ctx
                }
                val wrapper: ContextWrapper = ctx
                ctx = wrapper.baseContext
                if (Build.VERSION.SDK_INT >= 30) {
                    val attributionTag = e_2.b(wrapper)
                    if (attributionTag != null) {
                        ctx = e_2.a(ctx, attributionTag)
                    }
                }
            }
            return null
        }

        /**
         * Any action other than ACTION_DOWN and ACTION_UP, such as ACTION_MULTIPLE, becomes
         * Unknown.
         */
        @JvmStatic
        fun KeyEvent.toActionType(): KeyEventType {
            return when (action) {
                KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
                KeyEvent.ACTION_UP -> KeyEventType.KeyUp
                else -> KeyEventType.Unknown
            }
        }

        /**
         * 获取当前可见的[View Holder]列表
         */
        @JvmStatic
        fun getVisibleViewHolders(rv: RecyclerView): ArrayList<RecyclerView.ViewHolder> {
            // Unsupported layout managers give no positions. So does NO_POSITION (-1) at either
            // end, as with no laid-out children, or first > last.
            val layoutManager = rv.layoutManager
            val positions: List<Int> = when (layoutManager) {
                is LinearLayoutManager -> {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                        emptyList()
                    } else {
                        if (first > last) emptyList() else (first..last).toList()
                    }
                }

                is StaggeredGridLayoutManager -> {
                    val spanCount = layoutManager.a
                    val startPositions = IntArray(spanCount)
                    val endPositions = IntArray(spanCount)
                    // 获取每个spanCount的首个与最后一个可见的item
                    layoutManager.s(startPositions)
                    layoutManager.t(endPositions)
                    // Starts equal to NO_POSITION are filtered out, and max ignores -1 unless
                    // every end is -1. Starts [4, -1] with ends [7, -1] give 4..7, and empty
                    // arrays (layoutManager.a of 0) give no positions.
                    val first = startPositions.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: RecyclerView.NO_POSITION
                    val last = endPositions.maxOrNull() ?: RecyclerView.NO_POSITION
                    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                        emptyList()
                    } else {
                        if (first > last) emptyList() else (first..last).toList()
                    }
                }

                else -> emptyList()
            }

            val result = ArrayList<RecyclerView.ViewHolder>()
            // Positions without a bound holder are skipped, so the list can be shorter than the
            // range.
            positions.forEach { p ->
                rv.findViewHolderForAdapterPosition(p)?.let { result.add(it) }
            }
            return result
        }

        /**
         * Reaches Looper.getMainLooper by reflection and returns true only for a non-null result.
         * A missing class or method, blocked access, or an exception inside getMainLooper (wrapped
         * as InvocationTargetException) gives false.
         */
        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            return try {
                val Looper_ = Class.forName("android.os.Looper")
                val getMainLooper = Looper_.getDeclaredMethod("getMainLooper")
                val mainLooper = getMainLooper.invoke(null)

                mainLooper != null
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
        }

        /**
         * 使用 [OnceObserver] 观察 LiveData。
         *
         * @param owner 订阅生命周期的 LifecycleOwner。
         * @param action 传给观察者的回调。
         */
        @JvmStatic
        fun <T : Any> LiveData<T>.observeWithAction(
            owner: LifecycleOwner,
            action: Function0<Unit>
        ) {
            // Passes 0 as OnceObserver's second argument, where observeWithCallback passes 1;
            // LiveData.observe removes the observer when owner is destroyed.
            observe(owner, OnceObserver(action, 0))
        }

        /**
         * 使用 [OnceObserver] 观察 LiveData。
         *
         * @param owner 订阅生命周期的 LifecycleOwner。
         * @param callback 传给观察者的回调。
         */
        @JvmStatic
        fun <T : Any> LiveData<out Event<T>>.observeWithCallback(
            owner: LifecycleOwner,
            callback: Function1<T, Unit>
        ) {
            // The LiveData emits Event<T> while callback takes T, so reaching the payload is left
            // to OnceObserver.
            observe(owner, OnceObserver(callback, 1))
        }

        /**
         * Nulls indices fromIndex until toIndex. An equal or reversed range does nothing, and an
         * index outside the array throws.
         */
        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                this[i] = null
            }
        }

        /**
         * 带安全限制的RecyclerView定位滚动（保留安全边界）
         *
         * @param position 目标位置
         * @param recyclerView 目标RecyclerView
         * @param animated 是否平滑滚动
         */
        @JvmStatic
        fun scrollToPositionSafely(
            position: Int,
            recyclerView: RecyclerView,
            animated: Boolean
        ) {
            // 保留必要的边界检查
            if (position < 0) {
                // Positions past the adapter's item count are not checked here, and View.post runs
                // the scroll in a later main-thread message rather than immediately.
                return
            }

            // 安全执行滚动
            recyclerView.post(ScrollToPositionRunnable(position, recyclerView, animated))
        }

        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun stringResource(@StringRes id: Int): String {
            // Reading LocalConfiguration.current, though the value is unused, makes callers
            // recompose on configuration changes such as locale, so the string is fetched again.
            LocalConfiguration.current
            val resources = LocalContext.current.resources
            return resources.getString(id)
        }
    }

    /**
     * Subclasses define how a float is read from a nullable target; setValue is the matching
     * write.
     */
    abstract fun getValue(target: Any?): Float

    abstract fun setValue(target: Any?, value: Float)
}
