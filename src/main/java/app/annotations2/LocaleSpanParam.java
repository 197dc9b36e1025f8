/*
 * Source-retained marker annotation carrying SaleGoodsTypeSwitchMap; absent from class files.
 */
package app.annotations2;

import annotations.SaleGoodsTypeSwitchMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface LocaleSpanParam {
}
