/*
 * Holds one home-page example section read by Gson from JSON, with every JSON-backed field
 * nullable because any key may be absent. Its helper methods split the section's example details
 * by their numeric type code, so callers get separate hot and new lists.
 */
package com.yt.aispeed.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem

/**
 * Keeps the class from being stripped or renamed by code shrinking, which Gson's reflective
 * construction relies on.
 */
@Keep
data class HomeV2ExampleResp(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("device_type")
    var deviceType: Int? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("is_enabled")
    var isEnabled: Int? = null,

    @SerializedName("sort_order")
    var sortOrder: Int? = null,

    @SerializedName("min_version")
    var minVersion: String? = null,

    @SerializedName("max_version")
    var maxVersion: String? = null,

    @SerializedName("remark")
    var remark: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("display_page")
    var displayPage: Int? = null,

    @SerializedName("ai_example_details")
    var aiExampleDetails: List<ExampleItem>? = null,

    var localItemViewType: Int = 0,
) {

    /**
     * Keeps only items whose type equals the enum's code, in their original order. A null details
     * list gives an empty list, so callers never see null.
     */
    fun getExampleItemByType(type: ExampleItem.ExampleType): List<ExampleItem> {
        return aiExampleDetails?.filter { it.type == type.code } ?: emptyList()
    }

    /**
     * Returns the subset of details matching the HOT code.
     */
    fun getHotExamples(): List<ExampleItem> {
        return getExampleItemByType(ExampleItem.ExampleType.HOT)
    }

    /**
     * Returns the subset of details matching the NEW code.
     */
    fun getNewExamples(): List<ExampleItem> {
        return getExampleItemByType(ExampleItem.ExampleType.NEW)
    }
}
