/*
 * Handles confirm clicks on timbre pages: mode 0 moves the popup from the step-one notice to page
 * 2, any other mode applies the timbre picked in TimbreReproductionStepSixFragment and moves to page 4.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.view.View
import com.drasalio.android.common.ui.LoadingFragment
import app.util.CommonUtils.showToast
internal class TimbreReproductionNoticeAction(
    private val owner: LoadingFragment<*, *>,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> (owner as TimbreReproductionStepOneFragment).run {
                popup.selectPage(2)
                popup.setTitle("准备录音")
            }
            else -> (owner as TimbreReproductionStepSixFragment).run {
                var hasSelectTimbre = false
                var index = -1
                // With several items selected the last one wins; flags false, true, true give
                // index 2.
                adapter.items.forEachIndexed { i, item ->
                    if (item.isSelected) {
                        hasSelectTimbre = true
                        index = i
                    }
                }
                if (hasSelectTimbre && index != -1) {
                    popup.selectPage(4)
                    popup.setTitle("配音文案")
                    // The selected item's name and url must be non-null or these assertions throw.
                    val name = adapter.items[index].name!!
                    val path = adapter.items[index].url!!
                    popup.applyTimbre(mapOf("name" to name, "path" to path))
                } else {
                    showToast("请选择音色")
                }
            }
        }
    }
}
