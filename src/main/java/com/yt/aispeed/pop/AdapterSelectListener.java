/*
 * Routes item taps from the settings dialog's option lists to the matching static handler of
 * PelraVikSaleVideoSettingDialog. It passes the dialog, adapter, tapped view and position unchanged.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class AdapterSelectListener implements BaseQuickAdapter.OnItemClickListener<Object> {
    public final int mode;
    public final PelraVikSaleVideoSettingDialog dialog;

    public AdapterSelectListener(PelraVikSaleVideoSettingDialog pelraVikSaleVideoSettingDialog, int mode2) {
        this.mode = mode2;
        this.dialog = pelraVikSaleVideoSettingDialog;
    }

    @Override
    public final void onClick(BaseQuickAdapter<Object, ?> adapter, View view, int i) {
        // Mode 0 handles the model list, 1 the duration and 2 the size; any other value falls
        // through to the output-sound handler, so no mode goes unhandled.
        switch (this.mode) {
            case 0:
                PelraVikSaleVideoSettingDialog.onModelItemClick(this.dialog, adapter, view, i);
                return;
            case 1:
                PelraVikSaleVideoSettingDialog.onDurationItemClick(this.dialog, adapter, view, i);
                return;
            case 2:
                PelraVikSaleVideoSettingDialog.onSizeItemClick(this.dialog, adapter, view, i);
                return;
            default:
                PelraVikSaleVideoSettingDialog.onOutputSoundItemClick(this.dialog, adapter, view, i);
                return;
        }
    }
}
