/*
 * Click handler that opens the XXPermissions permission screen for the stored activity and
 * permission list, and passes the outcome to a PermissionResultCallback built from the same
 * callback, groups, handler and activity. All fields are fixed at construction, so every click
 * starts a new request with identical inputs. PermissionDialogCallback creates it with mode 1 as a
 * dialog's confirm action.
 */
package app.permission;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final List permissions;
    public final OnPermissionCallback callback;
    public final List groups;
    public final PermissionHandler handler;

    public PermissionRequestClickListener(Activity activity, List permissions, OnPermissionCallback callback, List groups, PermissionHandler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
        this.groups = groups;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // Both branches differ only in the integer handed to PermissionResultCallback: mode 0
        // passes 1, and every other mode passes 0, so the mode 1 used by the dialog reaches the
        // result callback as 0.
        switch (mode) {
            case 0: {
                PermissionResultCallback resultCallback = new PermissionResultCallback(
                        this.callback,
                        this.groups,
                        this.handler,
                        this.activity,
                        1
                );
                XXPermissions.startPermissionActivity(this.activity, this.permissions, resultCallback);
                return;
            }
            default: {
                PermissionResultCallback resultCallback = new PermissionResultCallback(
                        this.callback,
                        this.groups,
                        this.handler,
                        this.activity,
                        0
                );
                XXPermissions.startPermissionActivity(this.activity, this.permissions, resultCallback);
                return;
            }
        }
    }
}
