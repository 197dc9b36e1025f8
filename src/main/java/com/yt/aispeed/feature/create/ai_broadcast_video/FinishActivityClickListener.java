/*
 * Click handler that closes the AIOralBroadcastVideoEnterActivity it was built with: a click on
 * any view it is attached to calls finish() on that activity.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final AIOralBroadcastVideoEnterActivity activity;

    public FinishActivityClickListener(AIOralBroadcastVideoEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AIOralBroadcastVideoEnterActivity.Companion companion = AIOralBroadcastVideoEnterActivity.Companion;
        activity.finish();
    }
}
