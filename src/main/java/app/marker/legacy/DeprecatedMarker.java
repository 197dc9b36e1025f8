package app.marker.legacy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation with source retention ({@link RetentionPolicy#SOURCE}).
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface DeprecatedMarker {
}
