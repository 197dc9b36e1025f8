/*
 * Dispatches gender popup clicks by branch. Branches 0 and 1 select boy or girl unless that
 * option is already selected. The other branches call onSelectListener with the view and two codes, or dismiss the
 * popup when it is null.
 */
package com.yt.aispeed.pop

import android.view.View

/**
 * [ChangeGenderPopup] 各按钮的点击回调，通过 [branch] 区分。
 */
class ChangeGenderPopupAction(
    val popup: ChangeGenderPopup,
    val branch: Int,
) : (View) -> Unit {

    override fun invoke(p0: View) {
        when (branch) {
            0 -> if (!popup.mViewBinding.llBoyLayout.isSelected) popup.setGender(1)
            1 -> if (!popup.mViewBinding.llGirlLayout.isSelected) popup.setGender(2)
            2 -> {
                // Branch 2 passes -1 and -1, while branch 3 passes -1 and 2.
                val g = popup.onSelectListener
                if (g != null) {
                    g(p0, -1, -1)
                } else {
                    popup.dismiss()
                }
            }
            3 -> {
                val g = popup.onSelectListener
                if (g != null) {
                    g(p0, -1, 2)
                } else {
                    popup.dismiss()
                }
            }
            else -> {
                // Any branch above 3, or below 0, reads the current selection. Boy gives 1 and
                // wins if both are selected, girl gives 2, and neither gives 0. The result is sent
                // with code 1.
                val b = popup.mViewBinding
                val genType = when {
                    b.llBoyLayout.isSelected -> 1
                    b.llGirlLayout.isSelected -> 2
                    else -> 0
                }
                val g = popup.onSelectListener
                if (g != null) {
                    g(p0, genType, 1)
                } else {
                    popup.dismiss()
                }
            }
        }
    }
}
