/*
 * Holds one generated-image work record that Gson fills from JSON through the snake_case keys in
 * the @SerializedName annotations, and that can be passed between Android components as a
 * Parcelable. The three status helpers map the raw status string through
 * ImageCreationStatus.fromStatus and compare the result with a single constant. equals and
 * hashCode cover the same 25 properties, so two records with the same values are equal and hash
 * alike. writeToParcel and createFromParcel must stay in step: both walk the properties in
 * constructor order, and each nullable Int and the SizeEntity is preceded by a presence flag.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.SizeEntity

import annotations.Entity

/**
 * 我的作品图片（单条数据）
 *
 * @property id id
 * @property prompt 提示词
 * @property size 分辨率尺寸
 * @property style 风格
 * @property watermarkUrl 带水印图片URL
 * @property imageUrl 图片URL
 * @property status 状态（见 ImageCreationStatus）
 * @property userId 用户id
 * @property aiMyWordsId 关联文字AIMyWordsID
 * @property createdAt 创建时间
 * @property updatedAt 更新时间
 * @property styleName 风格名称
 * @property refImage 参考图
 * @property refType 参考图类型
 * @property refImageMulti 多参考图
 */
@Entity
@Keep
data class MyWorksImage(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("prompt")
    var prompt: String? = null,

    @SerializedName("size")
    var size: String? = null,

    @SerializedName("style")
    var style: Int? = null,

    @SerializedName("watermark_url")
    var watermarkUrl: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("ai_my_words_id")
    var aiMyWordsId: Int? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("style_name")
    var styleName: String? = null,

    @SerializedName("ref_image")
    var refImage: String? = null,

    @SerializedName("ref_type")
    var refType: Int? = null,

    @SerializedName("ref_image_multi")
    var refImageMulti: List<String>? = null,

    @SerializedName("ai_model_config_id")
    var aiModelConfigId: Int? = null,

    @SerializedName("ai_model_name")
    var aiModelName: String? = null,

    @SerializedName("img_info_arr")
    var imgInfoArr: SizeEntity? = null,

    /**
     * 参考图 IP 权重
     */
    @SerializedName("ref_ip_weight")
    val refIpWeight: String? = null,
    /**
     * 参考图 ID 权重
     */
    @SerializedName("ref_id_weight")
    val refIdWeight: String? = null,
    /**
     * 任务id
     */
    @SerializedName("task_id")
    val taskId: String? = "",
    /**
     * 模型
     */
    @SerializedName("model")
    val model: String? = "",
    /**
     * 任务来源
     */
    @SerializedName("source")
    val source: Int? = 0,
    /**
     * 错误信息
     */
    @SerializedName("error_msg")
    val errorMsg: String? = "",
    /**
     * 错误码
     */
    @SerializedName("error_code")
    val errorCode: String? = ""
) : Parcelable {
    /**
     * 是否失败状态
     */
    fun isStatusFailed() = ImageCreationStatus.fromStatus(status) == ImageCreationStatus.FAILED

    /**
     * 是否成功状态
     */
    fun isStatusSuccess() = ImageCreationStatus.fromStatus(status) == ImageCreationStatus.SUCCESS

    /**
     * 是否等待中状态
     */
    fun isStatusPending() = ImageCreationStatus.fromStatus(status) == ImageCreationStatus.PENDING

    // Two records are equal only when all 25 properties match under their own equals, so records
    // that differ only in status or errorMsg are unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyWorksImage) return false

        if (id != other.id) return false
        if (prompt != other.prompt) return false
        if (size != other.size) return false
        if (style != other.style) return false
        if (watermarkUrl != other.watermarkUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (status != other.status) return false
        if (userId != other.userId) return false
        if (aiMyWordsId != other.aiMyWordsId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (styleName != other.styleName) return false
        if (refImage != other.refImage) return false
        if (refType != other.refType) return false
        // The list is compared by its elements in order, so two separate lists with the same URLs
        // in the same order count as equal.
        if (refImageMulti != other.refImageMulti) return false
        if (aiModelConfigId != other.aiModelConfigId) return false
        if (aiModelName != other.aiModelName) return false
        // The comparison uses SizeEntity's own equals, so nested size data counts only as far as
        // that class compares it.
        if (imgInfoArr != other.imgInfoArr) return false
        if (refIpWeight != other.refIpWeight) return false
        if (refIdWeight != other.refIdWeight) return false
        if (taskId != other.taskId) return false
        if (model != other.model) return false
        if (source != other.source) return false
        if (errorMsg != other.errorMsg) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    // Folds every property into the result with the usual multiply-by-31 step and counts null as
    // 0, which keeps it consistent with equals since both use the same fields.
    override fun hashCode(): Int {
        // The Int value itself seeds the result; for example id = 2 gives 2, and a null prompt
        // then makes it 31 * 2 + 0 = 62.
        var result = id ?: 0
        result = 31 * result + (prompt?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        // Nullable Int properties are added as their value rather than through hashCode(), which
        // yields the same number for an Int.
        result = 31 * result + (style ?: 0)
        result = 31 * result + (watermarkUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (userId ?: 0)
        result = 31 * result + (aiMyWordsId ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (styleName?.hashCode() ?: 0)
        result = 31 * result + (refImage?.hashCode() ?: 0)
        result = 31 * result + (refType ?: 0)
        result = 31 * result + (refImageMulti?.hashCode() ?: 0)
        result = 31 * result + (aiModelConfigId ?: 0)
        result = 31 * result + (aiModelName?.hashCode() ?: 0)
        result = 31 * result + (imgInfoArr?.hashCode() ?: 0)
        result = 31 * result + (refIpWeight?.hashCode() ?: 0)
        result = 31 * result + (refIdWeight?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (source ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }


    // The write order is a format that createFromParcel reads back in constructor order, so
    // adding, removing or reordering a property means changing both places, or later fields will
    // be read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a flag and then its value: id = 7 writes 1 then 7, while a
        // null id writes only 0 and no value, so the reader must test the flag before reading
        // again.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        // String properties need no flag because Parcel.writeString can store null and readString
        // gives it back.
        parcel.writeString(prompt)
        parcel.writeString(this.size)
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(style!!)
        }
        parcel.writeString(watermarkUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(status)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId!!)
        }
        if (aiMyWordsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aiMyWordsId!!)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(styleName)
        parcel.writeString(refImage)
        if (refType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refType!!)
        }
        // The list of reference image URLs goes in as one string list, and the reader rebuilds it
        // with createStringArrayList.
        parcel.writeStringList(refImageMulti)
        if (aiModelConfigId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aiModelConfigId!!)
        }
        parcel.writeString(aiModelName)
        // The nested SizeEntity gets the same 0/1 presence flag, and when present its own fields
        // are written inline right after the flag.
        if (imgInfoArr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same flags are passed down so the nested object writes under the caller's parcel
            // settings.
            imgInfoArr!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(refIpWeight)
        parcel.writeString(refIdWeight)
        parcel.writeString(taskId)
        parcel.writeString(model)
        // source defaults to 0 in the constructor, but a null stored here still round-trips as
        // null through its flag.
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source!!)
        }
        parcel.writeString(errorMsg)
        parcel.writeString(errorCode)
    }

    // Returns 0 because none of the written fields carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // A companion object named CREATOR appears as a static CREATOR field on the class, which is
    // where the Parcelable system looks for the factory.
    companion object CREATOR : Parcelable.Creator<MyWorksImage> {
        /**
         * Rebuilds a record by reading the values in the exact order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): MyWorksImage {
            // Kotlin evaluates arguments left to right, so each read lands in the matching
            // position: a flag of 0 gives null without a further read, and a flag of 1 makes the
            // next readInt supply the value.
            return MyWorksImage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SizeEntity.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Creates a null-filled array of the requested size, which Parcel uses when reading arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<MyWorksImage?> {
            return arrayOfNulls(size)
        }
    }
}
