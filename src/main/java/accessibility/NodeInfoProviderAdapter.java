/*
 * Platform AccessibilityNodeProvider that forwards queries to a CallbackDelegate, wrapping
 * outgoing AccessibilityNodeInfo objects in NodeInfoWrapper and unwrapping returned wrappers back
 * into raw node info.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import callbacks.CallbackDelegate;

import java.util.List;

public final class
NodeInfoProviderAdapter extends AccessibilityNodeProvider
{
	public final CallbackDelegate delegate;

	public NodeInfoProviderAdapter(CallbackDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments)
	{
		NodeInfoWrapper nodeInfo = new NodeInfoWrapper(info);
		delegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, nodeInfo, extraDataKey, arguments);
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
	{
		NodeInfoWrapper nodeInfo = delegate.createAccessibilityNodeInfo(virtualViewId);
		// A null wrapper from the delegate means there is no node for that id, so null is passed
		// on instead of reading info.
		if (nodeInfo == null)
		{
			return null;
		}
		return nodeInfo.info;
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
		NodeInfoWrapper nodeInfo = delegate.findFocus(focus);
		if (nodeInfo == null)
		{
			return null;
		}
		return nodeInfo.info;
	}

	@Override
	public boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		// Action handling goes to the delegate unchanged, and its success flag is returned as is.
		return delegate.performAction(virtualViewId, action, arguments);
	}
}
