/*
 * Calls the provider on every current() call, so each read gets a freshly built context.
 */
package com.yt.aispeed.analytics

internal class DynamicFeatureAnalyticsContextSource(
    private val provider: () -> FeatureAnalyticsContext
) : FeatureAnalyticsContextSource {
    override fun current(): FeatureAnalyticsContext = provider()
}
