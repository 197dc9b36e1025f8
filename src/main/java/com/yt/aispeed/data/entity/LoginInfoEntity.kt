/*
 * Holds the login response that Gson maps from the token, user and token_type keys.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class LoginInfoEntity (
    @SerializedName("token") var token: String,
    @SerializedName("user") var user: AccountBean,
    @SerializedName("token_type") var tokenType: String
)
