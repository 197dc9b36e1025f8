/*
 * Implements several callback interfaces in one class and casts owner and popup to whatever each
 * callback expects, so a mismatched pairing fails with a ClassCastException only when the callback
 * runs. onItemClick keeps a single selection in a size list, and n sends events or dropped counts
 * to an EventUploader depending on kind. onTimer passes owner, popup and the timer value to
 * DependencyConfigManager.a.
 */
package com.yt.aispeed.pop.config.create_story_video

import adapter.ActionTemplateAdapter
import adapter.ItemClickListener2
import android.view.View
import androidx.camera.core.impl.Config
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.reyun.solar.engine.core.DependencyConfigManager
import com.reyun.solar.engine.utils.SolarEngineTimer
import com.yt.aispeed.data.entity.SizeConfig
import sync.SyncGuard
import app.template.TemplateMultiTypeAdapter
import upload.EventUploader

/** Shared callback object; the meaning of [owner] and [popup] depends on [kind]. */
class CreateStoryVideoCallbacks(val owner: Any, val popup: Any, val kind: Int) : ItemClickListener2, SyncGuard.EventFlushListener, Config.a_2, SolarEngineTimer.TimerListener {
    override fun onItemClick(adapter: ActionTemplateAdapter, view: View, position: Int) {
        val sizeListAdapter = this.owner as TemplateMultiTypeAdapter
        val storyPopup = this.popup as CreateStoryVideoPopup
        // Every item is rewritten and refreshed, so at most one SizeConfig stays selected. With
        // position 2 in a list of four, items 0, 1 and 3 are cleared, item 2 is the popup's size,
        // and notifyItemChanged runs four times.
        for (item in sizeListAdapter.items.withIndex()) {
            val index = item.index
            val sizeConfig = item.value as SizeConfig
            sizeConfig.isSelected = position == index
            if (position == index) {
                storyPopup.size = sizeConfig
            }
            storyPopup.sizeAdapter.notifyItemChanged(index)
        }
    }

    override fun n(): Any? {
        when (this.kind) {
            1 -> {
                val uploader = this.owner as EventUploader
                val events = this.popup as Iterable<*>
                uploader.eventStore.k(events)
                return null
            }
            else -> {
                val uploader = this.owner as EventUploader
                // Each entry maps a log source to a count that is recorded as dropped with reason
                // INVALID_PAYLOD; an entry of 3 becomes recordLogEventDropped(3L, ...). Both
                // branches return null.
                val droppedCounts: Map<String, Int> = this.popup as HashMap<String, Int>
                for (element in droppedCounts.entries) {
                    val healthMetricsStore = uploader.healthMetricsStore
                    val count = element.value.toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val logSource = element.key
                    healthMetricsStore.recordLogEventDropped(count, reason, logSource)
                }
                return null;
            }
        }
    }

    override fun onTimer(it: String?) {
        DependencyConfigManager.a(this.owner as DependencyConfigManager, this.popup as String, it)
    }
}
