/*
 * Reads the device's current locale list (android.os.LocaleList.getDefault) into a LocaleSnapshot,
 * freshly on every call.
 */
package locale

import android.os.LocaleList

object LocaleManager {
    fun snapshot(): LocaleSnapshot {
        val list = LocaleList.getDefault()
        return LocaleSnapshot(List(list.size()) { LocaleTag(list[it]) })
    }
}
