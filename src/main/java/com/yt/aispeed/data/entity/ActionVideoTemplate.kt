/*
 * Holds one action-video template, parsed from JSON through Gson, plus three UI-state flags, and
 * lets it be passed between Android components as a Parcelable. writeToParcel flattens every field
 * into a Parcel in a fixed order. The nested Creator reads the fields back in that same order and
 * passes them to the constructor by position. CREATOR exposes that Creator to the platform. Any
 * field added, removed or reordered must change in the constructor, the writer and the reader
 * together, or every later field is read from the wrong position.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import annotations.Entity

/**
 * Every property has a default, so Gson leaves a field at null or false when its key is absent
 * from the JSON. The last three flags carry no SerializedName, so Gson matches them by property
 * name.
 */
@Keep
@Entity
data class ActionVideoTemplate(
    @SerializedName(value = "file_type")
    var fileType: String? = null,
    @SerializedName(value = "image_size")
    var imageSize: String? = null,
    @SerializedName(value = "api_version")
    var apiVersion: String? = null,
    @SerializedName(value = "consume_gold_num")
    var consumeGoldNum: Int? = null,
    @SerializedName(value = "created_at")
    var createdAt: String? = null,
    @SerializedName(value = "duration")
    var duration: String? = null,
    @SerializedName(value = "generate_type")
    var generateType: Int? = null,
    @SerializedName(value = "id")
    var id: Int? = null,
    @SerializedName(value = "image_url")
    var imageUrl: String? = null,
    @SerializedName(value = "is_deleted")
    var isDeleted: Int? = null,
    @SerializedName(value = "is_enabled")
    var isEnabled: Int? = null,
    @SerializedName(value = "model")
    var model: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "remark")
    var remark: String? = null,
    @SerializedName(value = "sort")
    var sort: Int? = null,
    @SerializedName(value = "tag_image_url")
    var tagImageUrl: String? = null,
    @SerializedName(value = "task_code")
    var taskCode: String? = null,
    @SerializedName(value = "template_id")
    var templateId: String? = null,
    @SerializedName(value = "template_type")
    var templateType: Int? = null,
    @SerializedName(value = "type")
    var type: Int? = null,
    @SerializedName(value = "updated_at")
    var updatedAt: String? = null,
    @SerializedName(value = "use_num")
    var useNum: Int? = null,
    @SerializedName(value = "use_num_basic")
    var useNumBasic: Int? = null,
    @SerializedName(value = "user_id")
    var userId: Int? = null,
    @SerializedName(value = "user_image_tags_id")
    var userImageTagsId: Int? = null,
    @SerializedName(value = "video_info")
    var videoInfo: SizeEntity? = null,
    @SerializedName(value = "video_num")
    var videoNum: Int? = null,
    @SerializedName(value = "video_url")
    var videoUrl: String? = null,
    @SerializedName(value = "webp_url")
    var webpUrl: String? = null,
    @SerializedName(value = "goods_type")
    var goodsType: Int? = null,
    var isSelect: Boolean = false,
    var showLoading: Boolean = false,
    var isAddTemplateEntry: Boolean = false
) : Parcelable {

    // Nullable ints are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileType)
        dest.writeString(imageSize)
        dest.writeString(apiVersion)
        // The property is a var, so Kotlin cannot smart-cast it after a null check; copying it
        // into a local val lets the non-null branch pass a plain Int. For example, 5 is written as
        // 1 then 5, while null is written as a single 0.
        val consumeGoldNum = this.consumeGoldNum
        if (consumeGoldNum == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(consumeGoldNum) }
        dest.writeString(createdAt)
        dest.writeString(duration)
        val generateType = this.generateType
        if (generateType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(generateType) }
        val id = this.id
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(id) }
        dest.writeString(imageUrl)
        val isDeleted = this.isDeleted
        if (isDeleted == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(isDeleted) }
        val isEnabled = this.isEnabled
        if (isEnabled == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(isEnabled) }
        dest.writeString(model)
        dest.writeString(name)
        dest.writeString(remark)
        val sort = this.sort
        if (sort == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(sort) }
        dest.writeString(tagImageUrl)
        dest.writeString(taskCode)
        dest.writeString(templateId)
        val templateType = this.templateType
        if (templateType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(templateType) }
        val type = this.type
        if (type == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(type) }
        dest.writeString(updatedAt)
        val useNum = this.useNum
        if (useNum == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(useNum) }
        val useNumBasic = this.useNumBasic
        if (useNumBasic == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(useNumBasic) }
        val userId = this.userId
        if (userId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(userId) }
        val userImageTagsId = this.userImageTagsId
        if (userImageTagsId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(userImageTagsId) }
        // The nested object follows the same flag scheme. After a 1, its own fields are written
        // inline, and the reader hands the Parcel to SizeEntity.CREATOR at exactly this position.
        if (videoInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            videoInfo?.writeToParcel(dest, flags)
        }
        val videoNum = this.videoNum
        if (videoNum == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(videoNum) }
        dest.writeString(videoUrl)
        dest.writeString(webpUrl)
        val goodsType = this.goodsType
        if (goodsType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(goodsType) }
        // Booleans have no nullable form, so each takes one int with no presence flag; the reader
        // turns any nonzero value back into true.
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(if (showLoading) 1 else 0)
        dest.writeInt(if (isAddTemplateEntry) 1 else 0)

    }

    // A return of 0 declares that no file descriptors are among the flattened contents.
    override fun describeContents(): Int {
        return 0
    }

    // This is what the platform calls to rebuild instances from a Parcel; it is reached through
    // CREATOR.
    class Creator : Parcelable.Creator<ActionVideoTemplate> {
        override fun createFromParcel(parcel: Parcel): ActionVideoTemplate {
            // Kotlin evaluates arguments left to right, so each read consumes the next value in
            // the order writeToParcel produced it. Each nullable Int reads its flag first and
            // reads a second int only when the flag is nonzero. For example, the sequence 0, 1, 7
            // yields null for one field and 7 for the next.
            return ActionVideoTemplate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else SizeEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * The Parcel machinery calls this when reading typed arrays; every slot starts null and is
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<ActionVideoTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionVideoTemplate> = Creator()
    }
}
