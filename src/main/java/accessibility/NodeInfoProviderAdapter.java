/*
 * Platform AccessibilityNodeProvider that forwards queries to an AccessibilityNodeProviderCompat,
 * wrapping outgoing AccessibilityNodeInfo objects in AccessibilityNodeInfoCompat and unwrapping
 * returned wrappers back into raw node info.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

public final class
NodeInfoProviderAdapter extends AccessibilityNodeProvider
{
	public final AccessibilityNodeProviderCompat delegate;

	public NodeInfoProviderAdapter(AccessibilityNodeProviderCompat delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments)
	{
		AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(info);
		delegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, nodeInfo, extraDataKey, arguments);
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
	{
		AccessibilityNodeInfoCompat nodeInfo = delegate.createAccessibilityNodeInfo(virtualViewId);
		// A null wrapper from the delegate means there is no node for that id, so null is passed
		// on instead of unwrapping it.
		if (nodeInfo == null)
		{
			return null;
		}
		return nodeInfo.unwrap();
	}

	/**
	 * Text search is not routed to the delegate; this provider answers null for every query.
	 */
	@Override
	public List findAccessibilityNodeInfosByText(String text, int virtualViewId)
	{
		return null;
	}

	@Override
	public AccessibilityNodeInfo findFocus(int focus)
	{
		AccessibilityNodeInfoCompat nodeInfo = delegate.findFocus(focus);
		if (nodeInfo == null)
		{
			return null;
		}
		return nodeInfo.unwrap();
	}

	@Override
	public boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		// Action handling goes to the delegate unchanged, and its success flag is returned as is.
		return delegate.performAction(virtualViewId, action, arguments);
	}
}
