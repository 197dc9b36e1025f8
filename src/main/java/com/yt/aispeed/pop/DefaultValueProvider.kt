/*
 * One no-argument function whose result is fixed by the id given at construction, handed to lazy
 * properties and popups as their initialiser or callback: ids 5 and 21 are the edit-name popups'
 * cancel actions, which need nothing beyond the popup's own dismiss; id 11 is the markdown renderer
 * shared by the chat rows, also reachable as getCommonMarkwon. The values of the other ids callers
 * pass (9, 12, 13, 14, 15, 16, 23) are not known here: reading one throws, naming the id.
 */
package com.yt.aispeed.pop

import com.blankj.utilcode.util.Utils
import io.noties.markwon.Markwon

class DefaultValueProvider<T>(private val id: Int) : () -> T {

    companion object {
        // Built once on the application context and shared by every markdown view.
        private val sharedMarkwon: Markwon by lazy { Markwon.create(Utils.getApp()) }

        @JvmStatic
        fun getCommonMarkwon(): Markwon = sharedMarkwon
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        5, 21 -> Unit
        11 -> getCommonMarkwon()
        else -> throw IllegalStateException("DefaultValueProvider($id) has no value")
    } as T
}
