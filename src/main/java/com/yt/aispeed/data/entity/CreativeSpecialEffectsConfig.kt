/*
 * Holds one creative-effects selection and flattens it into an Android Parcel and back, so it can
 * be passed between components. The selection covers the mode, the single or left/right image
 * paths, sizes and ids, the template id and the video link. writeToParcel and createFromParcel
 * must handle the same fields in the same order and with the same types. templateId is the only
 * nullable Int, so it travels behind a presence flag.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import annotations.Entity
/**
 * Description:【创意特效】 选择图片分辨率不同的对应的样式下的实体类
 */
@Entity()
data class CreativeSpecialEffectsConfig(
    var model: String? = "single", // 当前选择哪个模式（单 双 多图）
    var imagePathSingle: String = "", // 单图 图片
    var imagePathMostLeft: String = "", // 多图 左图
    var imagePathMostRight: String = "", // 多图 右图
    var templateId: Int? = -1, // 选择模板的id
    var size: String = "", // 图片尺寸分辨率-单
    var sizeLeft: String = "", // 图片尺寸分辨率-多 左
    var sizeRight: String = "", // 图片尺寸分辨率-多 右
    var imageLocation: Int = 1, // 图片位于第多少张
    var templateVideoUrl: String = "", //视频链接
    var imageIdSingle: Int = 0, // 单图id
    var imageIdLeft: Int = 0, // 多图左图id
    var imageIdRight: Int = 0 // 多图右图id
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in constructor order. createFromParcel reads that exact sequence, so
     * adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeString(imagePathSingle)
        parcel.writeString(imagePathMostLeft)
        parcel.writeString(imagePathMostRight)
        // 0 marks a null templateId, 1 is followed by the value
        val templateId = templateId
        // Copying the var property into a local lets this null check smart-cast it to Int for
        // writeInt.
        if (templateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateId)
        }
        parcel.writeString(size)
        parcel.writeString(sizeLeft)
        parcel.writeString(sizeRight)
        parcel.writeInt(imageLocation)
        parcel.writeString(templateVideoUrl)
        parcel.writeInt(imageIdSingle)
        parcel.writeInt(imageIdLeft)
        parcel.writeInt(imageIdRight)
    }

    companion object CREATOR : Parcelable.Creator<CreativeSpecialEffectsConfig> {
        /**
         * Reads values back in the order they were written. The non-null String fields use !!
         * because writeToParcel never writes null for them, while model may come back null. A null
         * templateId was written as a single 0, so readInt() == 0 yields null without consuming a
         * second Int.
         */
        override fun createFromParcel(parcel: Parcel): CreativeSpecialEffectsConfig {
            return CreativeSpecialEffectsConfig(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Called by the framework to build typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<CreativeSpecialEffectsConfig?> {
            return arrayOfNulls(size)
        }
    }

}
