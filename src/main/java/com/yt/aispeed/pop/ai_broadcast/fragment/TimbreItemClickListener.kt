/*
 * One item-click listener serves two lists, and kind picks the branch. With 0, target must be a
 * DubAdapter and source the step-five fragment. With any other value, target must be a
 * TimbreReproductionStepSixFragment and source a MyToneAdapter. A mismatch throws ClassCastException. Both branches
 * toggle playback of the tapped row, and the dub branch leaves only the tapped row selected.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.view.View
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.MyToneBeans
import com.chad.library.adapter4.BaseQuickAdapter
import app.voicelist.DubAdapter
import app.voicelist.MyToneAdapter

class TimbreItemClickListener<T : Any>(
    private val target: Any,
    private val source: Any,
    private val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<T> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View, position: Int
    ) {
        when (kind) {
            0 -> {
                val dubAdapter = target as DubAdapter
                val fragment = source as TimbreReproductionStepFiveFragment

                // The player is paused on every pass, before the tapped row decides whether to
                // start, so any earlier track stops and every other row is unselected.
                dubAdapter.items.forEachIndexed { index, item ->
                    val data = item as MusicConfigBean.DubBean
                    fragment.audioPlayer.pauseByUser()
                    if (index == position) {
                        data.isSelect = true
                        //判断是不是无音乐
                        if (data.isNoVoice) {
                            data.isPlaying = false
                            fragment.audioPlayer.pauseByUser()
                        } else {

                            // Tapping the row that is already playing stops it; tapping any other
                            // row starts it.
                            if (data.isPlaying) {
                                data.isPlaying = false
                                fragment.audioPlayer.pauseByUser()
                            } else {
                                data.isPlaying = true
                                // Play is only called for a url that is neither null, empty nor
                                // blank.
                                data.url?.takeIf { it.isNotEmpty() && it.isNotBlank() }?.let {
                                    fragment.audioPlayer.play(view.context, it, 8)
                                }
                            }
                        }

                    } else {
                        data.isPlaying = false
                        data.isSelect = false
                    }
                }

                // Every row is redrawn because the selection can move from any row to any other.
                dubAdapter.notifyItemRangeChanged(0, dubAdapter.itemCount)
            }

            else -> {
                val myTimbreFragment = target as TimbreReproductionStepSixFragment
                val audioPlayer = myTimbreFragment.audioPlayer
                val toneAdapter = source as MyToneAdapter

                (adapter.getItem(position) as MyToneBeans.MyToneBeansData?)?.let { data ->
                    if (data.isPlaying) {
                        myTimbreFragment.resetPlayingState()
                        audioPlayer.pauseByUser()
                    } else {
                        myTimbreFragment.resetPlayingState()
                        audioPlayer.play(toneAdapter.context, data.url ?: return@let, 8)
                        // The flag is set after resetPlayingState, so the reset cannot undo it;
                        // only this branch redraws the rows.
                        data.isPlaying = true
                        toneAdapter.notifyItemRangeChanged(0, toneAdapter.itemCount)
                    }
                }

            }
        }

    }
}
