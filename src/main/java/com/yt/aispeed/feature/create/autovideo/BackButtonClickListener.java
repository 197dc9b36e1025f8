/*
 * Closes the story video screen when the back control is clicked by finishing its activity;
 * nothing is saved or confirmed first.
 */
package com.yt.aispeed.feature.create.autovideo;

import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
    public final CreateStoryVideoNewActivity activity;

    public BackButtonClickListener(CreateStoryVideoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateStoryVideoNewActivity.Companion companion = CreateStoryVideoNewActivity.Companion;
        this.activity.finish();
    }
}
