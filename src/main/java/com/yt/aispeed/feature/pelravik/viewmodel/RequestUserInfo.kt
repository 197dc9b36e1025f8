/*
 * Asks AiServiceApi to refresh user info, tagged with the view model name.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.net.AiServiceApi

internal suspend fun requestUserInfo() {
    AiServiceApi.refreshUserInfo(tag = "PelraVikSaleAnchorViewModel")
}
