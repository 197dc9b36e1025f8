/*
 * Click listener that closes the activity it was built with; mode only decides which concrete
 * activity type the BaseActivity is cast to before finish() is called.
 */
package com.yt.aispeed.feature.create.motioncapture;

import android.view.View;

import com.drasalio.android.common.ui.BaseActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    /**
     * The mode must match the activity: 0 needs a LipSyncActivity, 1 a PetDanceActivity, and any
     * other value a PhotoDanceActivity. A mismatch is not caught here; the cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public FinishActivityClickListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                LipSyncActivity lipSyncActivity = (LipSyncActivity) baseActivity;
                LipSyncActivity.Launcher launcher = LipSyncActivity.Launcher;
                lipSyncActivity.finish();
                return;
            case 1:
                PetDanceActivity petDanceActivity = (PetDanceActivity) baseActivity;
                PetDanceActivity.Companion companion = PetDanceActivity.Companion;
                petDanceActivity.finish();
                return;
            default:
                PhotoDanceActivity photoDanceActivity = (PhotoDanceActivity) baseActivity;
                PhotoDanceActivity.Companion photoDanceCompanion = PhotoDanceActivity.Companion;
                photoDanceActivity.finish();
                return;
        }
    }
}
