/*
 * Turns an integer kind into one deferred step of MyWorksDetailsActivity. Kinds 0, 1, 15, 16 and
 * the default build a fully configured popup and return it. The other kinds perform an action and
 * return UnitValue.INSTANCE: starting an image or video download, opening coin recharge, showing
 * or hiding loading, showing an existing popup, refreshing an upload panel, or launching another
 * app. Instances go wherever a ZeroArgFunction is expected. DownloadClickListener passes kinds 2–5
 * to requestStoragePermission or runWhenVideoReady. Kind 1 hands a kind-6 instance to the coin
 * popup as its recharge action.
 */
package com.yt.aispeed.feature.generated.works;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.core.BasePopupView;
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource;
import com.yt.aispeed.feature.pelravik.PelraVikNavClickListener;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.AIWatermarkConfirmDialog;
import com.yt.aispeed.pop.AlertCenterDialog;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.ReportDeletionPopup;
import com.yt.aispeed.pop.VideoDownloadOverlayDialog;
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog;
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.yt.aispeed.router.FeatureType;

import app.coroutine.UnitValue;
import app.util.CommonUtils;
import app.util2.ViewFinder;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Lazily built popups and deferred actions of {@link MyWorksDetailsActivity}, selected by {@code kind}.
 */
public final class DetailsDeferredAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke. Any value other than 0–16 builds the result-location notice in
     * the default branch.
     */
    public final int kind;
    /**
     * Target of every branch: it supplies lazy popups, panel dialogs, download methods and the
     * loading indicator.
     */
    public final MyWorksDetailsActivity activity;

    public DetailsDeferredAction(MyWorksDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Returns the newly built popup for popup kinds and UnitValue.INSTANCE for action kinds, so
     * callers can use either form.
     */
    @Override
    public final Object invoke() {
        int caseKind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        MyWorksDetailsActivity activity = this.activity;

        switch (caseKind) {
            case 0: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                FragmentActivity host = this.activity;
                FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                // The analytics source wraps a reference to the activity's
                // resolveCurrentAnalyticsContext, so the popup gets its context through that
                // method rather than from a value fixed at build time.
                FeatureAnalyticsContextSource source = FeatureAnalyticsContextSource.Companion.dynamic(activity::currentFeatureAnalyticsContext);
                VipProductPopup vipPopup = new VipProductPopup(host, true, supportFragmentManager, source, false);
                // popupInfo is assigned after construction because the background colour comes
                // from the popup's own context.
                vipPopup.popupInfo = activity.createPopupInfo(false, null,
                        vipPopup.getContext().getColor(com.yt.aispeed.R.color.windowBackground));
                return vipPopup;
            }
            case 1: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                FeatureAnalyticsContextSource.Companion companion = FeatureAnalyticsContextSource.Companion;
                FeatureAnalyticsContextSource source = companion.dynamic(activity::currentFeatureAnalyticsContext);
                // Kind 6 opens CoinRechargeActivity, so the coin-shortfall popup's action leads to
                // the recharge screen.
                DetailsDeferredAction rechargeAction = new DetailsDeferredAction(activity, 6);
                BasePopupView coinPopup = new CoinNotEnoughPopup(activity, source, () -> { rechargeAction.invoke(); return kotlin.Unit.INSTANCE; });
                coinPopup.popupInfo = activity.createBlackPopupInfo();
                return coinPopup;
            }
            case 2: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                AIWatermarkConfirmDialog.AIMarkChoice choice = AIWatermarkConfirmDialog.AIMarkChoice.WITH_AI_MARK;
                // Publish path for image works. Kind 4 calls the same method with DOWNLOAD_ONLY.
                activity.downloadImage(VideoDownloadOverlayDialog.DownloadMode.PUBLISH_TO_DOUYIN);
                return unit;
            }
            case 3: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                // Publish path for video passes null as the watermark choice. Kind 5's
                // download-only path passes WITH_AI_MARK.
                activity.downloadVideo(VideoDownloadOverlayDialog.DownloadMode.PUBLISH_TO_DOUYIN, null);
                return unit;
            }
            case 4: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                AIWatermarkConfirmDialog.AIMarkChoice choice = AIWatermarkConfirmDialog.AIMarkChoice.WITH_AI_MARK;
                activity.downloadImage(VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY);
                return unit;
            }
            case 5: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                activity.downloadVideo(VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY, AIWatermarkConfirmDialog.AIMarkChoice.WITH_AI_MARK);
                return unit;
            }
            case 6: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                CoinRechargeActivity.Companion.startCoinRecharge(activity);
                return unit;
            }
            case 7: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                activity.showLoading(null);
                return unit;
            }
            case 8: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                activity.dismissLoading();
                return unit;
            }
            case 9: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                activity.showLoading(null);
                return unit;
            }
            case 10: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                activity.dismissLoading();
                return unit;
            }
            case 11: {
                // Shows the coin-shortfall popup held in the activity's unlockPopup lazy value,
                // creating it on first access.
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                ((CoinNotEnoughPopup) activity.unlockPopup.getValue()).show();
                return unit;
            }
            case 12: {
                // Shows the VIP product popup held in the activity's vipProductPopup lazy value.
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                ((VipProductPopup) activity.mVipProductPopup.getValue()).show();
                return unit;
            }
            case 13: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                try {
                    Result.Companion resultCompanion = Result.Companion;
                    // A null launch intent means the package is not installed or has no launcher
                    // activity, so a toast is shown instead.
                    Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                    if (launchIntentForPackage != null) {
                        activity.startActivity(launchIntentForPackage);
                    } else {
                        CommonUtils.showToast("未检测到抖音APP，请先安装");
                    }
                } catch (Throwable throwable) {
                    // Failures from the lookup or from startActivity are swallowed, and the branch
                    // still returns unit.
                    Result.Companion resultCompanion = Result.Companion;
                    ResultKt.createFailure(throwable);
                }
                return unit;
            }
            case 14: {
                // Panel choice depends on panelFeatureType, not on the works type. A null panel
                // does nothing, a panel already on screen is refreshed, and a hidden panel is
                // shown. For example, with TEXT2IMG and text2ImgPanelDialog hidden, show() is
                // called. Types other than TEXT2IMG and IMG2VIDEO do nothing.
                FeatureType uploadType = activity.panelFeatureType;
                if (uploadType == FeatureType.TEXT2IMG) {
                    if (activity.text2ImgPanelDialog == null || activity.text2ImgPanelDialog.isShow()) {
                        Text2ImgImagePanelDialog t2iPanel = activity.text2ImgPanelDialog;
                        if (t2iPanel != null) {
                            t2iPanel.refresh();
                        }
                    } else {
                        BasePopupView popupView = activity.text2ImgPanelDialog;
                        if (popupView != null) {
                            popupView.show();
                        }
                    }
                } else if (uploadType == FeatureType.IMG2VIDEO) {
                    if (activity.img2VideoPanelDialog == null || activity.img2VideoPanelDialog.isShow()) {
                        Img2VideoPanelDialog i2vPanel = activity.img2VideoPanelDialog;
                        if (i2vPanel != null) {
                            i2vPanel.refresh();
                        }
                    } else {
                        BasePopupView popupView2 = activity.img2VideoPanelDialog;
                        if (popupView2 != null) {
                            popupView2.show();
                        }
                    }
                }
                return unit;
            }
            case 15: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                // Builds the report/delete popup on a dark background. Report clicks go to
                // PelraVikNavClickListener kind 9, and delete clicks go to DeleteWorkClickListener
                // for this activity.
                ReportDeletionPopup deletionPopup = new ReportDeletionPopup(activity);
                deletionPopup.popupInfo = activity.createPopupInfo(true, null, Color.parseColor("#1E1F21"));
                deletionPopup.setReportClickListener(new PelraVikNavClickListener(9));
                deletionPopup.setDeletionClickListener(new DeleteWorkClickListener(activity));
                return deletionPopup;
            }
            case 16: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                SpannedString text = ViewFinder.buildConventionText();
                MovementMethod method = LinkMovementMethod.getInstance();
                // LinkMovementMethod makes the link spans in the convention text respond to taps.
                // Dismissal is routed to MyWorksDialogCallbacks kind 1.
                AlertCenterDialog alertDialog = new AlertCenterDialog(activity, true, true, true, "使用公约", -1f, -1, text, -1f, -1, -1, method, "接受并继续");
                alertDialog.popupInfo = activity.createBlackPopupInfo();
                alertDialog.setDismissCallback(new MyWorksDialogCallbacks(activity, 1));
                return alertDialog;
            }
            default: {
                MyWorksDetailsActivity.WorksDetailLauncher launcher = MyWorksDetailsActivity.launcher;
                // Single-button notice with no title. Its dismissal goes to MyWorksDialogCallbacks
                // kind 0.
                AlertCenterDialog infoDialog = new AlertCenterDialog(activity, false, true, false, "", -1f, -1, "返回后，可以直接在【我的】查看\n生成结果", -1f, -1, -1, null, "知道了");
                infoDialog.popupInfo = activity.createBlackPopupInfo();
                infoDialog.setDismissCallback(new MyWorksDialogCallbacks(activity, 0));
                return infoDialog;
            }
        }
    }
}
