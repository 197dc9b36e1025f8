/*
 * Forwards AI star events to the shared AnalyticsReporter, either as a prebuilt event object or as
 * a name plus optional parameters.
 */
package com.yt.aispeed.analytics.pelravik

import com.yt.aispeed.analytics.core.AnalyticsReporter

/**
 * AI明星功能统计入口
 */
object PelraVikAnalytics {
    
    /**
     * 上报AI明星统计事件
     */
    fun report(event: PelraVikAnalyticsEvent) {
        AnalyticsReporter.report(event)
    }
    
    /**
     * 快捷上报事件
     */
    fun report(eventName: String, extraParams: PelraVikAnalyticsParams? = null) {
        AnalyticsReporter.reportEvent(eventName, extraParams)
    }
}
