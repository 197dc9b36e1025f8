/*
 * Routes a click to one of three actions chosen by actionType: 0 schedules a scroll check, 1
 * finishes the activity, and any other value opens the help center.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class SaleVideoClickListener2(private val activity: SaleVideoActivity, private val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.scheduleScrollCheck()
            1 -> activity.finish()
            else -> WebViewActivity.startHelpCenter(v.context, activity.viewModel.featureType)
        }
    }
}
