/*
 * Carries an AI-acceleration chat request, with deep-think and network flags as ints plus nullable
 * question and answer text, and makes it Parcelable so it can pass between Android components.
 * writeToParcel and CREATOR must agree on the order: two ints, then two strings.
 */
package com.yt.aispeed.data.request.login

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity

/**
 * @Description: Ai加速聊天入参
 */
@Entity
data class AiSpeedContentParam(
    var is_deep_think: Int = 0,
    var is_network: Int = 0,
    var question_content: String? = null,
    var answer_content: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(is_deep_think)
        dest.writeInt(is_network)
        dest.writeString(question_content)
        dest.writeString(answer_content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiSpeedContentParam> {
        override fun createFromParcel(parcel: Parcel): AiSpeedContentParam {
            // The positional arguments follow the write order, so swapping the two readInt calls
            // would silently swap is_deep_think and is_network.
            return AiSpeedContentParam(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AiSpeedContentParam?> {
            return arrayOfNulls(size)
        }
    }

}
