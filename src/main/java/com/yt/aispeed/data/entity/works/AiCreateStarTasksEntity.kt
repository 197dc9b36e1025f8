/*
 * The AI star / sale-video task attached to a work: the images and template it was made from and
 * its prompt, read from JSON through the Gson keys and parcelled with the work.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiCreateStarTasksEntity(
    // 用户形象图
    @SerializedName("user_ip_image_url") val userIpImageUrl: String? = null,
    // 商品图
    @SerializedName("goods_image_url") val goodsImageUrl: List<String>? = null,
    // 模板封面
    @SerializedName("webp_url") val webpUrl: String? = null,
    // 模板视频
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("video_material_id") val videoMaterialId: Int? = null,
    // 提示词
    @SerializedName("prompt") val prompt: String? = null
) : Parcelable {

    // 是否有可展示的资源
    fun hasAnyDisplayResource(): Boolean =
        listOf(userIpImageUrl, goodsImageUrl?.firstOrNull(), webpUrl, videoUrl).any { !it.isNullOrBlank() }
}
