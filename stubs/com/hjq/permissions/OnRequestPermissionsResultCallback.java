// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): receives the raw answer of a system permission request.
package com.hjq.permissions;

public interface OnRequestPermissionsResultCallback {

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
