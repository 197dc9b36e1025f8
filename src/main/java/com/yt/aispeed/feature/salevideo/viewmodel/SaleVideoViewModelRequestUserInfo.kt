/*
 * Fetches the user's info, tagging the call with the view model's name.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import com.yt.aispeed.net.fetchUserInfo

suspend fun SaleVideoViewModel.requestUserInfo() {
    fetchUserInfo(tag = "SaleVideoViewModel")
}
