/*
 * Reads the device's Android ID once per process and caches it; an emulator's fixed ID or a null
 * readout gives an empty string. Moved out of CompatUtils.kt, whose other helpers need library
 * internals, so that DeviceIdUtil can be built.
 */
package app.util4

import android.content.Context
import android.provider.Settings

private const val ANDROID_ID_OF_EMULATOR = "9774d56d682e549c"

/**
 * Filled once by getAndroidId and returned on every later call. It is volatile so the unlocked
 * first check there sees a value written under the lock.
 */
@Volatile
@JvmField
var cachedValue: String? = null

private val androidIdLock = Any()

/**
 * Uses double-checked locking, so the settings read happens at most once per process. If the first
 * call gets a null context, an empty string is cached and returned from then on.
 */
fun getAndroidId(context: Context?): String? {
    if (cachedValue == null){
    synchronized(androidIdLock) {
        if (cachedValue == null) {
            var aid = ""
            if (context != null) {
                val readAId = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )

                // A null readout, or one equal to the fixed constant, leaves aid empty.
                if (readAId != null && ANDROID_ID_OF_EMULATOR != readAId) {
                    aid = readAId
                }
            }
            cachedValue = aid;
        }
    }
}

    if (cachedValue == null) {
        cachedValue = ""
    }
    return cachedValue
}
