/*
 * Deferred work run when a dialog on the details screen goes away, chosen by kind. Kind 0 clears
 * the first-tips flag for the current works type in MMKV and then finishes the activity. Every
 * other kind marks the video-guidelines selection as selected, stores false under
 * key_showed_video_guidelines, and runs the action the activity parked in pendingAction.
 */
package com.yt.aispeed.feature.generated.works;

import com.tencent.mmkv.MMKV;

import app.databinding.MyWorksDetailsBinding;

public final class DetailsDismissRunnable implements java.lang.Runnable {
    public final int kind;
    public final MyWorksDetailsActivity activity;

    public DetailsDismissRunnable(MyWorksDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int runKind = this.kind;

        MyWorksDetailsActivity activity = this.activity;
        switch (runKind) {
            case 0: {
                String firstTipsKey = MyWorksDetailsActivity.getFirstTipsKey(activity.getType());
                // A null key means this works type has no first-tips flag, so nothing is written
                // before finishing.
                if (firstTipsKey != null) {
                    MMKV.defaultMMKV().encode(firstTipsKey, false);
                }
                activity.finishWithResult(null);
                return;
            }
            default: {
                MyWorksDetailsActivity.Companion companion = MyWorksDetailsActivity.Companion;
                ((MyWorksDetailsBinding) activity.getMBinding()).ivVideoGuidelinesSelection.setSelected(true);
                MMKV.defaultMMKV().encode("key_showed_video_guidelines", false);
                kotlin.jvm.functions.Function0 pendingAction = activity.getPendingAction();
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
                // Cleared after running so that a stored action fires at most once, even if the
                // runnable runs again.
                activity.setPendingAction(null);
                return;
            }
        }
    }
}
