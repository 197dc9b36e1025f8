/*
 * Click handler for VipAgreementConfirmPopup that always dismisses the popup. It passes
 * dismissWith a VipAgreementConfirmRunnable built from the popup and the clicked view, to run after the
 * dismissal.
 */
package com.yt.aispeed.pop;

import android.view.View;

public final class AgreementClickListener implements View.OnClickListener {
    public final int mode;
    public final VipAgreementConfirmPopup popup;

    public AgreementClickListener(VipAgreementConfirmPopup vipAgreementConfirmPopup, int mode2) {
        this.mode = mode2;
        this.popup = vipAgreementConfirmPopup;
    }

    @Override
    public final void onClick(View view) {
        // The two modes differ only in the int given to VipAgreementConfirmRunnable: mode 0 passes 0 and
        // every other mode passes 1.
        switch (this.mode) {
            case 0:
                VipAgreementConfirmPopup vipAgreementConfirmPopup = this.popup;
                vipAgreementConfirmPopup.dismissWith(new VipAgreementConfirmRunnable(vipAgreementConfirmPopup, view, 0));
                return;
            default:
                VipAgreementConfirmPopup vipAgreementConfirmPopup2 = this.popup;
                vipAgreementConfirmPopup2.dismissWith(new VipAgreementConfirmRunnable(vipAgreementConfirmPopup2, view, 1));
                return;
        }
    }
}
