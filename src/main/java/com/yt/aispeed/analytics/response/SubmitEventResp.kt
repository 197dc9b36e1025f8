/*
 * Gson response of an event submit: nullable error code, message and untyped data list.
 */
package com.yt.aispeed.analytics.response

import com.google.gson.annotations.SerializedName

class SubmitEventResp(
    @SerializedName("errCode")
    var errCode: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: List<Any>? = null
){

}
