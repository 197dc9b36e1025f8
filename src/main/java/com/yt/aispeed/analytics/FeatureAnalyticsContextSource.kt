/*
 * Source the analytics side reads contexts from. fixed wraps a single context, while dynamic
 * re-runs its lambda on each current() call. As a fun interface, it can also be implemented
 * directly by a lambda.
 */
package com.yt.aispeed.analytics

/**
 * 统计侧上下文来源抽象。
 */
fun interface FeatureAnalyticsContextSource {
    fun current(): FeatureAnalyticsContext

    companion object {
        @JvmStatic
        fun fixed(context: FeatureAnalyticsContext): FeatureAnalyticsContextSource =
            FixedFeatureAnalyticsContextSource(context)

        @JvmStatic
        fun dynamic(provider: () -> FeatureAnalyticsContext): FeatureAnalyticsContextSource =
            DynamicFeatureAnalyticsContextSource(provider)
    }
}
