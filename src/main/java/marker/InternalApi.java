/*
 * Marks a type as internal to the app's Play services client code (KeepMarker carries it); it
 * has no members and no effect at run time.
 */
package marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface InternalApi {
}
