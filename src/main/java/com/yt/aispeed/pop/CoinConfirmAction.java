/*
 * Zero-argument function whose mode picks one of thirty unrelated factories. Some return Unit
 * (the popup classes they were read from are left out: the reads were of Compose's $stable). Others create list delegates, an adapter, item decorations, a
 * Stack, the gsonInit result, a size value from SizeUtils or a configured OkHttpClient, and two always throw.
 * Callers get an Object and must cast it to the type their mode produces; a mode outside 0 to 28
 * falls to the default and yields a Float.
 */
package com.yt.aispeed.pop;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.drasalio.android.common.CommonApplication;
import com.drasalio.android.common.widget.decoration.GridItemSpacingDecoration;
import com.drasalio.android.common.widget.decoration.LinearItemDecoration;
import com.elvishew.xlog.XLog;
import com.yt.aispeed.R;

import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopup;
import com.yt.aispeed.pop.config.create_story_video.AiExtendPopup;
import com.yt.aispeed.pop.edit.EditNamePopup;
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog;
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;
import holder.AppContextHolder;
import app.coroutine.UnitValue;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import app.picker.OptionItemDelegate;
import app.picker.StyleItemDelegate;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

public final class CoinConfirmAction implements Function0 {
    public final int mode;

    public CoinConfirmAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // appContextHolder and unitValue are fetched once up front because several cases return
        // them.
        int mode = this.mode;
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                CoinNotEnoughPopup.Companion companion = CoinNotEnoughPopup.Companion;
                return unitValue;
            }
            case 1: {
                OptionItemDelegate optionItemDelegate = new OptionItemDelegate();
                return optionItemDelegate;
            }
            case 2: {
                StyleItemDelegate styleItemDelegate = new StyleItemDelegate();
                return styleItemDelegate;
            }
            case 3: {
                ExampleRefImageAdapter exampleRefImageAdapter = new ExampleRefImageAdapter();
                return exampleRefImageAdapter;
            }
            case 4: {
                // SizeUtils.dp2px yields an int, since case 17 subtracts it inside Integer.valueOf. So cases
                // 4, 9, 14 and 23 return a boxed Integer, while the default returns a Float of the
                // same kind of value.
                return SizeUtils.dp2px(450.0f);
            }
            case 5: {
                return unitValue;
            }
            case 6: {
                return appContextHolder.getContext();
            }
            case 7: {
                XLog.d("Img2VideoPanelDialog 唤起系统输入法");
                return unitValue;
            }
            case 8: {
                XLog.d("Text2ImgImagePanelDialog 唤起系统输入法");
                return unitValue;
            }
            case 9: {
                VipProductPopup.Companion companion = VipProductPopup.Companion;
                return SizeUtils.dp2px(2.0f);
            }
            case 10: {
                // Each call creates a fresh builder and sets the connect, read and write timeouts:
                // 20, 20 and 60 seconds. It then builds a new OkHttpClient from it, so nothing is
                // shared between calls.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(20L, timeUnit);
                builder.readTimeout(20L, timeUnit);
                builder.writeTimeout(60L, timeUnit);
                return new OkHttpClient(builder);
            }
            case 11:
                return appContextHolder.getContext();
            case 12:
                return ScreenUtils.getScreenWidth();
            case 13:
                // Sixteen drawable ids, img_default_blur_1 through img_default_blur_16 in that
                // order, are passed to i_2.I as one array.
                return kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.img_default_blur_1), Integer.valueOf(R.drawable.img_default_blur_2), Integer.valueOf(R.drawable.img_default_blur_3), Integer.valueOf(R.drawable.img_default_blur_4), Integer.valueOf(R.drawable.img_default_blur_5), Integer.valueOf(R.drawable.img_default_blur_6), Integer.valueOf(R.drawable.img_default_blur_7), Integer.valueOf(R.drawable.img_default_blur_8), Integer.valueOf(R.drawable.img_default_blur_9), Integer.valueOf(R.drawable.img_default_blur_10), Integer.valueOf(R.drawable.img_default_blur_11), Integer.valueOf(R.drawable.img_default_blur_12), Integer.valueOf(R.drawable.img_default_blur_13), Integer.valueOf(R.drawable.img_default_blur_14), Integer.valueOf(R.drawable.img_default_blur_15), Integer.valueOf(R.drawable.img_default_blur_16)});
            case 14:
                return SizeUtils.dp2px(1.0f);
            case 15:
                // Modes 15 and 16 never produce a value: they always throw, so a caller that
                // reaches them gets the exception instead of a result.
                throw new IllegalArgumentException("Call 'setCache(File,long)' method to set the cache directory and size before using the cache");
            case 16:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                // Mode 17 subtracts SizeUtils.dp2px(30f) from ScreenUtils.getScreenWidth(). Modes 18 and 19 subtract SizeUtils.dp2px(40f)
                // and halve with integer division, which drops the remainder: for example, 1001
                // and 40 give 961 / 2 = 480.
                return Integer.valueOf(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0f));
            case 18:
                return Integer.valueOf((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40.0f)) / 2);
            case 19:
                return Integer.valueOf((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40.0f)) / 2);
            case 20:
                // A new, empty Stack on each call, so callers never share one.
                return new Stack();
            case 21: {
                return unitValue;
            }
            case 22:
                return CommonApplication.gsonInit();
            case 23:
                return SizeUtils.dp2px(6.0f);
            case 24: {
                GridItemSpacingDecoration.Builder builder2 = new GridItemSpacingDecoration.Builder(SizeUtils.dp2px(10.0f));
                // includeEdge is set to false before build, so the decoration is built with that
                // flag off. The spacing is the same SizeUtils.dp2px(10f) that mode 25 uses.
                builder2.includeEdge = false;
                return builder2.build();
            }
            case 25:
                return LinearItemDecoration.Companion.createSpacingOnly(SizeUtils.dp2px(10.0f));
            case 26:
                return ScreenUtils.getScreenWidth();
            case 27:
                return ScreenUtils.getScreenWidth();
            case 28:
                return ScreenUtils.getScreenWidth();
            default:
                return Float.valueOf((float) SizeUtils.dp2px(16.0f));
        }
    }
}
