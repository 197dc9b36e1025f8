/*
 * Shared close listener for two screens. Action 0 finishes a SaleHotReplicaActivity, and any other
 * value finishes a SaleVideoDirectionActivity. The stored BaseActivity is cast to its branch's
 * type before finish is called. The action therefore has to match the activity passed in, or the
 * cast throws ClassCastException.
 */
package com.yt.aispeed.feature.salevideo;

import android.app.Activity;
import android.view.View;

import com.drasalio.android.common.ui.BaseActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final int action;

    public final BaseActivity activity;

    public FinishActivityClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                {
                    Activity hostActivity = (SaleHotReplicaActivity) baseActivity;
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    hostActivity.finish();
                    return;
                }
            default:
                {
                    Activity hostActivity = (SaleVideoDirectionActivity) baseActivity;
                    SaleVideoDirectionActivity.Starter companion = SaleVideoDirectionActivity.Starter;
                    hostActivity.finish();
                    return;
                }
        }
    }
}
