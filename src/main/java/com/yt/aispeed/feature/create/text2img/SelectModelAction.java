/*
 * Performs one of two actions for the model selection screen, chosen by mode. It always returns
 * UnitValue.INSTANCE, which fits the ZeroArgFunction contract.
 */
package com.yt.aispeed.feature.create.text2img;

import android.app.Activity;

import function.ZeroArgFunction;
import app.util2.ViewUtils;
import app.coroutine.UnitValue;

/**
 * 选择模型页的动作：0 打开图片选择，其他关闭页面。
 */
public final class SelectModelAction implements ZeroArgFunction {
    private final int mode;
    private final SelectModelActivity activity;

    public SelectModelAction(SelectModelActivity selectModelActivity, int mode) {
        this.mode = mode;
        this.activity = selectModelActivity;
    }

    public final Object invoke() {
        int currentMode = mode;
        UnitValue unit = UnitValue.INSTANCE;
        Activity host = activity;
        switch (currentMode) {
            case 0: {
                SelectModelActivity.Companion companion = SelectModelActivity.Companion;
                // Mode 0 launches the picture selector from the host activity, passing a p_2
                // callback built with the host and 14.
                com.bumptech.glide.load.engine.p_2 callback = new com.bumptech.glide.load.engine.p_2(host, 14);
                ViewUtils.launchPictureSelector(host, callback);
                return unit;
            }
            default: {
                SelectModelActivity.Companion companion = SelectModelActivity.Companion;
                // Any mode other than 0 closes the screen.
                host.finish();
                return unit;
            }
        }
    }
}
