/*
 * One carousel entry of a banner response, mapped by Gson. jumpType 1 opens a feature by
 * templateType and aiClassifySubclassesId; jumpType 2 opens aiExampleDetail, the example the
 * banner points at. Absent keys stay null.
 */
package com.yt.aispeed.data.entity.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem

@Keep
data class BannerCarousel(
    @SerializedName("banner_id")
    var bannerId: Int? = null,
    @SerializedName("banner_type")
    var bannerType: Int? = null,
    @SerializedName("banner_name")
    var bannerName: String? = null,
    @SerializedName("banner_image_path")
    var bannerImagePath: String? = null,
    @SerializedName("banner_sort_order")
    var bannerSortOrder: Int? = null,
    @SerializedName("jump_type")
    var jumpType: Int? = null,
    @SerializedName("template_type")
    var templateType: Int? = null,
    @SerializedName("ai_classify_subclasses_id")
    var aiClassifySubclassesId: Int? = null,
    @SerializedName("ai_example_detail")
    var aiExampleDetail: ExampleItem? = null
)
