/*
 * One-argument callback that closes a video example preview dialog, then passes the Integer it
 * receives to the owning activity. Kind 0 targets PelraVikDanceBloggerActivity and any other kind
 * targets PelraVikSaleAnchorActivity. The activity must match that type or the cast fails.
 */
package com.yt.aispeed.feature.pelravik;

import com.drasalio.android.common.ui.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.yt.aispeed.pop.VideoExamplePreviewDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PelraVikPreviewDismissFunction implements Function1<Integer, Unit> {

    public final int kind;
    public final VideoExamplePreviewDialog dialog;
    public final BaseActivity activity;

    public PelraVikPreviewDismissFunction(VideoExamplePreviewDialog dialog, BaseActivity activity, int i) {
        this.kind = i;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Integer obj) {
        BasePopupView customPopup = this.dialog;
        switch (this.kind) {
            case 0:
                PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity = (PelraVikDanceBloggerActivity) this.activity;
                Integer num = (Integer) obj;
                PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
                // After the dialog is dismissed, dismissWith runs ActivityUpdateRunnable action 1
                // with the Integer, which may be null.
                customPopup.dismissWith(new ActivityUpdateRunnable(pelraVikDanceBloggerActivity, num, 1));
                return Unit.INSTANCE;
            default:
                PelraVikSaleAnchorActivity sActivity = (PelraVikSaleAnchorActivity) this.activity;
                Integer num2 = (Integer) obj;
                PelraVikSaleAnchorActivity.Companion launcher = PelraVikSaleAnchorActivity.Companion;
                // Same flow for the sale anchor screen, using ActivityUpdateRunnable action 4.
                customPopup.dismissWith(new ActivityUpdateRunnable(sActivity, num2, 4));
                return Unit.INSTANCE;
        }
    }
}
