/*
 * Empty abstract extension of AppUtils that inherits everything unchanged.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseB extends AppUtils
{
}
