/*
 * Contract for a reportable event: its code and optional extra parameters.
 */
package com.yt.aispeed.analytics.core

interface AnalyticsEvent {
    val eventCode: String
    val extraParams: AnalyticsParams?
}
