/*
 * Fetches the user's info, tagging the call with the view model's name.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import com.yt.aispeed.net.AiServiceApi

suspend fun SaleVideoViewModel.requestUserInfo() {
    AiServiceApi.refreshUserInfo(tag = "SaleVideoViewModel")
}
