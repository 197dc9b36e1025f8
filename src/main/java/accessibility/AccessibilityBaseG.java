/*
 * Abstract AppUtils descendant with an empty body.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseG extends AppUtils
{
}
