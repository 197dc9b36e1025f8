/*
 * Groups a template's content with its recommendation and example lists, all decoded by Gson, and
 * parcels them in a fixed order: contentArr, then recommendForYouArr, then exampleArr.
 * createFromParcel must read exactly what writeToParcel writes, so any change to a field has to be
 * made in both places.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem
import annotations.Entity
@Entity
data class FunctionalTemplateDetails(
    @SerializedName("contentArr")
    var contentArr: AiClassifySubclass? = null,
    @SerializedName("recommendForYouArr")
    var recommendForYouArr: List<DiscoveryItem>? = emptyList(),
    @SerializedName("exampleArr")
    var exampleArr: List<ExampleItem>? = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records the object's class, which is why the reader passes a class
        // loader to readParcelable. contentArr may be null here.
        dest.writeParcelable(contentArr, flags)
        // Lists are written as a presence flag, then the size, then each item
        val recommendForYouArr = this.recommendForYouArr
        // A 0 flag means null, so an empty list still round-trips as an empty list and not as
        // null. For example, two items write 1, then 2, then both items.
        if (recommendForYouArr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendForYouArr.size)
            for (item in recommendForYouArr) {
                // Each item is written inline through its own writeToParcel, with no class name in
                // front. The reader must therefore call DiscoveryItem.CREATOR directly.
                item.writeToParcel(dest, flags)
            }
        }
        val exampleArr = this.exampleArr
        if (exampleArr == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(exampleArr.size)
        for (item in exampleArr) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FunctionalTemplateDetails> {
        override fun createFromParcel(parcel: Parcel): FunctionalTemplateDetails {
            val contentArr: AiClassifySubclass? =
                parcel.readParcelable(FunctionalTemplateDetails::class.java.classLoader)
            val recommendForYouArr: ArrayList<DiscoveryItem>?
            if (parcel.readInt() == 0) {
                recommendForYouArr = null
            } else {
                val size = parcel.readInt()
                recommendForYouArr = ArrayList(size)
                repeat(size) {
                    recommendForYouArr.add(DiscoveryItem.CREATOR.createFromParcel(parcel))
                }
            }
            var exampleArr: ArrayList<ExampleItem>? = null
            // exampleArr is read with the same layout as above. Both lists come back as ArrayList,
            // whatever List type was written.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<ExampleItem>(size)
                repeat(size) {
                    list.add(ExampleItem.CREATOR.createFromParcel(parcel))
                }
                exampleArr = list
            }
            return FunctionalTemplateDetails(contentArr, recommendForYouArr, exampleArr)
        }

        override fun newArray(size: Int): Array<FunctionalTemplateDetails?> {
            return Array(size) { null }
        }
    }

}
