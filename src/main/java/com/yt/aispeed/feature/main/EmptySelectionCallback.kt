/*
 * Accepts a view, the selected indices and two flags, and ignores all of them for every kind.
 */
package com.yt.aispeed.feature.main

import android.view.View

class EmptySelectionCallback(private val kind: Int) : Function4<View, List<Int>, Boolean, Boolean, Unit> {
    override fun invoke(view: View, selectViewList: List<Int>, reselected: Boolean, fromUser: Boolean) {
        // Selection changes need no handling here
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
