/*
 * Holds one image template record whose fields Gson fills from JSON through the SerializedName
 * keys, with computed properties turning integer flags into booleans. It is Parcelable so an
 * instance can travel in an Intent or Bundle: writeToParcel writes every field in a fixed order,
 * and Creator.createFromParcel reads them back in that same order. isSelected is the only mutable
 * field and has no SerializedName key. It travels through the parcel as 0 or 1.
 */
package com.yt.aispeed.data.entity.pelravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class PelraVikIpImageTemplate(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("is_vip") val vipFlag: Int = 0,
    @SerializedName("type") val templateType: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("user_image_tags_id") val ipImageCategoryId: Int = 0,
    @SerializedName("main_product_category") val mainProductCategory: String? = null,
    @SerializedName("min_version") val minVersion: String? = null,
    @SerializedName("max_version") val maxVersion: String? = null,
    @SerializedName("is_enabled") val isEnabled: Int = VALUE_ENABLED,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("images_num") val imageCount: Int = 0,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("prompt") val prompt: String? = null,
    @SerializedName("is_used") val isUsedFlag: Int? = 0,
    var isSelected: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * Default for isEnabled, so a template built without that value counts as enabled.
         */
        private const val VALUE_ENABLED = 1
        /**
         * The templateType value that isCustomEntry matches.
         */
        private const val TYPE_CUSTOM_ENTRY = 3

        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVikIpImageTemplate> = Creator()
    }

    class Creator : Parcelable.Creator<PelraVikIpImageTemplate> {
        override fun createFromParcel(parcel: Parcel): PelraVikIpImageTemplate {
            // Named arguments are evaluated in the order written, so each read takes the next
            // parcel value, and this order must mirror writeToParcel or every later field shifts.
            // For isUsedFlag, a marker of 0 gives null and reads nothing more. A marker of 1 is
            // followed by the value, so the written pair 1,1 reads back as 1.
            return PelraVikIpImageTemplate(
                id = parcel.readInt(),
                name = parcel.readString(),
                imageUrl = parcel.readString(),
                videoUrl = parcel.readString(),
                description = parcel.readString(),
                sort = parcel.readInt(),
                vipFlag = parcel.readInt(),
                templateType = parcel.readInt(),
                userId = parcel.readInt(),
                ipImageCategoryId = parcel.readInt(),
                mainProductCategory = parcel.readString(),
                minVersion = parcel.readString(),
                maxVersion = parcel.readString(),
                isEnabled = parcel.readInt(),
                remark = parcel.readString(),
                imageCount = parcel.readInt(),
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                prompt = parcel.readString(),
                isUsedFlag = if (parcel.readInt() == 0) null else parcel.readInt(),
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PelraVikIpImageTemplate?> = arrayOfNulls(size)
    }

    val isCustomEntry: Boolean
        get() = templateType == TYPE_CUSTOM_ENTRY

    val isVip: Boolean
        get() = vipFlag == 1

    /**
     * True only when the flag is present and exactly 1; null, 0 or any other value gives false.
     */
    val isUsed: Boolean
        get() = isUsedFlag != null && isUsedFlag == 1

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(videoUrl)
        dest.writeString(description)
        dest.writeInt(sort)
        dest.writeInt(vipFlag)
        dest.writeInt(templateType)
        dest.writeInt(userId)
        dest.writeInt(ipImageCategoryId)
        dest.writeString(mainProductCategory)
        dest.writeString(minVersion)
        dest.writeString(maxVersion)
        dest.writeInt(isEnabled)
        dest.writeString(remark)
        dest.writeInt(imageCount)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(prompt)
        // A presence marker precedes the nullable value
        if (isUsedFlag == null) {
            // Only the marker is written here, so the reader consumes one int and stops.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The null check above smart-casts isUsedFlag to Int for this write.
            dest.writeInt(isUsedFlag)
        }
        // Written last and stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
