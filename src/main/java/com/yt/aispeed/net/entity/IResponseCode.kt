/*
 * Pairs a numeric response code with its message text.
 */
package com.yt.aispeed.net.entity

/**
 * 响应码接口
 */
interface IResponseCode {
    val code: Int
    val message: String
}
