// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): told what the user chose on the app's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
