/*
 * Gson target holding the user_complain_report_types_list JSON object as a nullable
 * string-to-string map.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class TypeListEntity(
    @SerializedName(value = "user_complain_report_types_list")
    var userComplainReportTypesList : Map<String,String>? = null
)
