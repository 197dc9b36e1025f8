/*
 * Packs a target, an argument and a mode into a Runnable, so a later run makes one call with both
 * objects. Each mode casts the pair to the types its call needs, so a mismatched pair fails with
 * ClassCastException when run, not when constructed. Modes 0 to 22 forward to SolarEngineManager,
 * lifecycle, device-info or WebView helpers. Mode 23 places a guide image beside a button inside
 * an overlay and outlines the button, and any other mode goes to OaidManager.a.
 */
package tracking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.util.CommonUtils;
import androidx.core.math.MathUtils;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.core.AutoTrackLifecycleManager;
import com.reyun.solar.engine.core.DeviceInfoManager;
import com.reyun.solar.engine.h5bridge.NativeInteractiveH5Util;
import com.reyun.solar.engine.identifier.oaid.OaidManager;
import com.reyun.solar.engine.infos.PresetEventType;
import com.reyun.solar.engine.infos.SEAppAdButtonClickModel;
import com.reyun.solar.engine.infos.SEAppAdShowEndModel;
import com.reyun.solar.engine.infos.SEAppAdShowStartModel;
import com.reyun.solar.engine.infos.SEAppCostCoinsModel;
import com.reyun.solar.engine.infos.SEAppEndPlayModel;
import com.reyun.solar.engine.infos.SEAppGameInitInfoModel;
import com.reyun.solar.engine.infos.SEAppGetCoinsModel;
import com.reyun.solar.engine.infos.SEAppStartPlayModel;
import com.reyun.solar.engine.infos.SEAppUpdateLevelModel;
import com.reyun.solar.engine.partner.StrategyBuilder;
import com.yt.aispeed.feature.pelravik.widget.PelraVikSkinGuideOverlayView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArgumentDispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int mode;

    public ArgumentDispatchTask(Object obj, Object argument, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        // Cases pair target and argument by position. In cases 2 to 5, 8, 11, 12 and 14 the target
        // is a SolarEngineManager instance and the argument a model, while cases 0, 7, 10, 13 and
        // 15 to 18 pass a model with a StrategyBuilder.
        switch (mode) {
            case 0:
                SolarEngineManager.a((SEAppGetCoinsModel) target, (StrategyBuilder) argument);
                return;
            case 1:
                SolarEngineManager.a((String) target, (JSONArray) argument);
                return;
            case 2:
                SolarEngineManager.h((SolarEngineManager) target, (SEAppCostCoinsModel) argument);
                return;
            case 3:
                SolarEngineManager.a((SolarEngineManager) target, (SEAppGameInitInfoModel) argument);
                return;
            case 4:
                SolarEngineManager.b((SolarEngineManager) target, (SEAppAdShowEndModel) argument);
                return;
            case 5:
                SolarEngineManager.c((SolarEngineManager) target, (SEAppEndPlayModel) argument);
                return;
            case 6:
                SolarEngineManager.a((String) target, (JSONObject) argument);
                return;
            case 7:
                SolarEngineManager.a((SEAppAdShowEndModel) target, (StrategyBuilder) argument);
                return;
            case 8:
                SolarEngineManager.j((SolarEngineManager) target, (SEAppUpdateLevelModel) argument);
                return;
            case 9:
                SolarEngineManager.a((PresetEventType) target, (JSONObject) argument);
                return;
            case 10:
                SolarEngineManager.a((SEAppAdShowStartModel) target, (StrategyBuilder) argument);
                return;
            case 11:
                SolarEngineManager.f((SolarEngineManager) target, (SEAppStartPlayModel) argument);
                return;
            case 12:
                SolarEngineManager.d((SolarEngineManager) target, (SEAppAdShowStartModel) argument);
                return;
            case 13:
                SolarEngineManager.a((SEAppAdButtonClickModel) target, (StrategyBuilder) argument);
                return;
            case 14:
                SolarEngineManager.e((SolarEngineManager) target, (SEAppAdButtonClickModel) argument);
                return;
            case 15:
                SolarEngineManager.a((SEAppUpdateLevelModel) target, (StrategyBuilder) argument);
                return;
            case 16:
                SolarEngineManager.a((SEAppEndPlayModel) target, (StrategyBuilder) argument);
                return;
            case 17:
                SolarEngineManager.a((SEAppStartPlayModel) target, (StrategyBuilder) argument);
                return;
            case 18:
                SolarEngineManager.a((SEAppCostCoinsModel) target, (StrategyBuilder) argument);
                return;
            case 19:
                SolarEngineManager.a((String) target, (String) argument);
                return;
            case 20:
                AutoTrackLifecycleManager.a((AutoTrackLifecycleManager) target, (Activity) argument);
                return;
            case 21:
                DeviceInfoManager.a((DeviceInfoManager) target, (Context) argument);
                return;
            case 22:
                NativeInteractiveH5Util.a((WebView) target, (String) argument);
                return;
            case 23:
                PelraVikSkinGuideOverlayView guideOverlayView = (PelraVikSkinGuideOverlayView) target;
                View buttonView = (View) argument;
                int initialState = PelraVikSkinGuideOverlayView.INITIAL_STATE;
                // Throws NullPointerException here when the target is null, before any rect is
                // measured.
                guideOverlayView.getClass();
                // Both rects are in screen coordinates. Subtracting the overlay's left and top
                // below turns the button's edges into the overlay's own coordinates.
                Rect rect = new Rect();
                buttonView.getGlobalVisibleRect(rect);
                Rect guideRect = new Rect();
                guideOverlayView.getGlobalVisibleRect(guideRect);
                // The image is 183dp wide unless that would leave less than 30dp of the overlay's
                // width free; in that case it shrinks to the overlay width minus 30dp.
                int guideWidth = CommonUtils.dpToPx(183);
                int maxGuideWidth = guideOverlayView.getWidth() - CommonUtils.dpToPx(30);
                if (guideWidth > maxGuideWidth) {
                    guideWidth = maxGuideWidth;
                }
                // Height likewise starts at 118dp, capped at the overlay height minus 40dp.
                int guideHeight = CommonUtils.dpToPx(118);
                int maxGuideHeight = guideOverlayView.getHeight() - CommonUtils.dpToPx(40);
                if (guideHeight > maxGuideHeight) {
                    guideHeight = maxGuideHeight;
                }
                // Right-aligns the image 16dp inside the button's right edge: guideLeft is that
                // edge in overlay coordinates, minus 16dp, minus the image width.
                int buttonRight = rect.right - guideRect.left;
                int rightMargin = CommonUtils.dpToPx(16);
                int guideLeft = buttonRight - rightMargin - guideWidth;
                int minLeft = CommonUtils.dpToPx(15);
                int maxLeft = guideOverlayView.getWidth() - guideWidth - CommonUtils.dpToPx(15);
                int minLeft2 = CommonUtils.dpToPx(15);
                // Raising maxLeft to at least 15dp keeps the upper bound from falling below the
                // lower one when the image is nearly as wide as the overlay.
                if (maxLeft < minLeft2) {
                    maxLeft = minLeft2;
                }
                // Example, with dpToPx(n) returning n, a 400x800 overlay at screen (0,0) and a
                // button at (300,100)-(380,150). Width stays 183 and height 118. guideLeft is
                // 380-16-183 = 181 against bounds 15 and 400-183-15 = 202, and guideTop is 150-2 =
                // 148 against bounds 80 and 800-118-40 = 642, so both already lie within their
                // bounds.
                int guideLeft2 = MathUtils.clamp(guideLeft, minLeft, maxLeft);
                // The image top starts 2dp above the button's bottom edge, so it slightly overlaps
                // the button.
                int guideTop = rect.bottom - guideRect.top;
                int topMargin = CommonUtils.dpToPx(-2);
                int guideTop2 = guideTop + topMargin;
                int minTop = CommonUtils.dpToPx(80);
                int maxTop = guideOverlayView.getHeight() - guideHeight - CommonUtils.dpToPx(40);
                int minTop2 = CommonUtils.dpToPx(80);
                // The top bound gets the same 80dp floor as the left bound gets at 15dp, so a
                // short overlay still yields an ordered pair.
                int guideTop3 = MathUtils.clamp(guideTop2, minTop, maxTop < minTop2 ? minTop2 : maxTop);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guideWidth, guideHeight);
                // TOP|START gravity makes the margins offsets from the overlay's top and start
                // edges.
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.leftMargin = guideLeft2;
                layoutParams.topMargin = guideTop3;
                guideOverlayView.guideImage.setLayoutParams(layoutParams);
                // The button and overlay rects are measured again for the highlight. It extends
                // 4dp past the button on every side, giving (296,96)-(384,154) for the example
                // button.
                View buttonView2 = (View) argument;
                Rect buttonRect = new Rect();
                buttonView2.getGlobalVisibleRect(buttonRect);
                Rect rect3 = new Rect();
                guideOverlayView.getGlobalVisibleRect(rect3);
                guideOverlayView.highlightRect.set(((float) (buttonRect.left - rect3.left)) - ((float) CommonUtils.dpToPx(4)), ((float) (buttonRect.top - rect3.top)) - ((float) CommonUtils.dpToPx(4)), ((float) (buttonRect.right - rect3.left)) + ((float) CommonUtils.dpToPx(4)), ((float) (buttonRect.bottom - rect3.top)) + ((float) CommonUtils.dpToPx(4)));
                // invalidate schedules a redraw so the new highlightRect gets painted.
                guideOverlayView.invalidate();
                return;
            default:
                // Any mode other than 0 to 23, negatives included, ends up here.
                OaidManager.a((OaidManager) target, (Context) argument);
                return;
        }
    }
}
