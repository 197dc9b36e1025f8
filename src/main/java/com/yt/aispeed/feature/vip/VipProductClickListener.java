/*
 * One listener class serves two buttons on the VIP product screen, chosen by the action code given
 * at construction.
 */
package com.yt.aispeed.feature.vip;

import android.view.View;

public final class VipProductClickListener implements View.OnClickListener { public final int action;
    public final VipProductActivity activity;
    public VipProductClickListener(VipProductActivity vipProductActivity, int i) { this.action = i; this.activity = vipProductActivity; }
    @Override
    public final void onClick(View view) { switch (this.action) {
        // Action 0 closes the activity.
        case 0:
            this.activity.finishDirectly();
            return;
        
// Any other action code shows the activity's retention prompt when needed instead of closing.
default:
            this.activity.showRetentionIfNeeded();
            return;
        
    }
    }
}
