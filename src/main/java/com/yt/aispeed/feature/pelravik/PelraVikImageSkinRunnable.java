/*
 * Runnable bound to PelraVikImageSkinActivity whose action picks one of three steps. Action 0 shows
 * the create-skin dialog, action 1 closes that dialog if it is showing, and any other action shows
 * the VIP product popup.
 */
package com.yt.aispeed.feature.pelravik;

import com.yt.aispeed.pop.PelraVikSkinCreateDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;

public final class PelraVikImageSkinRunnable implements Runnable {
    public final int action;

    public final PelraVikImageSkinActivity activity;

    public PelraVikImageSkinRunnable(PelraVikImageSkinActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PelraVikImageSkinActivity pelraVikImageSkinActivity = this.activity;
                PelraVikImageSkinActivity.Companion companion = PelraVikImageSkinActivity.Companion;
                pelraVikImageSkinActivity.showCreateSkinDialog();
                return;
            case 1:
                PelraVikImageSkinActivity pelraVikImageSkinActivity2 = this.activity;
                // The dialog is dismissed only while createDialogShowing is true. When the dialog
                // is closed, nothing happens and the lazy dialog is not created just to be
                // dismissed.
                if (pelraVikImageSkinActivity2.createDialogShowing) {
                    ((PelraVikSkinCreateDialog) pelraVikImageSkinActivity2.createDialogLazy.getValue()).dismiss();
                }
                return;
            default:
                PelraVikImageSkinActivity pelraVikImageSkinActivity3 = this.activity;
                PelraVikImageSkinActivity.Companion companion2 = PelraVikImageSkinActivity.Companion;
                ((VipProductPopup) pelraVikImageSkinActivity3.vipProductPopupLazy.getValue()).show();
                return;
        }
    }
}
