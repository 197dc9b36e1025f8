/*
 * Source-only marker with no members, placed on declarations that take part in a type switch.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SaleGoodsTypeSwitchMap {
}
