/*
 * Toggles text-to-speech playback for a chat message when its row is tapped. If the message is
 * already marked as speaking, speech is stopped. Otherwise that message alone is marked as
 * speaking, the rows are refreshed, and its markdown is converted to plain text and spoken,
 * replacing anything already queued.
 */
package com.yt.aispeed.feature.create.deepseek

import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import chat.adapter.ChatAndHotWordBinder
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.ChatInfoBean

class SpeakItemClickListener(
    private val adapter: ChatAndHotWordBinder,
    private val activity: DeepSeekAiActivity,
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        if ((this.adapter.items[position] as ChatInfoBean).isSpeech) {
            activity.setSpeechStop()
            activity.ttsUtil.tts?.stop()
        } else {
            // Only the tapped row keeps the flag set: tapping position 2 of four rows gives false,
            // false, true, false.
            for ((index, _) in this.adapter.items.withIndex()) {
                (this.adapter.items[index] as ChatInfoBean).isSpeech = (index == position)
                adapter.notifyItemChanged(index)
            }
            val ttsUtil = activity.ttsUtil
            val prompt = DeepSeekAiActivity.markdownToText(
                (adapter.getItem(position) as? ChatInfoBean)?.content.toString()
            )
            val id = (adapter.getItem(position) as? ChatInfoBean)?.id.toString()
            // Until TtsUtil reports the engine ready, only a warning is logged, yet the row stays
            // marked as speaking.
            if (ttsUtil.isInitialized && ttsUtil.tts != null) {
                val params = HashMap<String, String>()
                params["utteranceId"] = id
                ttsUtil.tts!!.speak(prompt, TextToSpeech.QUEUE_FLUSH, params)
            } else {
                Log.w("TtsUtil", "TTS is not initialized yet.")
            }
        }
    }

}
