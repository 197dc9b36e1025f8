/*
 * Holds the prompt keyword list that Gson fills from the prompt_keywords_list key and moves it
 * through an Android Parcel. writeToParcel emits a presence int, the list size and each
 * PromptKeywords item inline. The nested Creator reads the same sequence back, passing each item
 * to PromptKeywords.CREATOR.
 */
package com.yt.aispeed.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.PromptKeywords

import annotations.Entity
/**
 * 提示关键词列表
 */
@Entity
data class PromptKeywordsResp(
    @SerializedName("prompt_keywords_list")
    var promptKeywordsList: MutableList<PromptKeywords>? = null
):Parcelable {

    // Presence flag (0/1), then size and the items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes 1 then 0 and comes back empty, while null writes only 0 and comes
        // back null.
        val promptKeywordsList = this.promptKeywordsList
        if (promptKeywordsList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(promptKeywordsList.size)
        for (keywords in promptKeywordsList) {
            keywords.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PromptKeywordsResp> {
        override fun createFromParcel(parcel: Parcel): PromptKeywordsResp {
            val list: ArrayList<PromptKeywords>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<PromptKeywords>(size)
                for (i in 0 until size) {
                    // This creator must consume exactly what PromptKeywords.writeToParcel wrote,
                    // or every later item is read from the wrong offset.
                    items.add(PromptKeywords.CREATOR.createFromParcel(parcel))
                }
                items
            }
            return PromptKeywordsResp(list)
        }

        override fun newArray(size: Int): Array<PromptKeywordsResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromptKeywordsResp> = Creator()
    }
}
