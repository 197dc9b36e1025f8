package com.yt.aispeed.data.entity.banner

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *@Description 超级会员banner 实体类
 */
@Keep
@Parcelize
data class BannerVipEntity(
    @SerializedName("name") var name: String? = null,
    @SerializedName("img") var img: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("select_icon") var selectIcon: String? = null,
    @SerializedName("template_type") var templateType: Int? = null,
    @SerializedName("sort") var sort: String? = null,
    @SerializedName("member_img") var memberImg: String? = null,
    @SerializedName("select_status") val selectStatus: Int = 0,
    var isSelected: Boolean = false,
    var uri: Uri? = null,
    var res: Int? = null
) : Parcelable
