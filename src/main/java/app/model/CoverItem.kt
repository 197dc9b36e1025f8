/*
 * One card of the sale-video direction list: the feature it opens, its card image and an optional
 * animated image shown over the card (0 for none).
 */
package app.model

import com.yt.aispeed.router.FeatureType

data class CoverItem(
    val featureType: FeatureType,
    val cardRes: Int,
    val imageRes: Int
)
