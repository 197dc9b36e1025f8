/*
 * Source-only annotation meta-annotated with SaleGoodsTypeSwitchMap; it leaves no trace in
 * compiled classes.
 */
package accessibility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.SaleGoodsTypeSwitchMap;

@Retention(value = RetentionPolicy.SOURCE)
@SaleGoodsTypeSwitchMap
public @interface
AccessibilityTagMarker
{
}
