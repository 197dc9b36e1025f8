/*
 * Item click listener for the works list in Img2VideoNewActivity: type 0 regenerates and any other
 * type re-edits. Both read the MyWorks at the clicked position and require a logged-in user,
 * starting login otherwise. Both go on only when ViewUtils.shouldHandleClick returns true.
 * Regenerate asks AccountManager.pickPaywall what the work's cost requires, then routes to phone
 * binding, a coin or VIP popup, or generation in the view model. Re-edit copies the work's
 * settings into the activity's panel. Both then report the speed_toVideo2_edit_click event.
 */
package com.yt.aispeed.feature.create.img2videonew;

import android.view.View;


import app.session.AccountManager;
import app.session.BindingRequiredState;
import app.session.PaywallState;
import app.session.CoinNotEnoughResult;
import app.session.ExampleRequiredState;
import app.session.VipRequiredState;
import app.ui2.LoginGuard;
import app.ui2.LoginGuardImpl;
import app.ui2.ViewUtils;

import com.yt.aispeed.analytics.core.AnalyticsReporter;
import com.yt.aispeed.data.entity.ExtraParams;
import com.yt.aispeed.data.entity.feature.FeatureRouteParam;
import com.yt.aispeed.data.entity.works.MyWorks;
import com.yt.aispeed.data.entity.works.MyWorksImageVideo;
import com.yt.aispeed.feature.login.BindingType;
import com.yt.aispeed.feature.login.LoginActivity;
import com.yt.aispeed.feature.login.LoginMode;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.yt.aispeed.router.FeatureType;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Item 对应的重新编辑、重新生成点击监听
 */
public final class WorkActionClickListener implements BaseQuickAdapter.OnItemChildClickListener<MyWorks> {
    public final int type;
    public final Img2VideoNewActivity activity;

    public WorkActionClickListener(Img2VideoNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<MyWorks, ?> adapter, View view, int position) {
        switch (type) {
            case 0:// 重新生成
                MyWorks myWorks = adapter.getItem(position);
                if (myWorks != null) {
                    view.getContext();
                    // The guard is read from a one-element array holding LoginGuardImpl.INSTANCE,
                    // so it is always that instance.
                    LoginGuard loginGuard = (new LoginGuard[]{LoginGuardImpl.INSTANCE})[0];
                    if (!loginGuard.isLoggedIn()) {
                        // When the user is not logged in, login starts and the click ends without
                        // analytics.
                        loginGuard.startLogin();
                    } else if (ViewUtils.shouldHandleClick()) {
                        FeatureType.Companion companion = FeatureType.Companion;
                        FeatureRouteParam featureRouteParam = activity.getRouteParam();
                        // Without a routeParam, safeParse receives null instead of a feature type
                        // id.
                        FeatureType featureType = companion.safeParse(featureRouteParam != null ? Integer.valueOf(featureRouteParam.getFeatureTypeId()) : null);
                        AccountManager accountManager = AccountManager.INSTANCE;
                        // A work with no consumeGold is passed to pickPaywall as 0.
                        Integer consumeGold = myWorks.getConsumeGold();
                        // The result must equal one of four singleton states. Anything else
                        // reaches the final else and throws NoWhenBranchMatchedException.
                        PaywallState result = AccountManager.INSTANCE.pickPaywall(featureType, consumeGold != null ? consumeGold.intValue() : 0);
                        if (result.equals(BindingRequiredState.INSTANCE)) {
                            // When binding is required, LoginActivity opens in binding mode for a
                            // phone number.
                            LoginActivity.Companion.startLogin(new LoginMode.Binding(BindingType.PHONE));
                        } else if (result.equals(CoinNotEnoughResult.INSTANCE)) {
                            activity.getCoinNotEnoughPopup().show();
                        } else if (result.equals(VipRequiredState.INSTANCE)) {
                            activity.getVipProductPopup().show();
                        } else if (result.equals(ExampleRequiredState.INSTANCE)) {
                            // Only ExampleRequiredState starts generation, and only if the work
                            // has image-video data. Without that data, the click does nothing
                            // beyond analytics.
                            Img2VideoNewViewModel viewModel = activity.getGetViewModel();
                            MyWorksImageVideo imageVideo = myWorks.getImageVideo();
                            if (imageVideo != null)
                                viewModel.generateVideoFromWork(imageVideo, myWorks);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Reported after every handled paywall branch, including those that only
                        // show a popup or start binding. The third ExtraParams slot carries the
                        // 重新生成 label.
                        AnalyticsReporter.INSTANCE.reportEvent(
                                "speed_toVideo2_edit_click",
                                WorkActionEventsKt.workActionExtra("重新生成")
                        );
                    } else {
                        // When shouldHandleClick returns false, the return skips analytics as
                        // well.
                        return;
                    }
                }
                break;
            default:// 重新编辑
                MyWorks myWorks1 = adapter.getItem(position);
                if (myWorks1 != null) {
                    view.getContext();
                    LoginGuard loginGuard2 = (new LoginGuard[]{LoginGuardImpl.INSTANCE})[0];
                    if (!loginGuard2.isLoggedIn()) {
                        loginGuard2.startLogin();
                    } else if (ViewUtils.shouldHandleClick()) {
                        // Every image-video setting is read through a null check. A work without
                        // image-video data therefore opens the panel with only acsId and
                        // relationWordsId filled and the rest null.
                        MyWorksImageVideo imageVideo2 = myWorks1.getImageVideo();
                        Integer acsId = myWorks1.getAcsId();
                        Integer aiModelConfigId = imageVideo2 != null ? imageVideo2.getAiModelConfigId() : null;
                        String videoSize = imageVideo2 != null ? imageVideo2.getVideoSize() : null;
                        String duration = imageVideo2 != null ? imageVideo2.getDuration() : null;
                        String clarity = imageVideo2 != null ? imageVideo2.getClarity() : null;
                        Integer supportOutputSound = imageVideo2 != null ? imageVideo2.isSupportOutputSound() : null;
                        String text = imageVideo2 != null ? imageVideo2.getText() : null;
                        List images = imageVideo2 != null ? imageVideo2.getImages() : null;
                        Integer relationWordsId = myWorks1.getRelationWordsId();
                        // This is a positional call, so the order must match showPanel's
                        // parameters. The ninth argument is always false and the tenth always null
                        // here.
                        activity.showPanel(
                                acsId,
                                aiModelConfigId,
                                videoSize,
                                duration,
                                clarity,
                                supportOutputSound,
                                text,
                                images,
                                false,
                                null,
                                relationWordsId
                        );
                        // Uses the same event name as regenerate; only the 重新编辑 label tells the
                        // two actions apart.
                        AnalyticsReporter.INSTANCE.reportEvent(
                                "speed_toVideo2_edit_click",
                                WorkActionEventsKt.workActionExtra("重新编辑")
                        );
                    } else {
                        return;
                    }
                }
                break;
        }
    }
}
