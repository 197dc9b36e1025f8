/*
 * Receives the music, dub, size, speed and pitch chosen in a settings dialog and copies them into
 * the story video activity's fields and labels. Both modes store and display the same values. Only
 * modes other than 0 also report a save-click analytics event carrying the music name, speed,
 * pitch and size id. The speed, pitch and size id are stored as text produced by String.valueOf.
 */
package com.yt.aispeed.feature.create.autovideo;

import com.yt.aispeed.analytics.core.AnalyticsReporter;
import com.yt.aispeed.data.entity.ExtraParams;
import com.yt.aispeed.data.entity.MusicConfigBean;
import com.yt.aispeed.data.entity.SizeConfig;

import app.coroutine.UnitValue;

import app.databinding.ActivityCreateStoryVideoNewBinding;

import kotlin.jvm.functions.Function5;

public final class SettingsSelectedCallback implements Function5 {
    public final int mode;
    public final CreateStoryVideoNewActivity activity;

    public SettingsSelectedCallback(CreateStoryVideoNewActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * The five arguments arrive untyped and are cast in order. speed_rate must be a Double and
     * pitch_size an Integer, because a null or another type throws on casting or unboxing; music,
     * dub and size may be null.
     */
    @Override
    public final Object invoke(Object music, Object dubBean, Object selected_size, Object speed_rate, Object pitch_size) {
        final int mode = this.mode;
        CreateStoryVideoNewActivity activity = this.activity;
        switch (mode) {
            case 0:
                MusicConfigBean.Music music1 = (MusicConfigBean.Music) music;
                MusicConfigBean.DubBean dubBean2 = (MusicConfigBean.DubBean) dubBean;
                SizeConfig sizeConfig = (SizeConfig) selected_size;
                double doubleValue = ((Double) speed_rate).doubleValue();
                int intValue = ((Integer) pitch_size).intValue();
                activity.selectedMusic = music1;
                activity.selectedDub = dubBean2;
                String str;
                // A missing size gives an empty size id and, further down, a null ratio label. A
                // size id of 2 is stored as "2".
                if (sizeConfig == null || (str = String.valueOf(sizeConfig.getSizeId())) == null) {
                    str = "";
                }
                activity.selectedSizeId = str;
                // For example, speed 1.5 and pitch -2 are stored as "1.5" and "-2".
                activity.speedRate = String.valueOf(doubleValue);
                activity.pitch = String.valueOf(intValue);
                ActivityCreateStoryVideoNewBinding mBinding = activity.getMBinding();
                mBinding.tvDub.setText(activity.selectedDub != null ? activity.selectedDub.getName() : null);
                // With no music chosen the background music label falls back to a fixed text,
                // while a missing dub leaves the dub label null.
                mBinding.tvBgm.setText(activity.selectedMusic != null ? activity.selectedMusic.getName() : "\u65e0\u80cc\u666f\u97f3");
                mBinding.tvRatio.setText(sizeConfig != null ? sizeConfig.getSize() : null);
                break;
            default:
                MusicConfigBean.Music music3 = (MusicConfigBean.Music) music;
                MusicConfigBean.DubBean dubBean3 = (MusicConfigBean.DubBean) dubBean;
                SizeConfig sizeConfig2 = (SizeConfig) selected_size;
                double doubleValue2 = ((Double) speed_rate).doubleValue();
                int intValue2 = ((Integer) pitch_size).intValue();
                activity.selectedMusic = music3;
                activity.selectedDub = dubBean3;
                String str2;
                if (sizeConfig2 == null || (str2 = String.valueOf(sizeConfig2.getSizeId())) == null) {
                    str2 = "";
                }
                activity.selectedSizeId = str2;
                activity.speedRate = String.valueOf(doubleValue2);
                activity.pitch = String.valueOf(intValue2);
                ActivityCreateStoryVideoNewBinding mBinding2 = activity.getMBinding();
                mBinding2.tvDub.setText(activity.selectedDub != null ? activity.selectedDub.getName() : null);
                mBinding2.tvBgm.setText(activity.selectedMusic != null ? activity.selectedMusic.getName() : "\u65e0\u80cc\u666f\u97f3");
                mBinding2.tvRatio.setText(sizeConfig2 != null ? sizeConfig2.getSize() : null);
                // The event reads the fields just assigned, so it always reports the values from
                // this call rather than earlier ones.
                AnalyticsReporter.INSTANCE.reportEvent("speed_oneFilming_setvideoSave_click", new ExtraParams(null, null, null, null, null, null, activity.selectedMusic != null ? activity.selectedMusic.getName() : null, activity.speedRate, activity.pitch, activity.selectedSizeId));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
