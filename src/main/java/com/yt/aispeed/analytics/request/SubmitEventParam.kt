/*
 * Request body for an event upload. Its defaults are evaluated again on every construction,
 * reading the current login state, channel name and app version. user_id is empty when no token is
 * held or no account is loaded.
 */
package com.yt.aispeed.analytics.request

import com.blankj.utilcode.util.AppUtils
import com.yt.aispeed.analytics.core.AnalyticsParams
import com.yt.aispeed.utils.ChannelUtils
import app.session.AccountManager

data class SubmitEventParam(
    val appid : String = "YOUR_APP_ID",
    val event_code : String? = null,
    val user_id : String = if(AccountManager.hasToken()) AccountManager.getAccount()?.id?.toString() ?: "" else "",
    val source : String = ChannelUtils.getChannelName(),
    val version : String = AppUtils.getAppVersionName(),
    val device_identifier : String? = null,
    val extra_params:  AnalyticsParams? = null
)
