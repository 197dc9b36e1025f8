/*
 * The picture selector's answer to a refused permission: a toast says which permission the
 * picker lacks (camera, else storage), and the app's settings page opens so the user can grant
 * it there; the picker checks again when that page returns with the request code it passed.
 */
package app.permission;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;

import app.util.CommonUtils;

public final class PermissionDeniedHandler implements OnPermissionDeniedListener {

    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
        if (permissionArray != null && permissionArray.length > 0 && TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            CommonUtils.showToast("缺少相机权限，请在设置中开启");
        } else {
            CommonUtils.showToast("缺少存储权限，请在设置中开启");
        }
        PermissionUtil.goIntentSetting(fragment, requestCode);
    }
}
