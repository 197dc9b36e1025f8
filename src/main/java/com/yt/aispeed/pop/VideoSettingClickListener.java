/*
 * Click handler for two buttons of PelraVikSaleVideoSettingDialog. Mode 0 confirms: unless the
 * dialog is in FLOW_TEMPLATE mode, it gathers the selected options, hands them to
 * aiModelListRequester and closes the dialog. Any other mode asks the dialog to request its AI
 * model list. Both use the shared debounce: a clickability check, disabling the view and a
 * ClickableRestoreTask posted 500 ms later.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.yt.aispeed.data.entity.AIModelVideoOptionMode;

import kotlin.jvm.functions.Function1;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class VideoSettingClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] items;
    public final PelraVikSaleVideoSettingDialog dialog;

    public VideoSettingClickListener(View view2, LoginGuard[] loginGuardArr, PelraVikSaleVideoSettingDialog pelraVikSaleVideoSettingDialog, int mode2) {
        this.mode = mode2;
        this.view = view2;
        this.items = loginGuardArr;
        this.dialog = pelraVikSaleVideoSettingDialog;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.mode) {
            case 0:
                View view3 = view2;
                if (view3.isClickable() && ViewUtils.shouldHandleViewClick(view3)) {
                    view3.setClickable(false);
                    view3.postDelayed(new ClickableRestoreTask(view3, 16), 500);
                    View view4 = this.view;
                    view4.getContext();
                    PelraVikSaleVideoSettingDialog pelraVikSaleVideoSettingDialog = this.dialog;
                    int i = PelraVikSaleVideoSettingDialog.defaultIndex;
                    // In FLOW_TEMPLATE mode nothing is collected or reported; the dialog simply
                    // closes.
                    if (pelraVikSaleVideoSettingDialog.getOptionMode() != AIModelVideoOptionMode.FLOW_TEMPLATE) {
                        SaveResult selectedOptions = PelraVikSaleVideoSettingDialog.collectSelectedOptions(pelraVikSaleVideoSettingDialog);
                        // A null result from collectSelectedOptions keeps the dialog open and
                        // reports nothing.
                        if (selectedOptions != null) {
                            Function1 function1 = pelraVikSaleVideoSettingDialog.aiModelListRequester;
                            // The requester is optional; after a non-null collection the dialog
                            // closes whether or not one is registered.
                            if (function1 != null) {
                                function1.invoke(selectedOptions);
                            }
                            pelraVikSaleVideoSettingDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    pelraVikSaleVideoSettingDialog.dismiss();
                    return;
                }
                return;
            default:
                View view5 = view2;
                if (view5.isClickable() && ViewUtils.shouldHandleViewClick(view5)) {
                    view5.setClickable(false);
                    view5.postDelayed(new ClickableRestoreTask(view5, 17), 500);
                    View view6 = this.view;
                    view6.getContext();
                    PelraVikSaleVideoSettingDialog pelraVikSaleVideoSettingDialog3 = this.dialog;
                    int i2 = PelraVikSaleVideoSettingDialog.defaultIndex;
                    // Only triggers the model-list request; this branch never dismisses the
                    // dialog.
                    pelraVikSaleVideoSettingDialog3.requestAiModelList();
                    return;
                }
                return;
        }
    }
}
