/*
 * Click handler that moves the notice popup to a page chosen by kind, sets its title and reports a
 * click event tagged with the type. Kind 0 shows page 1 and sets soundType 1, kind 1 shows page 5,
 * and any other kind shows page 6 and sets soundType 6.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup

class SoundTypeClickListener(private val fragment: TimbreReproductionFragment,private val kind: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when(kind){
            0->{
                fragment.soundType = 1
                val popup: SoundReproductionNoticePopup = fragment.popup
                popup.selectPage(1)
                popup.setTitle("声音复刻须知")
                AnalyticsReporter.reportEvent("speed_koubo_addSoundType_click", ExtraParams(type ="复刻"))
            }
            // Kind 1 leaves soundType unchanged, so it keeps the value from an earlier click, or
            // -1.
            1->{
                val popup: SoundReproductionNoticePopup = fragment.popup
                popup.selectPage(5)
                popup.setTitle("主播配音")
                AnalyticsReporter.reportEvent("speed_koubo_addSoundType_click", ExtraParams(type ="主播"))
            }
            else->{
                fragment.soundType = 6
                val popup: SoundReproductionNoticePopup = fragment.popup
                popup.selectPage(6)
                popup.setTitle("我的音色")
                AnalyticsReporter.reportEvent("speed_koubo_addSoundType_click", ExtraParams(type ="我的音色"))
            }

        }

    }
}
