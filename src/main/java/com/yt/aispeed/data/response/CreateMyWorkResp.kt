/*
 * Wraps an optional MyWorks result, which Gson reads from "ai_my_words", and writes its own
 * Parcelable code. writeToParcel and CREATOR must read and write in the same order.
 */
package com.yt.aispeed.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.works.MyWorks
import kotlinx.parcelize.parcelableCreator
import annotations.Entity
@Entity
data class CreateMyWorkResp(
    @SerializedName("ai_my_words")
    val aiMyWords: MyWorks? = null
) : Parcelable {
    // A presence flag precedes the nested works data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast it to non-null.
        val aiMyWords = aiMyWords
        if (aiMyWords == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        aiMyWords.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreateMyWorkResp> {
        /**
         * Reads the flag first. A 0 means no works data follows, which mirrors writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CreateMyWorkResp = CreateMyWorkResp(
            if (parcel.readInt() == 0) null else parcelableCreator<MyWorks>().createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<CreateMyWorkResp?> = arrayOfNulls(size)
    }
}
