/*
 * Returns the one context given at construction on every current() call, never recomputing it.
 */
package com.yt.aispeed.analytics

/**
 * 固定功能上下文，始终返回构造时传入的功能上下文。
 */
internal data class FixedFeatureAnalyticsContextSource(
    private val context: FeatureAnalyticsContext,
) : FeatureAnalyticsContextSource {

    override fun current(): FeatureAnalyticsContext {
        return context
    }
}
