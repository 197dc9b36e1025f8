/*
 * Remembers one-time consents: record(key) stores true under key in the default MMKV store, the
 * flag the broadcast screens read (decodeBool(key, false)) to skip their consent dialog next time.
 */
package app.util

import com.tencent.mmkv.MMKV

object FlagRecorder {
    @JvmStatic
    fun record(key: String) {
        MMKV.defaultMMKV().encode(key, true)
    }
}
