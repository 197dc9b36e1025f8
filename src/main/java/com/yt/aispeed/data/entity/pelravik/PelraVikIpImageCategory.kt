/*
 * Describes one image category parsed from JSON, plus a local isSelected flag for UI state. All
 * five fields are copied through a Parcel in a fixed order that createFromParcel and writeToParcel
 * must both keep.
 */
package com.yt.aispeed.data.entity.pelravik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

@Entity
data class PelraVikIpImageCategory(
  @SerializedName("id")
  val id: Int? = 0,
  @SerializedName("name")
  val name: String? = "",
  @SerializedName("icon")
  val icon: String? = null,
  @SerializedName("default_prompt")
  val defaultPrompt: String? = null,
  var isSelected: Boolean = false
):Parcelable{
  /**
   * Shortens the two exact names matched below to one character; any other name passes through
   * unchanged, and a null name gives an empty string.
   */
  fun getDisplayName(): String {
    return when(name) {
      "女性" -> "女"
      "男性" -> "男"
      else -> name ?: ""
    }
  }
  companion object{
    @JvmField
    val CREATOR: Parcelable.Creator<PelraVikIpImageCategory> = Creator()
  }

  class Creator : Parcelable.Creator<PelraVikIpImageCategory>{
    override fun createFromParcel(parcel: Parcel): PelraVikIpImageCategory {
      return PelraVikIpImageCategory(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
      )
    }
    override fun newArray(size: Int): Array<PelraVikIpImageCategory?> =arrayOfNulls(size)

  }
  override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // 0 marks a null id, 1 is followed by the id
      if(id == null) {
        dest.writeInt(0)
      }else{
        dest.writeInt(1)
        dest.writeInt(id)
      }
      dest.writeString(name)
      dest.writeString(icon)
      dest.writeString(defaultPrompt)
      // Written as 1 or 0, and createFromParcel reads any nonzero int as true; it must stay the
      // last value written because it is read last.
      dest.writeInt(if (isSelected) 1 else 0)


    }

}
