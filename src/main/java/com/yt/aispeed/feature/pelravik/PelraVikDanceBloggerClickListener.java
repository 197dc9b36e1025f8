/*
 * Click listener for PelraVikDanceBloggerActivity that has two behaviours. Action 0 leaves the
 * screen. Any other action checks the prompt before going on.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;

import com.yt.aispeed.data.entity.feature.FeatureRouteParam;
import com.yt.aispeed.feature.main.MainActivity;
import com.yt.aispeed.router.JumpSource;

public final class PelraVikDanceBloggerClickListener implements View.OnClickListener {
    public final int action;
    public final PelraVikDanceBloggerActivity activity;

    public PelraVikDanceBloggerClickListener(PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity, int i) {
        this.action = i;
        this.activity = pelraVikDanceBloggerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity = this.activity;
                PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
                FeatureRouteParam featureRouteParam = pelraVikDanceBloggerActivity.routeParam;
                // If the screen was opened from the direction page, it only finishes. If
                // routeParam is null or holds any other jump source, MainActivity is started with
                // 0 instead.
                if ((featureRouteParam != null ? featureRouteParam.getJumpSource() : null) == JumpSource.DIRECTION_TO_AI_STAR_DANCE_BLOGGER) {
                    pelraVikDanceBloggerActivity.finish();
                    return;
                } else {
                    MainActivity.startMainActivity(pelraVikDanceBloggerActivity, 0);
                    return;
                }
            default:
                PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity2 = this.activity;
                PelraVikDanceBloggerActivity.Companion companion2 = PelraVikDanceBloggerActivity.Companion;
                // Reached by every action other than 0. If the prompt is required, a toast is
                // shown and nothing else happens; if it is optional, the scroll check is posted.
                if (!pelraVikDanceBloggerActivity2.isPromptOptional()) {
                    pelraVikDanceBloggerActivity2.showPromptToast();
                    return;
                } else {
                    pelraVikDanceBloggerActivity2.postScrollCheck();
                    return;
                }
        }
    }
}
