/*
 * Copies an input's focus state into the dialog's hasInputFocus flag and calls onInputFocusGained
 * only when focus arrives.
 */
package com.yt.aispeed.pop;

import android.view.View;

public final class SkinFocusChangeListener implements View.OnFocusChangeListener {
    public final PelraVikSkinCreateDialog dialog;

    public SkinFocusChangeListener(PelraVikSkinCreateDialog pelraVikSkinCreateDialog) {
        this.dialog = pelraVikSkinCreateDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The flag is set before the hook, so the hook already reads true.
        this.dialog.hasInputFocus = z;
        if (z) {
            this.dialog.onInputFocusGained();
        }
    }
}
