/*
 * One scene card of the avatar direction page (sale anchor, dance blogger, store visit) and
 * whether it is the chosen one. Each scene names the feature its card opens and the art shown.
 */
package com.yt.aispeed.data.entity.pelravik

import com.yt.aispeed.R
import com.yt.aispeed.router.FeatureType

data class PelraVikDirection(
    val sceneType: SceneType,
    var isSelected: Boolean = false,
) {
    enum class SceneType(val featureType: FeatureType) {
        SALE_ANCHOR(FeatureType.AI_STAR_SALE_ANCHOR),
        DANCE_BLOGGER(FeatureType.AI_STAR_DANCE_BLOGGER),
        STORE_VISIT(FeatureType.AI_STAR_STORE_VISIT_VIDEO);

        fun getImageResId(): Int = R.drawable.img_load_default_placeholder

        /** Every scene of this version can be chosen. */
        fun isSelectable(): Boolean = true

        companion object {
            fun of(featureTypeId: Int?): SceneType? = entries.firstOrNull { it.featureType.typeId == featureTypeId }
        }
    }
}
