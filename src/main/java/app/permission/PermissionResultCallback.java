/*
 * Answer of the app's settings page that the permission dialog's confirm button opens (through
 * PermissionRequestClickListener). When the user granted the permissions there, the request's
 * callback hears that all of its permissions are granted; when some are still refused, the handler
 * shows its settings dialog again for those left. The kind is kept as given: both kinds answer
 * alike.
 */
package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class PermissionResultCallback implements OnPermissionPageCallback {
    public final OnPermissionCallback callback;
    /** Every permission of the request, granted or not. */
    public final List groups;
    public final PermissionHandler handler;
    public final Activity activity;
    public final int kind;

    public PermissionResultCallback(OnPermissionCallback callback, List groups, PermissionHandler handler, Activity activity, int kind) {
        this.callback = callback;
        this.groups = groups;
        this.handler = handler;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (this.callback != null) {
            this.callback.onGranted(this.groups, true);
        }
    }

    @Override
    public void onDenied() {
        this.handler.showSettingDialog(this.activity, this.groups, XXPermissions.getDenied(this.activity, this.groups), this.callback);
    }
}
