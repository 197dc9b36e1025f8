// Stand-in for the Tencent GDT action (ad conversion) SDK, which no registry serves: logs each action and sends nothing.
package com.qq.gdt.action;

import android.util.Log;

public final class GDTAction {

    private GDTAction() {
    }

    public static void logAction(String actionType) {
        Log.i("GDTAction", "logAction(" + actionType + ") dropped: no ad-conversion service");
    }
}
