// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): the result callback of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the asked permissions are granted; allGranted says whether all are. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were refused; doNotAskAgain when the system will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
