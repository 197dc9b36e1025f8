/*
 * Lookup by z2_2 key; Empty is backed by the empty PersistentLocalMap.
 */
package androidx.compose.runtime

import persistent.PersistentLocalMap

interface i0_2 {
    fun a(key: z2_2<*>): Any?

    companion object a_2 {
        val Empty: i0_2 = PersistentLocalMap.Companion.empty
    }
}
