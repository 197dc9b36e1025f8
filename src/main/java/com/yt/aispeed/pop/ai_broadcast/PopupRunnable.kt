/*
 * Runs deferred work, mostly after a popup closes, with actionId deciding how view and data are
 * cast, so a mismatched pair throws ClassCastException. Id 0 confirms an adapter item, 1 resizes a
 * ViewPager2 to a page, and any other id passes a TimbreDubBean to the notice popup.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.yt.aispeed.data.entity.TimbreDubBean
import kotlin.jvm.internal.Ref

class PopupRunnable(val view: View, val actionId: Int, val data: Any?) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                view as DubHistoryPopup
                data as Ref.IntRef
                // The index is read only when this runs, against the adapter's list at that
                // moment.
                view.confirm.invoke(view.mAudioGenerateAdapter.items[data.element])
            }

            1 -> {
                data as ViewPager2
                // Fit the pager's height to the measured height of the page
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Layout params are written only on a change; for example, a 300 px pager with a
                // page measuring 480 px becomes 480 px.
                if (data.layoutParams.height != view.measuredHeight) {
                    val ll = data.layoutParams
                    ll.height = view.measuredHeight
                    data.layoutParams = ll
                }

            }

            else -> {
                view as SoundReproductionNoticePopup
                data as TimbreDubBean
                view.confirm(data)
            }
        }
    }
}
