/*
 * Builds a FeatureAnalyticsContext from the activity's featureType, with the second argument
 * always true.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.analytics.FeatureAnalyticsContext

internal fun TrialDetailsActivity.featureAnalyticsContext(): FeatureAnalyticsContext =
    FeatureAnalyticsContext.fromFeatureType(featureType, true)
