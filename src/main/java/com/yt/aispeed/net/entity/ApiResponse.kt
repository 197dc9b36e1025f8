/*
 * Generic envelope for server replies, carrying a payload, a code and two message fields.
 */
package com.yt.aispeed.net.entity

open class ApiResponse<T>(
    open val data: T? = null,
    open val code: Int? = 0,
    open val msg:String? = null,
    open val message: String? = null
) {

    /**
     * A null code and the default code 0 are both false; only 1 passes.
     */
    val isSuccess: Boolean
        get() = code != null && code == ResponseCodeEnum.SUCCESS.code

    override fun toString(): String {
        return "ApiResponse(data=$data, code=$code, msg=$msg, message = $message)"
    }

}
