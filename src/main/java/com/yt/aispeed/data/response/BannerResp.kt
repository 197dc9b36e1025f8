/*
 * Gson-mapped banner payload whose carousel entries come from the "carousel_list" key, null when
 * absent.
 */
package com.yt.aispeed.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.banner.BannerCarousel

@Keep
data class BannerResp(
    @SerializedName("carousel_list")
    var carouselList: List<BannerCarousel>? = null
)
