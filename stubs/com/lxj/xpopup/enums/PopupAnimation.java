// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (li-xiaojun/XPopup): the show/dismiss animations a popup can use.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    TranslateFromTop,
    NoAnimation
}
