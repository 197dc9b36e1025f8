/*
 * Performs one of two actions for the model selection screen, chosen by mode. It always returns
 * UnitValue.INSTANCE, which fits the ZeroArgFunction contract.
 */
package com.yt.aispeed.feature.create.text2img;

import android.app.Activity;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import function.ZeroArgFunction;
import com.yt.aispeed.feature.salevideo.SingleImagePicker;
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
                // Mode 0 launches the picture selector from the host activity; the picked image
                // becomes the screen's path and is shown in the preview and the mode icon.
                final SelectModelActivity screen = activity;
                SingleImagePicker.launchPictureSelector(host, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) return;
                        screen.setPath(result.get(0).getAvailablePath());
                        Glide.with(screen).load(screen.getPath()).into(screen.getMBinding().ivImage);
                        Glide.with(screen).load(screen.getPath()).into(screen.getMBinding().imgIntelligence);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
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
