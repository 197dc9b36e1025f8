/*
 * Popup lifecycle callback that fills in a PermissionRequestDialog as soon as it is created. It
 * sets the dialog's message and wires its buttons: confirm gets a mode 1
 * PermissionRequestClickListener carrying this object's activity, permission list, callback,
 * groups and handler, and cancel gets an PelraVikNavClickListener built with 18.
 */
package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yt.aispeed.feature.pelravik.PelraVikNavClickListener;
import com.yt.aispeed.pop.permission.PermissionRequestDialog;

import java.util.List;

public final class PermissionDialogCallback extends SimpleCallback {
    public final String message;
    public final Activity activity;
    public final List permissions;
    public final OnPermissionCallback callback;
    public final List groups;
    public final PermissionHandler handler;

    public PermissionDialogCallback(String message, Activity activity, List permissions, OnPermissionCallback callback, List groups, PermissionHandler handler) {
        this.message = message;
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
        this.groups = groups;
        this.handler = handler;
    }

    @Override
    public final void onCreated(BasePopupView basePopupView) {
        // The inherited onCreated runs before any dialog setup, so the base class handling is
        // kept.
        super.onCreated(basePopupView);
        // Popups of any other type pass through untouched, so this callback only acts when
        // attached to a PermissionRequestDialog.
        if (basePopupView instanceof PermissionRequestDialog) {
            PermissionRequestDialog permissionRequestDialog = (PermissionRequestDialog) basePopupView;
            permissionRequestDialog.setPermissionMsg(this.message);
            ((PermissionRequestDialog) basePopupView).setOnConfirmClickListener(new PermissionRequestClickListener(this.activity, this.permissions, this.callback, this.groups, this.handler, 1));
            ((PermissionRequestDialog) basePopupView).setOnCancelClickListener(new PelraVikNavClickListener(18));
        }
    }
}
