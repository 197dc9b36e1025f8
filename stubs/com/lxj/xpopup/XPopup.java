// Stand-in for XPopup's com.lxj.xpopup.XPopup (li-xiaojun/XPopup): global defaults and the Builder that configures a popup before it is shown.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static int animationDuration = 300;
    private static int shadowBgColor = 0x7F000000;

    private XPopup() {
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static void setAnimationDuration(int duration) {
        if (duration >= 0) {
            animationDuration = duration;
        }
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    public static void setShadowBgColor(int color) {
        shadowBgColor = color;
    }

    /**
     * Builds popups only through asCustom; the library's Builder also makes ready-made ones such
     * as asConfirm, asLoading and asBottomList.
     */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            popupInfo.isDismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            popupInfo.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        public Builder navigationBarColor(int color) {
            popupInfo.navigationBarColor = color;
            return this;
        }

        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder hasStatusBarShadow(boolean value) {
            popupInfo.hasStatusBarShadow = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        public Builder moveUpToKeyboard(Boolean value) {
            popupInfo.isMoveUpToKeyboard = value;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder isViewMode(boolean value) {
            popupInfo.isViewMode = value;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder maxWidth(int width) {
            popupInfo.maxWidth = width;
            return this;
        }

        public Builder maxHeight(int height) {
            popupInfo.maxHeight = height;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Hands the collected options to the popup; show() on the result puts it on screen. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
