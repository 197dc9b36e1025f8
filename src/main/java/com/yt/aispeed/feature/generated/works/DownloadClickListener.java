/*
 * Click handler for the download and publish buttons of the works-details screen. Both kinds
 * debounce by making the view unclickable and posting a ViewClickableRunnable that re-enables it
 * after 500 ms. Image works (TEXT2IMG) go through requestStoragePermission and other works through
 * runWhenVideoReady. Each call gets a DetailsDeferredAction that does the actual download (kinds
 * 4/5) or publish (kinds 2/3). Kind 0 also reports an analytics event picked from the works type
 * and its data.
 */
package com.yt.aispeed.feature.generated.works;

import android.view.View;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.analytics.core.AnalyticsReporter;
import com.yt.aispeed.data.entity.ExtraParams;
import com.yt.aispeed.data.entity.works.MyWorks;
import com.yt.aispeed.router.FeatureType;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final CckRTextView textView;
    public final LoginGuard[] buttons;
    public final MyWorksDetailsActivity activity;

    public DownloadClickListener(CckRTextView textView, LoginGuard[] buttons, MyWorksDetailsActivity activity, int kind) {
        this.kind = kind;
        this.textView = textView;
        this.buttons = buttons;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int clickKind = this.kind;
        switch (clickKind) {
            case 0: {
                // Skips the click while the view is still disabled from a previous tap or when
                // shouldHandleViewClick rejects it.
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) return;
                view.setClickable(false);
                view.postDelayed(new ViewClickableRunnable(view, 0), 500);
                this.textView.getContext();
                int num = 0;
                MyWorksDetailsActivity activity = this.activity;
                // Only TEXT2IMG works need the storage-permission path. Every other type waits
                // until the video is ready.
                if (activity.getType() == FeatureType.TEXT2IMG) {
                    activity.requestStoragePermission(() -> { new DetailsDeferredAction(this.activity, 4).invoke(); return kotlin.Unit.INSTANCE; });
                } else {
                    activity.runWhenVideoReady(() -> { new DetailsDeferredAction(this.activity, 5).invoke(); return kotlin.Unit.INSTANCE; });
                }
                // Analytics runs after the download has been scheduled and does not depend on its
                // outcome. Image works report the image-detail event.
                activity = this.activity;
                if (activity.getType() == FeatureType.TEXT2IMG) {
                    AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_imgDetail_click", new ExtraParams(null, null, "下载"));
                    return;
                }
                if (activity.getType() == FeatureType.IMG2VIDEO) {
                    MyWorks works = activity.works;
                    if (works != null) {
                        Integer relationWordsId = works.getRelationWordsId();
                        if (relationWordsId != null) {
                            num = relationWordsId;
                        }
                    }
                    // The video-detail event needs a positive relationWordsId, arrival from the
                    // generated page and a non-null image video. For example, relationWordsId null
                    // gives num 0, so the toVideo2 event is reported instead.
                    if (num > 0 && activity.fromGeneratedPage) {
                        MyWorks currentWorks = activity.works;
                        if (currentWorks != null && currentWorks.getImageVideo() != null) {
                            AnalyticsReporter.INSTANCE.reportEvent("speed_vincentFigure_videoDetail_click", new ExtraParams(null, null, "下载"));
                            return;
                        }
                    }
                    AnalyticsReporter.INSTANCE.reportEvent("speed_toVideo2_videoDetail_click", new ExtraParams(null, null, "下载"));
                    return;
                }
                // Types other than TEXT2IMG and IMG2VIDEO report the record-download event with
                // the template type name, which is null when works is null.
                String templateTypeName = null;
                MyWorks works = activity.works;
                if (works != null) {
                    templateTypeName = works.getTemplateTypeName();
                }
                AnalyticsReporter.INSTANCE.reportEvent("speed_record_download_click", new ExtraParams(null, null, templateTypeName));
                return;
            }
            default: {
                // Publish button: same debounce as kind 0, then the image or video publish action,
                // with no analytics event.
                if (!view.isClickable() || !ViewUtils.shouldHandleViewClick(view)) return;
                view.setClickable(false);
                view.postDelayed(new ViewClickableRunnable(view, 1), 500);
                this.textView.getContext();
                MyWorksDetailsActivity activity = this.activity;
                if (activity.getType() == FeatureType.TEXT2IMG) {
                    activity.requestStoragePermission(() -> { new DetailsDeferredAction(activity, 2).invoke(); return kotlin.Unit.INSTANCE; });
                    return;
                }
                activity.runWhenVideoReady(() -> { new DetailsDeferredAction(activity, 3).invoke(); return kotlin.Unit.INSTANCE; });
                return;
            }
        }
    }
}
