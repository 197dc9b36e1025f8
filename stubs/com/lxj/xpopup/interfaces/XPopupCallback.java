// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (li-xiaojun/XPopup): lifecycle callbacks of a popup.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    /** True when the callback consumed the back press. */
    boolean onBackPressed(BasePopupView popupView);
}
