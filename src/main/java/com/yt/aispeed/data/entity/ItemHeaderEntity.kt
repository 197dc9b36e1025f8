/*
 * Carries a header's example items, prompt keyword groups and one boolean flag across Android
 * Parcels. writeToParcel writes each nullable list as a presence int, then a count and the items,
 * then the flag as an int. The nested Creator reads that same sequence back in the same order, so
 * the two sides must always change together.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.yt.aispeed.data.entity.example.ExampleItem

import annotations.Entity

@Entity
data class ItemHeaderEntity @JvmOverloads constructor(
    var exampleList: List<ExampleItem>? = null,
    var promptKeywordsList: List<PromptKeywords>? = null,
    var isDeepSeekHeader: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 写入 exampleList（nullable）
        if (exampleList == null) {
            // A marker of 0 means null, and no size or items follow. An empty list writes 1 and
            // then size 0, so null and empty stay distinct after a round trip.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to read; for example,
            // two items write 1, 2, item, item.
            dest.writeInt(exampleList!!.size)
            exampleList!!.forEach { it.writeToParcel(dest, flags) }
        }

        // 写入 promptKeywordsList（nullable）
        if (promptKeywordsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promptKeywordsList!!.size)
            promptKeywordsList!!.forEach { it.writeToParcel(dest, flags) }
        }

        // 写入 isDeepSeekHeader
        dest.writeInt(if (isDeepSeekHeader) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemHeaderEntity> = Creator()
    }

    /**
     * Every read must follow the exact write order; a single mismatch shifts all later reads onto
     * the wrong bytes.
     */
    class Creator : Parcelable.Creator<ItemHeaderEntity> {
        override fun createFromParcel(parcel: Parcel): ItemHeaderEntity {
            val exampleListFlag = parcel.readInt()
            val exampleList = if (exampleListFlag == 0) null else {
                val size = parcel.readInt()
                // The list is allocated at the written size, and each element's CREATOR must read
                // exactly what that element wrote.
                ArrayList<ExampleItem>(size).apply {
                    repeat(size) { add(ExampleItem.CREATOR.createFromParcel(parcel)) }
                }
            }

            val promptKeywordsFlag = parcel.readInt()
            val promptKeywordsList = if (promptKeywordsFlag == 0) null else {
                val size = parcel.readInt()
                ArrayList<PromptKeywords>(size).apply {
                    repeat(size) { add(PromptKeywords.CREATOR.createFromParcel(parcel)) }
                }
            }

            // Any nonzero int reads as true, which matches the 1 or 0 written for the flag.
            val isDeepSeekHeader = parcel.readInt() != 0

            return ItemHeaderEntity(exampleList, promptKeywordsList, isDeepSeekHeader)
        }

        override fun newArray(size: Int): Array<ItemHeaderEntity?> {
            return Array(size) { null }
        }
    }
}
