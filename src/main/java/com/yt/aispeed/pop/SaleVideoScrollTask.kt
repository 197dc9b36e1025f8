/*
 * A Runnable that scrolls one of SaleVideoAiWriteDialog's scroll views, chosen by mode. Mode 0 and
 * mode 2 act on the prompt scroll view, while mode 1 and every other value act on the main scroll
 * view.
 */
package com.yt.aispeed.pop

import android.view.View

/**
 * dialog.binding is read only when run executes, so the task must run after the dialog's binding
 * exists.
 */
class SaleVideoScrollTask(
    private val dialog: SaleVideoAiWriteDialog,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                dialog.binding!!.saleVideoAiWritePromptScrollView.fullScroll(View.FOCUS_DOWN)
            }

            1 -> {
                val nsv = dialog.binding!!.saleVideoAiWriteScrollView
                // 平滑滚动到底部
                nsv.smoothScrollBy(0 - nsv.scrollX, Int.MAX_VALUE - nsv.scrollY)
            }

            2 -> {
                val nsv = dialog.binding!!.saleVideoAiWritePromptScrollView
                // 平滑滚动到底部
                nsv.smoothScrollBy(0 - nsv.scrollX, Int.MAX_VALUE - nsv.scrollY)
            }

            else -> {
                // Any mode other than 0, 1 or 2 behaves exactly like mode 1.
                val nsv = dialog.binding!!.saleVideoAiWriteScrollView
                // 平滑滚动到底部
                nsv.smoothScrollBy(0 - nsv.scrollX, Int.MAX_VALUE - nsv.scrollY)
            }
        }
    }
}
