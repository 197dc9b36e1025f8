/*
 * Empty abstract subclass of AppUtils, usable only through concrete subclasses.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseF extends AppUtils
{
}
