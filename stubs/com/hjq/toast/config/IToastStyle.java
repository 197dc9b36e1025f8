/*
 * Stands in for com.hjq.toast.config.IToastStyle (getActivity/Toaster, not served by the
 * registry): makes the view a Toaster toast shows, and where the toast sits.
 */
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
