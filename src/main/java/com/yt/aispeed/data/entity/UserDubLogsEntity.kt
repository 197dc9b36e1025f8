/*
 * Dub log record that Gson fills from snake_case JSON keys and that can also be passed through an
 * Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order. The two methods must therefore
 * always change together. CREATOR exposes the Creator under the name the platform looks for.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity

@Entity
data class UserDubLogsEntity(
    @SerializedName(value = "created_at")
    var createdAt: String? = null,
    @SerializedName(value = "id")
    var id: Int? = null,
    @SerializedName(value = "is_auto")
    var isAuto: Int? = null,
    @SerializedName(value = "is_deleted")
    var isDeleted: Int? = null,
    @SerializedName(value = "length")
    var length: Double? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "text")
    var text: String? = null,
    @SerializedName(value = "updated_at")
    var updatedAt: String? = null,
    @SerializedName(value = "url")
    var url: String? = null,
    @SerializedName(value = "user_id")
    var userId: Int? = null,
    @SerializedName(value = "voice_type")
    var voiceType: Int? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are preceded by a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the argument order in Creator.createFromParcel; moving one
        // field on either side misaligns every later read.
        dest.writeString(createdAt)
        // The local copy lets the var be smart-cast to a non-null Int; for example, id = 7 writes
        // 1 then 7, and id = null writes only 0.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        val isAuto = this.isAuto
        if (isAuto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isAuto)
        }
        val isDeleted = this.isDeleted
        if (isDeleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isDeleted)
        }
        val length = this.length
        if (length == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // length uses the same int flag but its payload is a double, which is read back with
            // readDouble.
            dest.writeDouble(length)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        dest.writeString(name)
        dest.writeString(text)
        dest.writeString(updatedAt)
        dest.writeString(url)
        val userId = this.userId
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userId)
        }
        val voiceType = this.voiceType
        // The early return on null has the same effect as the if/else blocks above, since nothing
        // is written after voiceType.
        if (voiceType == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(voiceType)
    }

    /**
     * Rebuilds an entity by reading the parcel strictly in sequence.
     */
    class Creator : Parcelable.Creator<UserDubLogsEntity> {
        override fun createFromParcel(parcel: Parcel): UserDubLogsEntity {
            // Kotlin evaluates arguments left to right, so each flag is read before its value; the
            // final voiceType test is written as != 0 but has the same meaning.
            return UserDubLogsEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Every slot in the returned array starts as null.
         */
        override fun newArray(size: Int): Array<UserDubLogsEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDubLogsEntity> = Creator()
    }
}
