/*
 * Abstract AppUtils subclass that declares nothing beyond its parent.
 */
package accessibility;

import app.util2.AppUtils;

public abstract class AccessibilityBaseC extends AppUtils
{
}
