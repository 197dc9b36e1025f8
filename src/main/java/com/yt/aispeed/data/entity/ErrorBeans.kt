/*
 * Gson model for an error reply that maps "code" and "msg" to nullable strings, both defaulting to
 * empty.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class ErrorBeans(

    @SerializedName("code")
    var code: String? = "",

    @SerializedName("msg")
    var msg: String? = "",

)
