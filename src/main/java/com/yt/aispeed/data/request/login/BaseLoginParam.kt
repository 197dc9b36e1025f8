/*
 * Holds the login request fields, with Gson names for the snake_case keys, and makes them
 * Parcelable so the request can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must match field by field, in order. The nested DeviceInfo goes through
 * its own Parcelable code. equals and hashCode are written by hand so that tagIds is compared by
 * content.
 */
package com.yt.aispeed.data.request.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity

/**
 * @Description: 登录参数
 */
@Entity
open class BaseLoginParam(
    open var source: String,
    open var device: DeviceInfo,
    open var gender: Int? = null,
    @SerializedName("default_keyboard_type")
    open var defaultKeyboardType: String? = null,
    open var birthday: String? = null,
    @SerializedName("tag_ids")
    open var tagIds: IntArray? = null,
    open val version: String = "1.2.6",
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseLoginParam) return false

        if (source != other.source) return false
        if (device != other.device) return false
        if (gender != other.gender) return false
        if (defaultKeyboardType != other.defaultKeyboardType) return false
        if (birthday != other.birthday) return false
        // Arrays compare by identity, so tagIds uses contentEquals, and two null arrays count as
        // equal.
        if (tagIds != null) {
            if (other.tagIds == null) return false
            if (!tagIds.contentEquals(other.tagIds)) return false
        } else if (other.tagIds != null) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + device.hashCode()
        // A null gender hashes as 0, the same as a gender of 0, while equals still tells the two
        // apart.
        result = 31 * result + (gender ?: 0)
        result = 31 * result + (defaultKeyboardType?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + (tagIds?.contentHashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeParcelable(device, flags)
        // Copied to a local so the smart cast to Int holds for the open var.
        val gender = this.gender
        // For example, a null gender writes just 0, and gender 2 writes 1 and then 2.
        if (gender == null) {
            dest.writeInt(0)
        } else {
            // presence flag, then the value
            dest.writeInt(1)
            dest.writeInt(gender)
        }
        dest.writeString(defaultKeyboardType)
        dest.writeString(birthday)
        // writeIntArray records the length, or a null marker, before the values, and
        // createIntArray reads this back.
        dest.writeIntArray(tagIds)
        dest.writeString(version)
    }


    companion object CREATOR : Parcelable.Creator<BaseLoginParam> {
        override fun createFromParcel(parcel: Parcel): BaseLoginParam {
            return BaseLoginParam(
                source = parcel.readString()!!,
                device = parcel.readParcelable(BaseLoginParam::class.java.classLoader)!!,
                gender = if (parcel.readInt()==0) null else parcel.readInt(),
                defaultKeyboardType = parcel.readString(),
                birthday = parcel.readString(),
                tagIds = parcel.createIntArray(),
                version = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BaseLoginParam?> {
            return arrayOfNulls(size)
        }
    }


}
