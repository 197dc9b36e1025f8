/*
 * Action callback for a VideoExamplePreviewDialog. When invoked with an Integer, it dismisses the
 * dialog and, through dismissWith, schedules an ActionDeleteRunnable for the owning activity. The
 * mode chooses the activity type and is passed on to ActionDeleteRunnable as 0, 1 or 2. That lets
 * one class serve the lip-sync, pet-dance and photo-dance screens.
 */
package com.yt.aispeed.feature.create.motioncapture;

import com.drasalio.android.common.ui.BaseActivity;
import com.yt.aispeed.pop.VideoExamplePreviewDialog;

import app.coroutine.UnitValue;
import kotlin.jvm.functions.Function1;

public final class PopupDismissCallback implements Function1 {
    public final int mode;
    public final VideoExamplePreviewDialog dialog;
    public final BaseActivity activity;

    /**
     * Mode 0 expects a LipSyncActivity, 1 a PetDanceActivity, and any other value a
     * PhotoDanceActivity. A mismatch throws ClassCastException only when invoke runs.
     */
    public PopupDismissCallback(VideoExamplePreviewDialog videoExamplePreviewDialog, BaseActivity baseActivity, int i) {
        this.mode = i;
        this.dialog = videoExamplePreviewDialog;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.mode;
        VideoExamplePreviewDialog videoExamplePreviewDialog = this.dialog;
        BaseActivity baseActivity = this.activity;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                LipSyncActivity lipSyncActivity = (LipSyncActivity) baseActivity;
                // The argument is cast, not checked: a non-Integer throws ClassCastException,
                // while null passes through to the runnable.
                Integer num = (Integer) value;
                LipSyncActivity.Launcher launcher = LipSyncActivity.Launcher;
                // dismissWith runs the runnable once the dialog has finished dismissing, so the
                // delete work starts after the popup is gone.
                videoExamplePreviewDialog.dismissWith(new ActionDeleteRunnable(lipSyncActivity, num, 0));
                break;
            case 1:
                PetDanceActivity petDanceActivity = (PetDanceActivity) baseActivity;
                Integer num2 = (Integer) value;
                PetDanceActivity.Companion companion = PetDanceActivity.Companion;
                videoExamplePreviewDialog.dismissWith(new ActionDeleteRunnable(petDanceActivity, num2, 1));
                break;
            default:
                PhotoDanceActivity photoDanceActivity = (PhotoDanceActivity) baseActivity;
                Integer num3 = (Integer) value;
                PhotoDanceActivity.Companion photoDanceCompanion = PhotoDanceActivity.Companion;
                videoExamplePreviewDialog.dismissWith(new ActionDeleteRunnable(photoDanceActivity, num3, 2));
                break;
        }
        // Every mode returns the unit value, so callers get no result to inspect.
        return unitValue;
    }
}
