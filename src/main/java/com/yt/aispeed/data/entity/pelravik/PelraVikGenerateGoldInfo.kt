/*
 * Holds the gold cost of a generation, read from the JSON key consume_gold. It moves between
 * Android components through a Parcel, written as a presence flag followed by the value.
 */
package com.yt.aispeed.data.entity.pelravik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

@Entity
data class PelraVikGenerateGoldInfo(
    @SerializedName("consume_gold")
    val consumeGold:Int? =0
):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVikGenerateGoldInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PelraVikGenerateGoldInfo>{
        override fun createFromParcel(parcel: Parcel): PelraVikGenerateGoldInfo {
            // Reads the flag first, and only a nonzero flag is followed by the value, so a null
            // written by writeToParcel comes back as null rather than 0.
            return PelraVikGenerateGoldInfo(
                if(parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PelraVikGenerateGoldInfo?> =  arrayOfNulls(size)

    }
    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) {
            // 0 marks a null value, 1 is followed by the value
            if(consumeGold == null){
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(consumeGold)
            }
    }

}
