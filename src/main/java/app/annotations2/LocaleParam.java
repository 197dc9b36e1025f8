/*
 * Source-only marker annotation, itself tagged SaleGoodsTypeSwitchMap, discarded after compiling.
 */
package app.annotations2;

import annotations.SaleGoodsTypeSwitchMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface LocaleParam {
}
