/*
 * One function object whose kind code, fixed at construction, picks a value: fixed sizes from
 * SizeUtils.dp2px, a list of sixteen placeholder drawables, panel singletons, three column widths derived
 * from ScreenUtils.getScreenWidth(), or three cases that only touch static state. Nothing is cached, so each invoke
 * recomputes its value.
 */
package app.mine.works;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.r4_2;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.effective.android.panel.view.PanelSwitchLayout;

import app.util.CommonUtils;

import kotlin.jvm.functions.Function0;

import panel.PanelColor;
import panel.PanelDefaults;
import panel.PanelShape;
import panel.PanelStyle;
import panel.PanelTheme;

import sharedstate.SharedStateHolder;
import sharedstate.SharedStateStore;

import uistate.UiStateHolder;

public final class DefaultDimensionProvider implements Function0 {
    public final int kind;

    public DefaultDimensionProvider(int i) {
        super();
        this.kind = i;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(SizeUtils.dp2px(500.0f));
            case 1:
                // The sixteen drawable IDs are passed to CollectionsKt.listOf in ascending order, 1 through 16.
                return CollectionsKt.listOf(new Integer[]{Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_1), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_2), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_3), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_4), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_5), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_6), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_7), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_8), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_9), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_10), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_11), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_12), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_13), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_14), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_15), Integer.valueOf(com.yt.aispeed.R.drawable.img_default_blur_16)});
            case 2:
                // Converted to float only after SizeUtils.dp2px returns a whole int, so any fraction is
                // already gone.
                return Float.valueOf((float) SizeUtils.dp2px(16.0f));
            case 3:
                return PanelSwitchLayout.getPreClickTime();
            case 4:
                return PanelTheme.INSTANCE;
            case 5:
                return PanelShape.INSTANCE;
            case 6:
                return PanelDefaults.INSTANCE;
            case 7:
                return PanelStyle.INSTANCE;
            case 8:
                return PanelColor.INSTANCE;
            case 9: {
                // Only reads the static field; the result is null
                r4_2 state = UiStateHolder.state;
                return null;
            }
            case 10: {
                r4_2 state = SharedStateHolder.state;
                return null;
            }
            case 11: {
                r4_2 state = SharedStateStore.state;
                return null;
            }
            case 12:
                // Kinds 12 and 13 compute the same value; e.g. ScreenUtils.getScreenWidth() of 1080 and dpToPx(78) of
                // 234 give (1080 - 234) / 3 = 282, with integer division dropping any remainder.
                return Integer.valueOf((ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(78)) / 3);
            case 13:
                return Integer.valueOf((ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(78)) / 3);
            case 14:
                // The smaller 60 dp deduction yields wider columns: with the same 1080 and
                // dpToPx(60) of 180 the result is (1080 - 180) / 3 = 300.
                return Integer.valueOf((ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(60)) / 3);
            case 15:
                return Integer.valueOf(SizeUtils.dp2px(48.0f));
            default:
                // Reached for kind 16 and any other unlisted code, including negatives.
                return Integer.valueOf(SizeUtils.dp2px(44.0f));
        }
    }
}
