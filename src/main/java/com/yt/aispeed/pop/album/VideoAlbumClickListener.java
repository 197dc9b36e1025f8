/*
 * Debounced click handler for a VideoAlbumPopup whose action is fixed by the switcher given at
 * construction: 0 dismisses the popup, and any other value asks it to request media permission.
 */
package com.yt.aispeed.pop.album;

import android.view.View;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable;

public final class VideoAlbumClickListener implements View.OnClickListener {
    public final int switcher;
    public final View anchorView;
    public final LoginGuard[] configs;
    public final VideoAlbumPopup popup;

    public VideoAlbumClickListener(View view, LoginGuard[] configs, VideoAlbumPopup videoAlbumPopup, int i) {
        this.switcher = i;
        this.anchorView = view;
        this.configs = configs;
        this.popup = videoAlbumPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.switcher;
        VideoAlbumPopup videoAlbumPopup = this.popup;
        View view2 = this.anchorView;
        switch (mode) {
            case 0:
                // A click is acted on only when the clicked view is still clickable and
                // ViewUtils.isValidClick accepts it. The view is then made unclickable and a
                // ClickableRestoreRunnable is posted 500 ms later, so a second tap inside that
                // window fails the isClickable check.
                if (view.isClickable() && ViewUtils.isValidClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRestoreRunnable(view, 12), 500L);
                    view2.getContext();
                    videoAlbumPopup.dismiss();
                    return;
                }
                return;
            default:
                // Same guard as case 0, except that the restore runnable is built with 13 instead
                // of 12.
                if (view.isClickable() && ViewUtils.isValidClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRestoreRunnable(view, 13), 500L);
                    view2.getContext();
                    videoAlbumPopup.requestMediaPermission();
                    return;
                }
                return;
        }
    }
}
