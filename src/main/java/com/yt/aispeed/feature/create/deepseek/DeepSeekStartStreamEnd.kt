/*
 * Finishes a streamed reply: it marks the last chat entry complete, saves that entry's answer text
 * unless streamFinished is already set, then scrolls to the bottom and refreshes the send button.
 */
package com.yt.aispeed.feature.create.deepseek

import com.yt.aispeed.data.entity.ChatInfoBean
import com.yt.aispeed.data.request.login.AiSpeedContentParam

suspend fun DeepSeekAiActivity.deepSeekStartStreamEnd(aiSpeedSaveMsgParam: AiSpeedContentParam) {
    idle = true
    autoScroll = true
    if (mDeepSeekAdapter.items.isNotEmpty()) {
        val item = (mDeepSeekAdapter.items.last() as ChatInfoBean?)
        item?.complete = true
        mDeepSeekAdapter.notifyItemChanged(mDeepSeekAdapter.items.size - 1)

        // Saving is skipped when streamFinished is true, and null or empty content is never saved.
        if (!streamFinished) {
            val lastContent = (mDeepSeekAdapter.items.last() as ChatInfoBean?)?.content
            lastContent?.let {
                if (lastContent.isNotEmpty()) {
                    aiSpeedSaveMsgParam.answer_content = it
                    saveData(aiSpeedSaveMsgParam)
                }
            }
        }
    }
    scrollToBottom()
    updateSendButton()
}
