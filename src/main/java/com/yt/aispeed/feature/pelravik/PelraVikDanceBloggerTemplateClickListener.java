/*
 * Item-click handler for the dance blogger template list. Taps on a null template, or on one still
 * showing loading, are ignored. While the view model's upload job is active, taps only produce a
 * throttled toast. Otherwise, tapping an unselected template selects it and refreshes the screen,
 * and tapping the already selected template opens a cached video preview dialog for it.
 */
package com.yt.aispeed.feature.pelravik;

import android.os.SystemClock;
import android.view.View;

import app.util.CommonUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.data.entity.ActionVideoTemplate;
import com.yt.aispeed.data.entity.SizeEntity;
import com.yt.aispeed.data.entity.example.ExampleItem;
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter;
import com.yt.aispeed.pop.VideoExamplePreviewDialog;
import com.yt.aispeed.router.FeatureType;
import kotlinx.coroutines.Job;

public final class PelraVikDanceBloggerTemplateClickListener implements BaseQuickAdapter.OnItemClickListener<ActionVideoTemplate> {

    public final PelraVikDanceBloggerActivity activity;
    public final ActionTemplateListAdapter callback;

    public PelraVikDanceBloggerTemplateClickListener(PelraVikDanceBloggerActivity activity, ActionTemplateListAdapter tpAdapter) {
        this.activity = activity;
        this.callback = tpAdapter;
    }

    @Override
    public final void onClick(BaseQuickAdapter<ActionVideoTemplate, ?> adapter, View view, int positionNumber) {
        PelraVikDanceBloggerActivity.Companion companion = PelraVikDanceBloggerActivity.Companion;
        ActionVideoTemplate template = adapter.getItem(positionNumber);
        if (template != null) {
            // A template still loading ignores taps completely, without even the toast.
            if (!template.getShowLoading()) {
                PelraVikDanceBloggerActivity activity = this.activity;
                Job uploadJob = activity.getViewModel().getUploadJob();
                // With no upload job, or a job that is no longer active, the tap goes on; an
                // active upload falls through to the throttle at the end.
                if (uploadJob == null || !uploadJob.isActive()) {
                    if (!template.isSelect()) {
                        // If selectTemplateAt returns null, nothing else is updated. Otherwise the
                        // view model, the info labels and the prompt state are updated, in that
                        // order.
                        if (callback.selectTemplateAt(positionNumber) != null) {
                            activity.getViewModel().onTemplateSelected();
                            activity.refreshInfoLabels();
                            PelraVikDanceBloggerActivity.syncPromptState(activity);
                            return;
                        }
                        return;
                    }
                    // A selected template opens its preview only when the adapter reports it
                    // usable.
                    if (callback.isTemplateUsable(template)) {
                        String templateName = template.getName();
                        String videoUrl = template.getVideoUrl();
                        Integer id = template.getId();
                        String imageUrl = template.getImageUrl();
                        String imageUrl2 = template.getImageUrl();
                        Integer type = template.getType();
                        SizeEntity videoInfo = template.getVideoInfo();
                        // The preview item is built from the template's name, video URL, id, image
                        // URL (used for two fields), type and video size. Every other field keeps
                        // its default.
                        ExampleItem item = new ExampleItem();
                        item.setCover(imageUrl);
                        item.setImageUrl(imageUrl2);
                        item.setId(id);
                        item.setName(templateName);
                        item.setVideoUrl(videoUrl);
                        item.setVideoInfo(videoInfo);
                        item.setUserCreateType(type);
                        VideoExamplePreviewDialog exampleDialog = activity.exampleDialog;
                        // The preview dialog is created once and cached on the activity. It closes
                        // on back press or an outside touch, and its close listener is
                        // PelraVikPreviewDismissFunction kind 0.
                        if (exampleDialog == null) {
                            VideoExamplePreviewDialog videoExamplePreviewDialog = new VideoExamplePreviewDialog(activity, item, true, FeatureType.AI_STAR_DANCE_BLOGGER);
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            popupInfo.navigationBarColor = videoExamplePreviewDialog.getContext().getColor(R.color.windowBackground);
                            videoExamplePreviewDialog.popupInfo = popupInfo;
                            videoExamplePreviewDialog.setOnCloseListener(new PelraVikPreviewDismissFunction(videoExamplePreviewDialog, activity, 0));
                            activity.exampleDialog = videoExamplePreviewDialog;
                            videoExamplePreviewDialog.show();
                            return;
                        }
                        // Later taps reuse the cached dialog, setting the new item on it before
                        // showing it again.
                        exampleDialog.setExampleItem(item);
                        BasePopupView exampleDialog2 = activity.exampleDialog;
                        if (exampleDialog2 != null) {
                            exampleDialog2.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // While an upload is running, at most one toast is shown per 1500 ms of elapsed
                // realtime. For example, a tap at 10000 ms toasts and a tap at 11000 ms is
                // dropped; a tap at 11600 ms toasts again because 1600 ms have passed since 10000.
                if (elapsedRealtime - activity.lastActionTime < 1500) {
                    return;
                }
                activity.lastActionTime = elapsedRealtime;
                // Tells the user the template is uploading and can be switched once the upload
                // finishes.
                CommonUtils.showToast("模板上传中，上传完成后可切换");
            }
        }
    }
}
