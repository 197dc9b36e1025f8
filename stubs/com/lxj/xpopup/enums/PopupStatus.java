// Stand-in for XPopup's com.lxj.xpopup.enums.PopupStatus (li-xiaojun/XPopup): where a popup is in its show/dismiss cycle.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show,
    Showing,
    Dismiss,
    Dismissing
}
