/*
 * One message of the AI chat: the user's question (type 1) or the assistant's answer (type 2).
 * Rows made on the device set itemType; rows read back from the chat history only carry a role,
 * from which type is derived. reaText holds the model's reasoning shown above the answer,
 * isFinish/complete marks an answer whose stream has ended, and isSpeech marks the row being read
 * aloud.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatInfoBean(
    @SerializedName("content")
    var content: String? = "",
    @SerializedName("role")
    var role: String? = "",
    @SerializedName("item_type")
    var itemType: Int = 0,
    @SerializedName("is_finish")
    var isFinish: Boolean = true,
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("reasoning_content")
    var reaText: String? = "",
    @Transient
    var isSpeech: Boolean = false
) : Parcelable {
    /** 1 for the user's message, 2 for the assistant's answer. */
    val type: Int
        get() = if (itemType != 0) itemType else if (role == "user") 1 else 2

    var complete: Boolean
        get() = isFinish
        set(value) {
            isFinish = value
        }

    val isComplete: Boolean
        get() = isFinish
}
