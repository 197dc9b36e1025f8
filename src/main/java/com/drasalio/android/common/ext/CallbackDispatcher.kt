/*
 * Acts as one two-argument function whose behaviour is fixed by the integer kind given at
 * construction, so one class can cover many small callbacks: dismissing dialogs, logging upload
 * progress, comparing integers and widening a tab index. Each branch casts its arguments to the
 * types it expects, so passing the wrong types for a kind throws ClassCastException. Most branches
 * return Unit, but kind 1 returns a Boolean and kind 22 returns a Long. The dismissing kinds take
 * any XPopup dialog (the sale, lip-sync, photo-dance and refund dialogs); kinds 8, 24, 27 and the
 * else branch a ConfirmCenterDialog.
 */
package com.drasalio.android.common.ext

import android.util.Log
import android.view.View
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.pop.ConfirmCenterDialog
import state.UiEvent

/**
 * Shared two-argument callback; [kind] selects which callback body runs.
 */
class CallbackDispatcher(val kind: Int) : Function2<Any?, Any?, Any> {

    /**
     * The return type is Any, so callers must cast the result back to the type their kind
     * produces. Any kind not listed from 0 to 28 falls into the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {

        0 -> {
            // Kind 0 only checks that p2 is a UiEvent and does nothing else.
            p2 as UiEvent
            Unit
        }
        // True when p1 is at least two less than p2. For example, p1 = 3 and p2 = 5 gives 3 < 4,
        // which is true, while p1 = 4 gives false.
        1 -> (p1 as Int) < (p2 as Int) - 1
        2 -> {
            // The View in p1 is only type-checked, and only the dialog in p2 is acted on.
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        3 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        4 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        5 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        6 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        7 -> {
            // Kind 7 only type-checks both values as Long.
            p1 as Long
            p2 as Long
            Unit
        }
        8 -> {
            p1 as View
            (p2 as ConfirmCenterDialog).dismiss()
            Unit
        }
        9 -> {
            val size = p1 as Long
            val total = p2 as Long
            // Logs the raw counts without a percentage, unlike the XLog branches.
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        10 -> {
            val size = p1 as Long
            val total = p2 as Long
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        11 -> {
            val size = p1 as Long
            val total = p2 as Long
            // The percentage multiplies by 100 before integer division, so 250 of 1000 logs 25%. A
            // total of 0 or less logs 0% instead of dividing by zero.
            XLog.d("Img2VideoNewViewModel, 上传进度: ${if (total > 0L) 100 * size / total else 0L}% ($size / $total)")
            Unit
        }
        12 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        13 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        14 -> {
            val size = p1 as Long
            val total = p2 as Long
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        15 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        16 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        17 -> {
            val size = p1 as Long
            val total = p2 as Long
            XLog.d("PetDanceViewModel, 上传进度: ${if (total > 0L) 100 * size / total else 0L}% ($size/$total)")
            Unit
        }
        18 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        19 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        20 -> {
            val size = p1 as Long
            val total = p2 as Long
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        21 -> {
            val size = p1 as Long
            val total = p2 as Long
            XLog.d("Text2ImgViewModel, 上传进度: ${if (total > 0L) 100 * size / total else 0L}% ($size / $total)")
            Unit
        }
        22 -> {
            p1 as TabItemEntity
            val index = p2 as Int
            // The tab entity is only type-checked, and the index is returned widened to Long, so 3
            // becomes 3L.
            index.toLong()
        }
        23 -> {
            val size = p1 as Long
            val total = p2 as Long
            XLog.d("SearchExampleViewModel, 上传进度: ${if (total > 0L) 100 * size / total else 0L}% ($size / $total)")
            Unit
        }
        24 -> {
            p1 as View
            (p2 as ConfirmCenterDialog).dismiss()
            Unit
        }
        25 -> {
            val size = p1 as Long
            val total = p2 as Long
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        26 -> {
            val size = p1 as Long
            val total = p2 as Long
            Log.d("UploadProgress", "Uploaded: $size / $total")
            Unit
        }
        27 -> {
            p1 as View
            (p2 as ConfirmCenterDialog).dismiss()
            Unit
        }
        28 -> {
            p1 as View
            (p2 as BasePopupView).dismiss()
            Unit
        }
        else -> {
            // Any other kind treats p2 as a ConfirmCenterDialog and dismisses it.
            p1 as View
            (p2 as ConfirmCenterDialog).dismiss()
            Unit
        }
    }
}
