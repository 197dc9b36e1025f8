// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (li-xiaojun/XPopup): a popup centred on the screen,
// at most 72% of the screen wide unless maxWidth or getMaxWidth() says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = (FrameLayout) getPopupContentView();
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        contentView = getPopupImplView();
    }

    @Override
    protected int getMaxWidth() {
        if (popupInfo == null || popupInfo.maxWidth == 0) {
            return (int) (XPopupUtils.getAppWidth(getContext()) * 0.72f);
        }
        return popupInfo.maxWidth;
    }
}
