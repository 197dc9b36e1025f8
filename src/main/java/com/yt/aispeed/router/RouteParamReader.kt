/*
 * Reads a screen's route param back from its intent (the param FeatureRouter puts under
 * "key_feature_route_param"), or builds a fresh one for the screen's own feature type when the
 * intent carries none. Kept apart from FeatureRouter so a screen can read its param without
 * depending on every screen the router opens.
 */
package com.yt.aispeed.router

import android.content.Intent
import androidx.core.content.IntentCompat
import com.yt.aispeed.data.entity.feature.FeatureRouteParam

object RouteParamReader {

    private const val KEY_FEATURE_ROUTE_PARAM = "key_feature_route_param"

    @JvmStatic
    fun getFeatureRouteParam(intent: Intent?): FeatureRouteParam? {
        return intent?.let { IntentCompat.getParcelableExtra(it, KEY_FEATURE_ROUTE_PARAM, FeatureRouteParam::class.java) }
    }

    @JvmStatic
    fun getFeatureRouteParamOrDefault(intent: Intent?, featureType: FeatureType): FeatureRouteParam {
        return getFeatureRouteParam(intent) ?: FeatureRouteParam(featureType.typeId)
    }
}
