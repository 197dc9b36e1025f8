/*
 * Empty annotation type under ApiMarker and the ExperimentalOptIn requirement, so using it calls for
 * opting in; its nested marker annotation has SOURCE retention only.
 */
package optin2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import markers.ApiMarker;
import annotations.SaleGoodsTypeSwitchMap;

@ApiMarker
@ExperimentalOptIn
public @interface OptInHolder
{
	@Retention(value = RetentionPolicy.SOURCE)
	@SaleGoodsTypeSwitchMap
	@interface SourceOnlyMarker
	{
	}
}
