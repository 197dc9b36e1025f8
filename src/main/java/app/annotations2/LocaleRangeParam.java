/*
 * Marker annotation tagged SaleGoodsTypeSwitchMap, dropped by the compiler after compiling.
 */
package app.annotations2;

import annotations.SaleGoodsTypeSwitchMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface LocaleRangeParam {
}
