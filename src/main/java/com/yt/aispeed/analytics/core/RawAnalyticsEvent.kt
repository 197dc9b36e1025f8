/*
 * Ready-made event for reporting a code without writing a dedicated event class.
 */
package com.yt.aispeed.analytics.core

data class RawAnalyticsEvent(override val eventCode: String, override val extraParams: AnalyticsParams? = null) : AnalyticsEvent
