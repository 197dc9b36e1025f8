/*
 * Declares a documented marker for data classes exchanged with the server or passed between
 * screens (most of them write their own Parcelable code); it has no members, is kept in the class
 * file and may be placed only on types.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
