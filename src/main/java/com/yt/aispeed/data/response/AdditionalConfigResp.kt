/*
 * Gson-mapped extra configuration holding the feature menu entries, the sale-video story styles
 * and the region and language options, each null when its key is missing.
 */
package com.yt.aispeed.data.response

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.FeatureMenuItem
import com.yt.aispeed.data.entity.SaleVideoRegionAndLang
import com.yt.aispeed.data.entity.SaleVideoStoryStyle

/**
 * Every field is nullable, so callers must handle an absent list or object.
 */
data class AdditionalConfigResp (
    @SerializedName("template_select_box") val menus: List<FeatureMenuItem>? = null,

    // AI带货视频
    @SerializedName("sale_video_story_style") val saleVideoStoryStyle: List<SaleVideoStoryStyle>? = null,
    @SerializedName("sale_video_region_and_lang") val saleVideoRegionAndLang: SaleVideoRegionAndLang? = null,


)
