/*
 * Opt-in requirement marker; CLASS retention keeps it in bytecode but not at run time.
 */
package optin2;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.CLASS)
@RequiresOptIn
public @interface ExperimentalOptIn
{
}
