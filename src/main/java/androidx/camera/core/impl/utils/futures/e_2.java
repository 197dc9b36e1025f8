/*
 * Action a confirm popup runs through dismissWith once it has closed, after a tap on its confirm
 * view. kind picks the popup: 15 is an AlertCenterDialog closed by its close button, whose
 * dismissCallback then hears (isCancel = true, isConfirm = false); 16 is a ConfirmCenterDialog,
 * whose confirmListener then runs; 17 is a ConfirmCenterDialogV2, which holds no listener, so
 * nothing is left to run after the dismiss itself.
 */
package androidx.camera.core.impl.utils.futures;

import android.view.View;

import com.yt.aispeed.pop.AlertCenterDialog;
import com.yt.aispeed.pop.ConfirmCenterDialog;

import kotlin.jvm.functions.Function2;

import listener.OnDialogClickListener;

public final class e_2 implements Runnable {
    public final Object popup;
    public final View view;
    public final int kind;

    public e_2(Object popup, View view, int kind) {
        this.popup = popup;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15: {
                Function2 dismissCallback = ((AlertCenterDialog) this.popup).getDismissCallback();
                if (dismissCallback != null) {
                    dismissCallback.invoke(true, false);
                }
                return;
            }
            case 16: {
                OnDialogClickListener confirmListener = ((ConfirmCenterDialog) this.popup).getConfirmListener();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                return;
            }
            default:
                return;
        }
    }
}
