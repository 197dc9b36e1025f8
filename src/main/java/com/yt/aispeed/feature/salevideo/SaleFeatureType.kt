/*
 * Which sale-video screen a shared helper works for: the product sale video or the hot-product
 * replica.
 */
package com.yt.aispeed.feature.salevideo

enum class SaleFeatureType {
    SALE_VIDEO,
    HOT_REPLICA
}
