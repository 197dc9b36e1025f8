// Stand-in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView (li-xiaojun/XPopup): a popup whose content fills the
// whole screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup whose container matches the parent in both directions and defaults to
 * TranslateAlphaFromBottom.
 */
public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams containerLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateAlphaFromBottom;
    }
}
