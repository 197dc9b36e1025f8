/*
 * Abstract type over AppUtils that contributes no fields or methods.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseE extends AppUtils
{
}
