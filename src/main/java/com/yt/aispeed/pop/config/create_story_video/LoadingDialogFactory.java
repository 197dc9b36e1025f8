/*
 * Supplies a new CommonLoadingDialog for the stored Context each time it is invoked.
 */
package com.yt.aispeed.pop.config.create_story_video;

import android.content.Context;

import com.drasalio.android.common.widget.CommonLoadingDialog;
import com.lxj.xpopup.core.PopupInfo;

import function.ZeroArgFunction;

public final class LoadingDialogFactory implements ZeroArgFunction {

    public final Context context;

    public LoadingDialogFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this.context);
        // A fresh PopupInfo replaces the dialog's own, with back-press and outside-touch dismissal
        // both switched off, so only code can close the dialog.
        PopupInfo popupInfo = new PopupInfo();
        Boolean bool = Boolean.FALSE;
        popupInfo.isDismissOnBackPressed = bool;
        popupInfo.isDismissOnTouchOutside = bool;
        commonLoadingDialog.popupInfo = popupInfo;
        return commonLoadingDialog;
    }
}
