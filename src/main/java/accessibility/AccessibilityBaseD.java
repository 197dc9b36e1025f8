/*
 * Memberless abstract class whose behavior comes entirely from AppUtils.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseD extends AppUtils
{
}
