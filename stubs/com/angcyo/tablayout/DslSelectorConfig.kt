/*
 * Stands in for com.angcyo.tablayout.DslSelectorConfig (angcyo/DslTabLayout, not served by the
 * registry): the callbacks a DslTabLayout calls when its selection changes.
 */
package com.angcyo.tablayout

import android.view.View

open class DslSelectorConfig {

    /** Called with the previously selected view (or null), the selected views, reselect and fromUser. */
    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    /** Called with the previous index (-1 for none), the selected indexes, reselect and fromUser. */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}
