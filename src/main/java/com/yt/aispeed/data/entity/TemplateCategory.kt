/*
 * Describes a template category from the server, with nullable numeric and text fields plus a
 * local isSelected flag, and carries it between Android components as a Parcelable. Each nullable
 * Int is written as a presence flag, followed by its value only when it is present.
 * Creator.createFromParcel must therefore read flags and values in the same order writeToParcel
 * writes them. A category whose id is 0 is treated as the "my templates" category.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.Entity
import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class TemplateCategory(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("is_enabled") val isEnabled: Int? = 1,
    @SerializedName("sort") val sort: Int? = 0,
    @SerializedName("template_type") val templateType: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("min_version") val minVersion: String? = null,
    @SerializedName("max_version") val maxVersion: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * 判断是否是“我的模板”分类
     */
    fun isMyTemplate() = id == MY_TEMPLATE_CATEGORY_ID

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 可空整数先写入标记（0 表示 null），再写入值
        if (id == null) {
            // For example, id = 5 writes the ints 1 then 5, while id = null writes only 0, so the
            // reader must not read a value after a 0 flag.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString accepts null, so the name and the four date and version strings need no
        // presence flag.
        parcel.writeString(name)
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isEnabled)
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (templateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateType)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(minVersion)
        parcel.writeString(maxVersion)
        // isSelected is parcelled as well, so a selection made in one component still holds after
        // the object is passed on.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Because id defaults to 0, a category built without an explicit id also counts as "my
         * templates" in isMyTemplate.
         */
        const val MY_TEMPLATE_CATEGORY_ID = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateCategory> = Creator()
    }

    class Creator : Parcelable.Creator<TemplateCategory> {
        override fun createFromParcel(parcel: Parcel): TemplateCategory {
            // Each conditional first reads the flag and reads a second int only when the flag is
            // nonzero, matching the writer's layout field by field.
            return TemplateCategory(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TemplateCategory?> {
            return arrayOfNulls(size)
        }
    }
}
