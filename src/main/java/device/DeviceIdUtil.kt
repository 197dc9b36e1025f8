/*
 * Returns the Android ID, caching it in memory and in MMKV under a fixed key, with a
 * double-checked lock on androidIdLock so only one thread at a time reads storage or fetches.
 * androidIdRetries resets only on success. After one fetch that throws or yields an empty or null
 * ID, later calls log a warning and return an empty string.
 */
package device

import com.drasalio.android.base.BaseApplication
import com.elvishew.xlog.XLog
import com.tencent.mmkv.MMKV
import app.util4.getAndroidId

/** 获取androidid(常规) */
object DeviceIdUtil {
    @JvmField
    @Volatile
    var cachedId: String? = null
    @JvmField
    @Volatile
    var cacheVersion: Int = 0
    @JvmField
    val sharedLock = Any()

    /**
     * AndroidID
     */
    @JvmField
    @Volatile
    var cachedAndroidId: String? = null
    @JvmField
    @Volatile
    var androidIdRetries = 0
    @JvmField
    val androidIdLock = Any()

    /** 获取androidID
     *
     * - androidid(常规)
     */
    @JvmStatic
    fun getAndroidId2():String{
        // 第一重检查
        return cachedAndroidId?.takeIf { it.isNotEmpty() } ?: synchronized(androidIdLock){
            if (!cachedAndroidId.isNullOrEmpty()){
                // synchronized is inline, so this return exits getAndroidId2 directly with the
                // value another thread cached while this one waited.
                return cachedAndroidId ?: ""
            }
            val savedId = MMKV.defaultMMKV().decodeString("key_common_save_android_id", "")
            if (!savedId.isNullOrEmpty()) {
                cachedAndroidId = savedId
                return savedId
            }
            if (androidIdRetries >= 1) {
                XLog.w("DeviceIdUtil: AndroidID已达最大重试次数(1)")
                return ""
            }
            androidIdRetries++
            try {
                // A null ID becomes a NullPointerException here, caught below and returned as an
                // empty string.
                val androidId = getAndroidId(BaseApplication.context)!!
                if (androidId.isNotEmpty()) {
                    cachedAndroidId = androidId
                    MMKV.defaultMMKV().encode("key_common_save_android_id", androidId)
                    androidIdRetries = 0
                }
                androidId
            } catch (e: Exception) {
                XLog.e("DeviceIdUtil, getAndroidId() 失败 (尝试 ${androidIdRetries}/1)", e)
                ""
            }
        }
    }

}
