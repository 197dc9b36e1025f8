/*
 * Contract for mapping one float to another; FontScaleConverter implements it.
 */
package fontscale

import annotations.SaleGoodsTypeSwitchMap

@SaleGoodsTypeSwitchMap
interface ScaleConverter {
    fun convert(value: Float): Float
}
