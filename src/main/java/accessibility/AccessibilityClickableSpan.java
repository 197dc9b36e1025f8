/*
 * Clickable span that, when tapped, asks the wrapped accessibility node to perform its stored
 * action, passing the span id in a bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class
AccessibilityClickableSpan extends ClickableSpan
{
	public final int spanId;

	public final AccessibilityNodeInfoCompat nodeInfo;

	public final int action;

	public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat nodeInfo, int action)
	{
		this.spanId = spanId;
		this.nodeInfo = nodeInfo;
		this.action = action;
	}

	@Override
	public void onClick(View widget)
	{
		Bundle arguments = new Bundle();
		arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
		nodeInfo.unwrap().performAction(action, arguments);
	}
}
