/*
 * Holds one user IP image record, read from JSON through the Gson keys on each field, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order. Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change both methods together. Each skin item in the nested list is written
 * and read by PelraVikUserIpSkin's own parcel code, and CREATOR exposes the Creator to the platform.
 */
package com.yt.aispeed.data.entity.pelravik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Entity
@Keep
data class UserIpImage(
    @SerializedName("id") var id: Int? = 0,//用户ip形象id
    @SerializedName("is_default") var isDefault: Int? = 0,//是否是默认形象 1是 0否
    @SerializedName("image_url") var imageUrl: String? = "",//图片地址
    @SerializedName("name") var name: String? = "",//名称
    @SerializedName("description") var description: String? = "",//描述
    @SerializedName("user_images_id") var userImagesId: Int? = null,//关联user_images表id
    @SerializedName("ai_sale_product_num") var aiSaleProductNum: Int? = 0,//ai卖货数量
    @SerializedName("ai_dance_num") var aiDanceNum: Int? = 0,//ai舞蹈数量
    @SerializedName("all_num") var allNum: Int? = 0,//总数
    @SerializedName("prompt") var prompt: String? = null,//提示词
    @SerializedName("user_image_tags_id") var userImageTagsId: String? = null,//关联AI形象标签（user_image_tags表）
    @SerializedName("shop_hopping_num") var shopHoppingNum: Int? = 0,//直播带货数量
    @SerializedName("skin") var skin: MutableList<PelraVikUserIpSkin>? = null//列表
) : Parcelable {

    /**
     * True only when isDefault is exactly 1. A null, 0 or any other value such as 2 gives false.
     */
    val isDefaultFlag: Boolean
        get() = isDefault != null && isDefault == 1

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable 接口实现
    // 可空字段先写入 0/1 标记，非空时再写入值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Copying the var property into a local lets Kotlin smart-cast it to a non-null Int
            // for writeInt. The same pattern repeats for every nullable Int below.
            val id = this@UserIpImage.id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            val isDefault = this@UserIpImage.isDefault
            if (isDefault == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isDefault)
            }
            // writeString takes null directly and readString returns it, so string fields need no
            // presence marker.
            writeString(imageUrl)
            writeString(name)
            writeString(description)
            val userImagesId = this@UserIpImage.userImagesId
            if (userImagesId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userImagesId)
            }
            val aiSaleProductNum = this@UserIpImage.aiSaleProductNum
            if (aiSaleProductNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(aiSaleProductNum)
            }
            val aiDanceNum = this@UserIpImage.aiDanceNum
            if (aiDanceNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(aiDanceNum)
            }
            val allNum = this@UserIpImage.allNum
            if (allNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(allNum)
            }
            writeString(prompt)
            writeString(userImageTagsId)
            val shopHoppingNum = this@UserIpImage.shopHoppingNum
            if (shopHoppingNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shopHoppingNum)
            }
            // A null list writes just 0. Otherwise it writes 1, then the count, then each item in
            // place. For example, two skins write 1, 2, then the bytes of skin 0 and skin 1.
            val skin = this@UserIpImage.skin
            if (skin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(skin.size)
                for (item in skin) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<UserIpImage> {
        override fun createFromParcel(parcel: Parcel): UserIpImage {
            return with(parcel) {
                // Named arguments are evaluated in the order written here, which matches the write
                // order. Each nullable Int reads its marker first and reads a value only when the
                // marker is not 0.
                UserIpImage(
                    id = if (readInt() == 0) null else readInt(),
                    isDefault = if (readInt() == 0) null else readInt(),
                    imageUrl = readString(),
                    name = readString(),
                    description = readString(),
                    userImagesId = if (readInt() == 0) null else readInt(),
                    aiSaleProductNum = if (readInt() == 0) null else readInt(),
                    aiDanceNum = if (readInt() == 0) null else readInt(),
                    allNum = if (readInt() == 0) null else readInt(),
                    prompt = readString(),
                    userImageTagsId = readString(),
                    shopHoppingNum = if (readInt() == 0) null else readInt(),
                    skin = if (readInt() == 0) {
                        null
                    } else {
                        // The size comes from the parcel. A written empty list has size 0, so the
                        // loop is skipped and an empty list comes back rather than null.
                        val size = readInt()
                        val list = ArrayList<PelraVikUserIpSkin>(size)
                        var i = 0
                        while (i != size) {
                            list.add(PelraVikUserIpSkin.CREATOR.createFromParcel(parcel))
                            i++
                        }
                        list
                    }
                )
            }
        }

        /**
         * Returns an array filled with nulls, for callers that fill it later.
         */
        override fun newArray(size: Int): Array<UserIpImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserIpImage> = Creator()
    }

}
