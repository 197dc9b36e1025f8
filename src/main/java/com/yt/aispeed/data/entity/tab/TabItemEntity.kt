/*
 * Tab record read by Gson from snake_case JSON keys and passed between Android components as a
 * Parcelable. Every parameter has a default, so keys missing from the JSON keep 0 or empty text.
 */
package com.yt.aispeed.data.entity.tab

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep protects the class from shrinking, because Gson reaches its fields only by reflection.
 */
@Keep
@Parcelize
data class TabItemEntity(
    @SerializedName("id")
    override var id: Int? = 0,
    @SerializedName("icon")
    override var icon: String? = "",
    @SerializedName("title")
    override var title: String? = "",
    @SerializedName("is_enabled")
    override var isEnabled: Int? = 0,
    @SerializedName("device_type")
    override var deviceType: Int? = 0,
    @SerializedName("created_at")
    override var createdAt: String? = "",
    @SerializedName("max_version")
    override var maxVersion: String? = "",
    @SerializedName("min_version")
    override var minVersion: String? = "",
    @SerializedName("remark")
    override var remark: String? = "",
    @SerializedName("sort_order")
    override var sortOrder: Int? = 0,
    @SerializedName("updated_at")
    override var updatedAt: String? = "",
    @SerializedName("type")
    var type: Int? = 0,
    @SerializedName("layout")
    var layout: Int? = 0,
): IBaseTabItem , Parcelable{
    /**
     * Always TYPE_UNDEFINED, whatever type or layout hold. As a getter with no backing field, it
     * is neither parceled nor serialized.
     */
    override val tabItemType: Int
        get() = IBaseTabItem.TabItemTypeDef.TYPE_UNDEFINED

}
