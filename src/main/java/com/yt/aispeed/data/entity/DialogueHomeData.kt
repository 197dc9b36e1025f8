/*
 * Holds three home-screen lists filled by Gson (banner entries, function entries, prompt keywords)
 * and moves them through a Parcel. writeToParcel emits the lists in a fixed order. Each list is
 * written as a flag, a size and then each element's own parcel form. CREATOR.createFromParcel
 * reads them back in that same order and hands each element to that type's CREATOR. The three
 * blocks sit back to back with no markers, so changing the order on one side, or an element's
 * layout, shifts every later read.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.coroutine.ViewBindingFactory
import annotations.Entity
@Entity
@ViewBindingFactory
data class DialogueHomeData(
    @SerializedName("banner_entrance_list")
    var bannerEntranceList: List<HomeMenuEntity>? = emptyList(),

    @SerializedName("home_func_entries_list")
    var homeFuncEntriesList: List<HomeFuncEntries>? = emptyList(),

    @SerializedName("prompt_keywords_list")
    var promptKeywordsList: List<PromptKeywords>? = emptyList()

) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<DialogueHomeData> {
        override fun createFromParcel(parcel: Parcel): DialogueHomeData {
            // Each list is preceded by a presence flag and, if present, its size
            val bannerEntranceList: ArrayList<HomeMenuEntity>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity comes from the written size, and the loop reads exactly that many
                // elements. An empty list (flag 1, size 0) therefore comes back as an empty list,
                // not null.
                val list = ArrayList<HomeMenuEntity>(size)
                for (i in 0 until size) {
                    // Each element must consume exactly the bytes its writeToParcel produced, or
                    // the next list's flag is read from the wrong position.
                    list.add(HomeMenuEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val homeFuncEntriesList: ArrayList<HomeFuncEntries>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HomeFuncEntries>(size)
                for (i in 0 until size) {
                    list.add(HomeFuncEntries.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val promptKeywordsList: ArrayList<PromptKeywords>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PromptKeywords>(size)
                for (i in 0 until size) {
                    list.add(PromptKeywords.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments are positional and follow the constructor's declaration order, which
            // matches the read order above.
            return DialogueHomeData(bannerEntranceList, homeFuncEntriesList, promptKeywordsList)
        }

        override fun newArray(size: Int): Array<DialogueHomeData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: two banners, null function entries and an empty keyword list are written as 1, 2,
     * banner, banner, 0, 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bannerEntranceList = this.bannerEntranceList
        if (bannerEntranceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerEntranceList.size)
            for (item in bannerEntranceList) {
                // The caller's flags are passed through unchanged to every element.
                item.writeToParcel(parcel, flags)
            }
        }
        val homeFuncEntriesList = this.homeFuncEntriesList
        if (homeFuncEntriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeFuncEntriesList.size)
            for (item in homeFuncEntriesList) {
                item.writeToParcel(parcel, flags)
            }
        }
        val promptKeywordsList = this.promptKeywordsList
        if (promptKeywordsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promptKeywordsList.size)
            for (item in promptKeywordsList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
