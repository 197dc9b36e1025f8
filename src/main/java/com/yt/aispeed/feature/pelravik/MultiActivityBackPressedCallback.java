/*
 * One back-press callback serves many activities. backPressType chooses the behaviour, and each
 * branch casts the stored activity to the type it expects, so a mismatched pair throws
 * ClassCastException on the first back press. Types 0 and 2 finish the screen when it was opened
 * from its own jump source, and otherwise open MainActivity. Types 1, 3 and 4 pass the press on to
 * the default handling. Type 7 needs two presses in quick succession, type 8 ignores the press
 * while a pay dialog is up, and the remaining types hand off to activity-specific exits.
 */
package com.yt.aispeed.feature.pelravik;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.drasalio.android.common.ui.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.yt.aispeed.data.entity.feature.FeatureRouteParam;
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity;
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity;
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity;
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity;
import com.yt.aispeed.feature.main.MainActivity;
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity;
import com.yt.aispeed.feature.pay.PayCenterActivity;
import com.yt.aispeed.feature.search.SearchExampleResultActivity;
import com.yt.aispeed.feature.vip.VipProductActivity;
import com.yt.aispeed.router.JumpSource;
import device.SharedQueueState;

import java.util.LinkedList;

public final class MultiActivityBackPressedCallback extends OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed; any value from 11 upward falls to the
     * ServiceMaintenanceActivity branch.
     */
    public final int backPressType;
    public final BaseActivity activity;

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.backPressType) {
            case 0:
                PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity = (PelraVikDanceBloggerActivity) this.activity;
                PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
                FeatureRouteParam featureRouteParam = pelraVikDanceBloggerActivity.routeParam;
                // A null routeParam yields null, which never equals the jump source, so such a
                // screen always opens MainActivity instead of just finishing.
                if ((featureRouteParam != null ? featureRouteParam.getJumpSource() : null) == JumpSource.DIRECTION_TO_AI_STAR_DANCE_BLOGGER) {
                    pelraVikDanceBloggerActivity.finish();
                    break;
                } else {
                    MainActivity.Launcher.startMainActivity(pelraVikDanceBloggerActivity, 0);
                    break;
                }
            case 1:
                PelraVikImageSkinActivity pelraVikImageSkinActivity = (PelraVikImageSkinActivity) this.activity;
                // In edit mode a back press only leaves edit mode; the screen is left only from
                // normal mode.
                if (!pelraVikImageSkinActivity.getSkinAdapter().getEditMode()) {
                    // The dispatcher skips disabled callbacks, so disabling this one first sends
                    // the call to the next callback or the default finish instead of back into
                    // this method. Re-enabling it afterwards makes the next press come here again.
                    setEnabled(false);
                    pelraVikImageSkinActivity.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                    break;
                } else {
                    pelraVikImageSkinActivity.setEditMode(false);
                    break;
                }
            case 2:
                PelraVikSaleAnchorActivity pelraVikSaleAnchorActivity = (PelraVikSaleAnchorActivity) this.activity;
                PelraVikSaleAnchorActivity.Companion launcher = PelraVikSaleAnchorActivity.Companion;
                FeatureRouteParam featureRouteParam2 = pelraVikSaleAnchorActivity.getRouteParam();
                if ((featureRouteParam2 != null ? featureRouteParam2.getJumpSource() : null) == JumpSource.DIRECTION_TO_AI_STAR_SALE_ANCHOR) {
                    pelraVikSaleAnchorActivity.finish();
                    break;
                } else {
                    MainActivity.Launcher.startMainActivity(pelraVikSaleAnchorActivity, 0);
                    break;
                }
            case 3:
                // This is the same pass-through as type 1, with no condition, so the press gets
                // the behaviour it would have without this callback.
                setEnabled(false);
                ((Img2VideoNewActivity) this.activity).getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                break;
            case 4:
                setEnabled(false);
                ((Text2ImageActivity) this.activity).getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                break;
            case 5:
                TrialDetailsActivity trialDetailsActivity = (TrialDetailsActivity) this.activity;
                TrialDetailsActivity.Companion companion2 = TrialDetailsActivity.Companion;
                // All back handling for this screen lives in the activity's own handleBackPressed.
                trialDetailsActivity.handleBackPressed();
                break;
            case 6:
                MyWorksDetailsActivity.Companion companion3 = MyWorksDetailsActivity.Companion;
                ((MyWorksDetailsActivity) this.activity).handleBackPressed();
                break;
            case 7:
                LinkedList queue = SharedQueueState.pendingItems;
                MainActivity mainActivity = (MainActivity) this.activity;
                long currentTimeMillis = System.currentTimeMillis();
                // A second back press within two seconds sends the app to the background.
                if (currentTimeMillis - SharedQueueState.lastUpdateTime < 2000) {
                    mainActivity.moveTaskToBack(true);
                    break;
                } else {
                    // The first press stores its time, and a press within 2000 ms of it moves the
                    // task back. For example, a press at 10000 is stored; a press at 11500 (1500
                    // apart) moves to the back, while one at 12500 (2500 apart) is stored as the
                    // new time.
                    SharedQueueState.lastUpdateTime = currentTimeMillis;
                    com.blankj.utilcode.util.ToastUtils.showShort("在按一次退出");
                    break;
                }
            case 8:
                PayCenterActivity payCenterActivity = (PayCenterActivity) this.activity;
                BasePopupView basePopupView = payCenterActivity.getAlertDialog();
                boolean alertShowing = false;
                // While either the alert or the confirm dialog is showing, the back press is
                // swallowed and nothing else happens.
                if (basePopupView != null && basePopupView.isShow()) {
                    alertShowing = true;
                }
                if (!alertShowing) {
                    BasePopupView basePopupView2 = payCenterActivity.getConfirmDialog();
                    if (!(basePopupView2 != null && basePopupView2.isShow())) {
                        payCenterActivity.finishAndSendEvent("点击物理返回", "", false);
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            case 9:
                SearchExampleResultActivity searchExampleResultActivity = (SearchExampleResultActivity) this.activity;
                Intent intent = new Intent();
                intent.putExtra("key_is_query", true);
                // -1 is Activity.RESULT_OK, and the extra key_is_query is set to true so the
                // caller can tell the result came from a back press.
                searchExampleResultActivity.setResult(-1, intent);
                searchExampleResultActivity.finish();
                break;
            case 10:
                VipProductActivity vipProductActivity = (VipProductActivity) this.activity;
                VipProductActivity.Launcher launcher2 = VipProductActivity.Launcher;
                // Whether the screen closes or a retention offer appears is decided inside
                // showRetentionIfNeeded.
                vipProductActivity.showRetentionIfNeeded();
                break;
            default:
                ServiceMaintenanceActivity serviceMaintenanceActivity = (ServiceMaintenanceActivity) this.activity;
                ServiceMaintenanceActivity.Companion companion4 = ServiceMaintenanceActivity.Companion;
                // finishAndRemoveTask ends the activity and also removes its task from the
                // recent-apps list.
                serviceMaintenanceActivity.finishAndRemoveTask();
                break;
        }
    }

    public MultiActivityBackPressedCallback(BaseActivity baseActivity, int backPressType) {
        // Passing true registers the callback as enabled, so it handles presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.backPressType = backPressType;
        this.activity = baseActivity;
    }
}
