// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (li-xiaojun/XPopup): the options a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    /** Focus the first EditText of the popup once it is shown. */
    public boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public boolean hasStatusBarShadow = false;
    public boolean isViewMode = false;
    public View atView;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    /** 0 leaves the window's navigation bar colour as it is. */
    public int navigationBarColor = 0;
    public int shadowBgColor = XPopup.getShadowBgColor();
    public int animationDuration = -1;

    public View getAtView() {
        return atView;
    }
}
