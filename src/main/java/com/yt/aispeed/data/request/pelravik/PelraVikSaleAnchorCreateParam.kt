/*
 * Holds the parameters of a create request, with Gson field names for its JSON form, and
 * implements Parcelable so it can be passed between Android components. The trial and VIP builders
 * return copies that differ only in whether aiExampleDetailId is kept. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, with each nullable Int stored as
 * a flag followed by its value.
 */
package com.yt.aispeed.data.request.pelravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class PelraVikSaleAnchorCreateParam (
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("template_type")
    val featureTypeId: Int,
    @SerializedName("user_ip_image_id")
    val userIpImageId: Int,
    @SerializedName("user_ip_image_skin_id")
    val userIpImageSkinId: Int? = null,
    @SerializedName("ai_model_config_id")
    val aiModelConfigId: Int,
    @SerializedName("goods_image_url")
    val goodsImageUrls: List<String>,
    @SerializedName("goods_type")
    val goodsType: Int,
    @SerializedName("video_material_id")
    val videoMaterialId: Int? = null,
    @SerializedName("ai_example_detail_id")
    val aiExampleDetailId: Int? = null,
    @SerializedName("video_size")
    var videoSize: String? = null,
    @SerializedName("video_size_id")
    var videoSizeId: Int? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("is_support_output_sound")
    var isSupportOutputSound: Int? = null
) : Parcelable {

    /**
     * Keeps aiExampleDetailId as it is, so a value of 42 is still 42 in the returned copy.
     */
    fun toTrialRequestBody(): PelraVikSaleAnchorCreateParam = buildRequestBody(includeAiExampleDetailId = true)

    /**
     * Clears aiExampleDetailId to null, which also makes the parcel store only a 0 flag for it.
     */
    fun toVipRequestBody(): PelraVikSaleAnchorCreateParam = buildRequestBody(includeAiExampleDetailId = false)

    /**
     * Data class copy is shallow, so the returned object shares the same goodsImageUrls list as
     * the original.
     */
    private fun buildRequestBody(includeAiExampleDetailId: Boolean): PelraVikSaleAnchorCreateParam {
        return copy(
            aiExampleDetailId = if (includeAiExampleDetailId) {
                aiExampleDetailId
            } else {
                null
            }
        )
    }

    /**
     * Makes the same choice for aiExampleDetailId, but gives the copy its own new list built by
     * toList, so it no longer shares goodsImageUrls with the original.
     */
    private fun buildRequestBodyDeepCopy(includeAiExampleDetailId: Boolean): PelraVikSaleAnchorCreateParam {
        return copy(
            goodsImageUrls = goodsImageUrls.toList(),
            aiExampleDetailId = if (includeAiExampleDetailId) {
                aiExampleDetailId
            } else {
                null
            },
            videoSize = videoSize,
            videoSizeId = videoSizeId,
            duration = duration,
            isSupportOutputSound = isSupportOutputSound,
        )
    }

    // Nullable ints are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prompt)
        dest.writeInt(featureTypeId)
        dest.writeInt(userIpImageId)
        if (userIpImageSkinId == null) {
            dest.writeInt(0)
        } else {
            // apply runs on the Unit returned by writeInt, so it only orders the steps: the flag
            // is written first and the value second. For example, a skin id of 7 is written as 1
            // then 7, and null is written as a single 0.
            dest.writeInt(1).apply {
                dest.writeInt(userIpImageSkinId)
            }
        }

        dest.writeInt(aiModelConfigId)
        // Written as a count followed by the strings, which createStringArrayList reads back in
        // that form.
        dest.writeStringList(goodsImageUrls)
        dest.writeInt(goodsType)
        if (videoMaterialId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).apply {
                dest.writeInt(videoMaterialId)
            }
        }

        if (aiExampleDetailId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).apply {
                dest.writeInt(aiExampleDetailId)
            }
        }

        dest.writeString(videoSize)

        if (videoSizeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).apply {
                // The !! is needed because a var property cannot be smart cast after the null
                // check.
                dest.writeInt(videoSizeId!!)
            }
        }

        dest.writeString(duration)

        if (isSupportOutputSound == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).apply {
                dest.writeInt(isSupportOutputSound!!)
            }
        }
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PelraVikSaleAnchorCreateParam> {
        override fun createFromParcel(parcel: Parcel): PelraVikSaleAnchorCreateParam {
            // Reads must match the write order exactly, or every later field shifts. For a
            // nullable Int, a 0 flag gives null without reading further, and any other flag reads
            // the next int as the value.
            return PelraVikSaleAnchorCreateParam(
                prompt = parcel.readString(),
                featureTypeId = parcel.readInt(),
                userIpImageId = parcel.readInt(),
                userIpImageSkinId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                aiModelConfigId = parcel.readInt(),
                goodsImageUrls = parcel.createStringArrayList()!!,
                goodsType = parcel.readInt(),
                videoMaterialId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                aiExampleDetailId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                videoSize = parcel.readString(),
                videoSizeId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                duration = parcel.readString(),
                isSupportOutputSound = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<PelraVikSaleAnchorCreateParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVikSaleAnchorCreateParam> = Creator()
    }
}
