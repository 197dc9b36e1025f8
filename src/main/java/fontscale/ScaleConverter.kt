/*
 * Contract for mapping one float to another; FontScaleConverter implements it.
 */
package fontscale

import app.annotation.SaleGoodsTypeSwitchMap

@SaleGoodsTypeSwitchMap
interface ScaleConverter {
    fun convert(value: Float): Float
}
