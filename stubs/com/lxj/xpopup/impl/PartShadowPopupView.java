// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (li-xiaojun/XPopup): a full-width panel that drops
// down from under the anchor view (popupInfo.atView), shading only the screen below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams containerLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromTop;
    }

    /**
     * Always measures the panel down from the anchor's bottom edge; XPopup's PartShadowPopupView
     * opens above the anchor instead when more room lies there.
     */
    @Override
    protected int layerTopOffset(ViewGroup host) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) {
            return 0;
        }
        int[] anchorAt = new int[2];
        int[] hostAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        host.getLocationInWindow(hostAt);
        return Math.max(0, anchorAt[1] + anchor.getHeight() - hostAt[1]);
    }
}
