/*
 * Four-argument callback that switches PelraVikSkinCreateDialog to a tab chosen from its second
 * argument and returns UnitValue.INSTANCE.
 */
package com.yt.aispeed.pop;

import app.coroutine.UnitValue;
import kotlin.jvm.functions.Function4;

public final class SkinTabCallback implements Function4 {

    public final PelraVikSkinCreateDialog dialog;

    public SkinTabCallback(PelraVikSkinCreateDialog pelraVikSkinCreateDialog) {
        this.dialog = pelraVikSkinCreateDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Integer) obj).intValue();
        // The second argument must be a non-null Integer, because unboxing null throws.
        int intValue = (Integer) obj2;
        ((Boolean) obj3).booleanValue();
        ((Boolean) obj4).booleanValue();
        int i = PelraVikSkinCreateDialog.DEFAULT_VALUE;
        // Only 1 selects UPLOAD_LOCAL; 0, 2 or any other value selects AI_CUSTOM.
        PelraVikSkinCreateDialog.TabType tabType = intValue == 1 ? PelraVikSkinCreateDialog.TabType.UPLOAD_LOCAL
                : PelraVikSkinCreateDialog.TabType.AI_CUSTOM;
        this.dialog.selectTab(tabType, true);
        return UnitValue.INSTANCE;
    }
}
