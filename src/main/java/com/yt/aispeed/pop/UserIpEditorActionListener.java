/*
 * Ends editing in PelraVikUserIpEditDialog when the keyboard's done action or Enter fires, and
 * consumes that event.
 */
package com.yt.aispeed.pop;

import android.view.KeyEvent;
import android.widget.TextView;

public final class UserIpEditorActionListener implements TextView.OnEditorActionListener {
    public final PelraVikUserIpEditDialog dialog;

    public UserIpEditorActionListener(PelraVikUserIpEditDialog pelraVikUserIpEditDialog) {
        this.dialog = pelraVikUserIpEditDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PelraVikUserIpEditDialog pelraVikUserIpEditDialog = this.dialog;
        int i2 = PelraVikUserIpEditDialog.INITIAL_VALUE;
        // IME "done" action, or the Enter key being released
        boolean z = i == 6;
        // Matching only key-up means one Enter press calls cancelEdit once, not on both down and
        // up; a null keyEvent never matches.
        boolean z2 = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1;
        // Any other action returns false so the TextView applies its default handling.
        if (!z && !z2) {
            return false;
        }
        pelraVikUserIpEditDialog.cancelEdit();
        return true;
    }
}
