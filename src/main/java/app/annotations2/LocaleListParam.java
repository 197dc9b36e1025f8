/*
 * Marker annotation kept in source only, tagged with SaleGoodsTypeSwitchMap.
 */
package app.annotations2;

import annotations.SaleGoodsTypeSwitchMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface LocaleListParam {
}
