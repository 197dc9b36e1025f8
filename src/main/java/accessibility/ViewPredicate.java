/*
 * Single-method interface, so a lambda can supply the View match test.
 */
package accessibility;

import android.view.View;

public interface
ViewPredicate
{
	boolean
	matchesView(View p0);
}
