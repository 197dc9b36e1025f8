/*
 * Source-only marker annotation, tagged SaleGoodsTypeSwitchMap, not kept in class files.
 */
package app.annotations2;

import annotations.SaleGoodsTypeSwitchMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface LocaleTag {
}
