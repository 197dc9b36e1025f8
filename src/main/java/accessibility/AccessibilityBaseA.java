/*
 * Abstract, empty AppUtils subclass that adds no members of its own.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseA extends AppUtils
{
}
