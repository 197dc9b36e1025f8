/*
 * Asks the user to grant by hand, on the app's settings page, the permissions that stay refused:
 * a bottom PermissionRequestDialog names them, PermissionDialogCallback wires its confirm button
 * to open the settings page, and PermissionResultCallback brings the page's answer back here while
 * some are still refused.
 */
package app.permission;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.lxj.xpopup.XPopup;
import com.yt.aispeed.pop.permission.PermissionRequestDialog;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHandler {

    public void showSettingDialog(Activity activity, List allPermissions, List deniedPermissions, OnPermissionCallback callback) {
        List<String> names = new ArrayList<>();
        for (Object permission : deniedPermissions) {
            String name = nameOf((String) permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        String message = "请在设置中开启" + TextUtils.join("、", names) + "权限";
        new XPopup.Builder(activity)
                .setPopupCallback(new PermissionDialogCallback(message, activity, deniedPermissions, callback, allPermissions, this))
                .asCustom(new PermissionRequestDialog(activity))
                .show();
    }

    // The user-facing name of a permission the app asks for.
    private static String nameOf(String permission) {
        switch (permission) {
            case Permission.CAMERA:
                return "相机";
            case Permission.RECORD_AUDIO:
                return "麦克风";
            case Permission.POST_NOTIFICATIONS:
                return "通知";
            case Permission.READ_MEDIA_IMAGES:
            case Permission.READ_MEDIA_VIDEO:
            case Permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return "相册";
            default:
                return "存储";
        }
    }
}
