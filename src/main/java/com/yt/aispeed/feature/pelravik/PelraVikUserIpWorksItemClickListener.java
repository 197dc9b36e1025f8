/*
 * Handles taps on items in the user-IP works list. Local preview items only show a toast. A failed
 * creation with a positive id opens the activity's shared delete confirmation sheet. All other
 * items are ignored.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;

import app.util.CommonUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.data.entity.works.MyWorks;
import com.yt.aispeed.feature.pelravik.viewmodel.UserIpWorksPreviewConfig;
import com.yt.aispeed.pop.ConfirmBottomDialog;

public final class PelraVikUserIpWorksItemClickListener implements BaseQuickAdapter.OnItemClickListener<Object> {

    public final PelraVikUserIpWorksActivity activity;

    public PelraVikUserIpWorksItemClickListener(PelraVikUserIpWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BaseQuickAdapter<Object, ?> adapter, View view, int i) {
        PelraVikUserIpWorksActivity.Companion companion = PelraVikUserIpWorksActivity.Companion;
        // If the item at position i is null, the tap is ignored.
        MyWorks myWorks = (MyWorks) adapter.getItem(i);
        if (myWorks == null) {
            return;
        }
        PelraVikUserIpWorksActivity activity = this.activity;
        activity.getViewModel();
        int previewMode = UserIpWorksPreviewConfig.PREVIEW_MODE;
        Integer previewId = myWorks.getId();
        // 负数 id 为本地样式预览数据
        if ((previewId != null ? previewId.intValue() : 0) < 0) {
            CommonUtils.showToast("\u5f53\u524d\u4e3a\u672c\u5730\u6837\u5f0f\u9884\u89c8\u6570\u636e");
            return;
        }
        // Only works marked as failed continue past this point.
        if (!myWorks.isCreateFailed()) {
            return;
        }
        Integer id = myWorks.getId();
        // A null or zero id also stops here, so only positive ids reach the dialog; negative ids
        // were already handled above.
        if ((id != null ? id.intValue() : 0) <= 0) {
            return;
        }
        // The confirmation sheet is built once and cached on the activity. It ignores outside
        // touches, closes on back press, and shows the delete title and the unrecoverable warning.
        if (activity.confirmDialog == null) {
            ConfirmBottomDialog confirmBottomDialog = new ConfirmBottomDialog(activity, -2, null);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            confirmBottomDialog.popupInfo = popupInfo;
            confirmBottomDialog.showConfirmDeleteTitle();
            confirmBottomDialog.showUnrecoverableWarning();
            activity.confirmDialog = confirmBottomDialog;
        }
        ConfirmBottomDialog confirmBottomDialog5 = activity.confirmDialog;
        if (confirmBottomDialog5 != null) {
            // The callback is replaced on every tap so that it carries the work just tapped:
            // UserIpDialogCallback action 5 with that MyWorks.
            confirmBottomDialog5.setOnCancelCallback(new UserIpDialogCallback(activity, myWorks, 5));
        }
        if (confirmBottomDialog5 != null) {
            confirmBottomDialog5.show();
        }
    }
}
