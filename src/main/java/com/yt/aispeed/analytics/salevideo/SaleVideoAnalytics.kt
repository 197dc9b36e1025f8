/*
 * Forwards each sale-video event unchanged to the shared AnalyticsReporter.report.
 */
package com.yt.aispeed.analytics.salevideo

import com.yt.aispeed.analytics.core.AnalyticsReporter

object SaleVideoAnalytics {
    fun report(event: SaleVideoAnalyticsEvent) {
        AnalyticsReporter.report(event)
    }
}
