/*
 * A single no-argument callback whose behaviour is chosen by actionIndex.
 * PelraVikUserIpWorksActivity uses indexes 0 to 4, and PelraVikDirectionActivity uses any other index.
 * Indexes 2, 3 and the default build, configure and return a user-IP list or edit dialog. The
 * remaining indexes act on the activity and return kotlin.Unit. The activity passed in must be the
 * type that its index casts to, otherwise invoke throws a ClassCastException.
 */
package com.yt.aispeed.feature.pelravik;

import android.content.Intent;

import com.drasalio.android.common.ui.BaseActivity;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.pop.PelraVikUserIpEditDialog;
import com.yt.aispeed.pop.PelraVikUserIpListDialog;

public final class PelraVikUserIpActionFunction implements kotlin.jvm.functions.Function0<Object> {
    public final int actionIndex;
    public final BaseActivity activity;

    public PelraVikUserIpActionFunction(BaseActivity activity2, int i) {
        this.actionIndex = i;
        this.activity = activity2;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                PelraVikUserIpWorksActivity savedActivity = (PelraVikUserIpWorksActivity) this.activity;
                PelraVikUserIpWorksActivity.Companion companion0 = PelraVikUserIpWorksActivity.Companion;
                // Index 0: handled is set before dismiss(), so it is already true while the
                // dismissal runs. The result is then set to -1 (RESULT_OK) with the images-changed
                // extra, so the launching screen receives that flag.
                PelraVikUserIpEditDialog savedDialog = (PelraVikUserIpEditDialog) savedActivity.editDialogLazy.getValue();
                savedDialog.handled = true;
                savedDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("extra_result_user_ip_images_changed", true);
                savedActivity.setResult(-1, intent);
                return kotlin.Unit.INSTANCE;
            case 1:
                PelraVikUserIpWorksActivity pelraVikUserIpWorksActivity = (PelraVikUserIpWorksActivity) this.activity;
                PelraVikUserIpWorksActivity.Companion companion1 = PelraVikUserIpWorksActivity.Companion;
                // Index 1 only reloads the works list, passing false straight through to
                // loadWorks.
                pelraVikUserIpWorksActivity.loadWorks(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                PelraVikUserIpWorksActivity pelraVikUserIpWorksActivity2 = (PelraVikUserIpWorksActivity) this.activity;
                // Index 2 flags the list dialog as initialized and builds it for the IP_WORKS_PAGE
                // entry, using the common_black50 shadow and the dialog navigation bar colour.
                // Picks go to UserIpDialogCallback action 4 and deletions go to
                // UserIpWorksDialogCallback action 1.
                pelraVikUserIpWorksActivity2.userIpListDialogInitialized = true;
                PelraVikUserIpListDialog pelraVikUserIpListDialog2 = new PelraVikUserIpListDialog(pelraVikUserIpWorksActivity2, PelraVikUserIpListDialog.EntryType.IP_WORKS_PAGE);
                PopupInfo popupInfo2 = new PopupInfo();
                popupInfo2.shadowBgColor = pelraVikUserIpListDialog2.getContext().getColor(R.color.common_black50);
                popupInfo2.navigationBarColor = pelraVikUserIpListDialog2.getContext().getColor(R.color.color_dialog_nav_bar);
                pelraVikUserIpListDialog2.popupInfo = popupInfo2;
                pelraVikUserIpListDialog2.pickCallback = new UserIpDialogCallback(pelraVikUserIpListDialog2, pelraVikUserIpWorksActivity2, 4);
                pelraVikUserIpListDialog2.delHandler = new UserIpWorksDialogCallback(pelraVikUserIpWorksActivity2, 1);
                return pelraVikUserIpListDialog2;
            case 3:
                PelraVikUserIpWorksActivity pelraVikUserIpWorksActivity3 = (PelraVikUserIpWorksActivity) this.activity;
                pelraVikUserIpWorksActivity3.editDialogInitialized = true;
                PelraVikUserIpEditDialog pelraVikUserIpEditDialog = new PelraVikUserIpEditDialog(pelraVikUserIpWorksActivity3);
                PopupInfo popupInfo3 = new PopupInfo();
                // The edit dialog closes on back press or an outside touch. It does not move up
                // with the keyboard and does not auto-focus its text field.
                popupInfo3.isDismissOnBackPressed = popupInfo3.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo3.isMoveUpToKeyboard = Boolean.FALSE;
                popupInfo3.autoFocusEditText = false;
                popupInfo3.shadowBgColor = pelraVikUserIpEditDialog.getContext().getColor(R.color.common_black50);
                popupInfo3.navigationBarColor = pelraVikUserIpEditDialog.getContext().getColor(R.color.color_dialog_nav_bar);
                pelraVikUserIpEditDialog.popupInfo = popupInfo3;
                // Save goes to UserIpWorksDialogCallback action 0, and delete goes to
                // PelraVikUserIpWorksHandler action 1.
                pelraVikUserIpEditDialog.saveCallback = new UserIpWorksDialogCallback(pelraVikUserIpWorksActivity3, 0);
                pelraVikUserIpEditDialog.deleteCallback = new PelraVikUserIpWorksHandler(pelraVikUserIpWorksActivity3, 1);
                return pelraVikUserIpEditDialog;
            case 4:
                PelraVikUserIpWorksActivity pelraVikUserIpWorksActivity4 = (PelraVikUserIpWorksActivity) this.activity;
                PelraVikUserIpWorksActivity.Companion companion4 = PelraVikUserIpWorksActivity.Companion;
                // Index 4 closes the edit dialog the same way as index 0. It then refreshes the
                // user IP with false instead of setting an activity result.
                PelraVikUserIpEditDialog editDialog4 = (PelraVikUserIpEditDialog) pelraVikUserIpWorksActivity4.editDialogLazy.getValue();
                editDialog4.handled = true;
                editDialog4.dismiss();
                pelraVikUserIpWorksActivity4.refreshUserIp(false);
                return kotlin.Unit.INSTANCE;
            default:
                PelraVikDirectionActivity pelraVikDirectionActivity = (PelraVikDirectionActivity) this.activity;
                pelraVikDirectionActivity.userIpListDialogInitialized = true;
                // Any index outside 0 to 4 assumes an PelraVikDirectionActivity. It passes 0 rather
                // than an EntryType, picks go to UserIpDialogCallback action 1, and deletions go
                // to PelraVikDirectionClickHandler action 0.
                PelraVikUserIpListDialog pelraVikUserIpListDialog = new PelraVikUserIpListDialog(pelraVikDirectionActivity, 0);
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.shadowBgColor = pelraVikUserIpListDialog.getContext().getColor(R.color.common_black50);
                popupInfo.navigationBarColor = pelraVikUserIpListDialog.getContext().getColor(R.color.color_dialog_nav_bar);
                pelraVikUserIpListDialog.popupInfo = popupInfo;
                pelraVikUserIpListDialog.pickCallback = new UserIpDialogCallback(pelraVikUserIpListDialog, pelraVikDirectionActivity, 1);
                pelraVikUserIpListDialog.delHandler = new PelraVikDirectionClickHandler(pelraVikDirectionActivity, 0);
                return pelraVikUserIpListDialog;
        }
    }
}
