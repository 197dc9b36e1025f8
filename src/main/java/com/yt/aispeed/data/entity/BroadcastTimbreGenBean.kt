/*
 * The server's answer when a recorded voice sample is saved as a new cloned timbre: the id of the
 * timbre that the next steps of the cloning popup generate and dub with.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class BroadcastTimbreGenBean(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("name")
    var name: String? = ""
)
