/*
 * Builds a FeatureAnalyticsContext from the activity's featureType, with the second argument
 * always true.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.analytics.FeatureAnalyticsContext

private fun TrialDetailsActivity.featureAnalyticsContext(): FeatureAnalyticsContext =
    FeatureAnalyticsContext.fromFeatureType(featureType, true)
