/*
 * Scenes that decide which label and payFor code a context maps to.
 */
package com.yt.aispeed.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AnalyticsScene : Parcelable {
    NORMAL,
    TRIAL,
    VIP_CENTER,
    COIN_RECHARGE,
    UNKNOWN;
}
