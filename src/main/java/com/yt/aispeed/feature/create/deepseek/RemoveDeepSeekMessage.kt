/*
 * Removes a chat entry at a position. Type 2 entries with a non-zero id go through a server
 * delete. Other type 2 entries are cut locally together with the entry just before them. Type 1
 * entries go through adapter.removeAt.
 */
package com.yt.aispeed.feature.create.deepseek

import com.yt.aispeed.data.entity.ChatInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeepSeekAiActivity.removeDeepSeekMessage(position: Int) {
    val adapter = mDeepSeekAdapter
    val messageId = (adapter.getItem(position) as ChatInfoBean?)?.id ?: 0

    // Priority 1: Delete from backend
    if (messageId != 0 && (adapter.getItem(position) as ChatInfoBean?)?.type == 2) {
        // The id sent to the server comes from the item at the given position.
        withContext(Dispatchers.Default) {
            delDeepSeekMessageById(messageId)
        }
        // Nothing is removed locally on this path; the list changes only when handleDeleteResponse
        // refreshes it after a successful delete.
        return
    }

    // Priority 2: Delete local messages
    if ((adapter.getItem(position) as ChatInfoBean?)?.type == 2) {
        var lastPosition = position
        // Example: position 5 removes items 4 and 5, while position 0 gives firstPosition -1 and
        // throws.
        val firstPosition = position - 1
        val range = firstPosition..lastPosition
        if (!range.isEmpty()) {
            if (firstPosition < 0 || firstPosition >= adapter.items.size) {
                throw IndexOutOfBoundsException(
                    "Range first position: $firstPosition - last position: $lastPosition. size:${adapter.items.size}"
                )
            }
            // Clamps the end of the range so that subList never runs past the list.
            if (lastPosition >= adapter.items.size) {
                lastPosition = adapter.items.size - 1
            }
            adapter.removeAtRange(firstPosition..lastPosition)
        }
    } else if ((adapter.getItem(position) as ChatInfoBean?)?.type == 1) {
        adapter.removeAt(position)
    }
}
