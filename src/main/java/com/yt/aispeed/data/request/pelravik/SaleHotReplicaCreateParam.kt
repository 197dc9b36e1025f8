/*
 * Holds the parameters of a create request and carries them to the server as JSON, with keys taken
 * from the Gson annotations. It can also be passed between Android components as a Parcelable.
 * Required fields come first, and every optional field defaults to null.
 */
package com.yt.aispeed.data.request.pelravik

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Wire keys come from the annotations, not the property names: featureTypeId is sent as
 * template_type. toVipRequestBody leaves this instance untouched and returns a modified copy.
 */
@Parcelize
data class SaleHotReplicaCreateParam(
    @SerializedName("prompt") val prompt: String,
    @SerializedName("template_type") val featureTypeId: Int,
    @SerializedName("ai_model_config_id") val aiModelConfigId: Int,
    @SerializedName("goods_image_url") val goodsImageUrls: List<String>,
    @SerializedName("ai_example_detail_id") val aiExampleDetailId: Int?= null,
    @SerializedName("video_size") val videoSize: String? = null,
    @SerializedName("video_size_id") val videoSizeId: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("is_support_output_sound") val isSupportOutputSound: Int? = null,
    @SerializedName("region") val region: String? =null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("ref_video_url") val refVideoUrl: String? = null,
    @SerializedName("short_url") val shortUrl: String? =null,
) : Parcelable {
    // Same request without the example detail id
    fun toVipRequestBody(): SaleHotReplicaCreateParam = copy(
        aiExampleDetailId = null
    )
}
