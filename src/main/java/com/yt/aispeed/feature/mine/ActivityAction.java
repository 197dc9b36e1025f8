/*
 * A zero-argument action shared by the account and complaint screens. The mode picks the work, and
 * the stored activity is cast to the matching type, so a mode paired with the wrong activity fails
 * with ClassCastException. Mode 0 shows a release-info panel and launches a replacement job. Mode
 * 1 opens the gallery for one avatar image, and mode 2 (or any other value) opens it for up to two
 * complaint images, starting from the images already in the adapter. Every path returns
 * UnitValue.INSTANCE.
 */
package com.yt.aispeed.feature.mine;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drasalio.android.common.ui.BaseActivity;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yt.aispeed.data.entity.LocalImgInfo;

import app.coroutine.UnitValue;

import app.compat.PermissionExplainListener;

import app.databinding.AccountManagementBinding;

import com.luck.picture.lib.engine.ImageEngine;

import imageengine.GlideImageEngine;

import imageengine.LubanCompressEngine;

import oaid.vms.SandboxFileEngine;

import app.permission.PermissionDeniedHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {

    public final int mode;
    public final BaseActivity activity;

    public ActivityAction(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ImageEngine imageEngine = new GlideImageEngine();
        Object unit = UnitValue.INSTANCE;
        ArrayList<LocalMedia> selectedMedia = null;
        BaseActivity baseActivity = this.activity;
        if (mode == 0) {
            AccountManagementActivity accountManagementActivity = (AccountManagementActivity) baseActivity;
            // Any earlier job receives a(null) before the job field is overwritten at the end of
            // this branch. The old job is therefore handled before its reference is lost.
            Job previousJob = accountManagementActivity.job;
            if (previousJob != null) {
                previousJob.cancel((java.util.concurrent.CancellationException) null);
            }
            ((AccountManagementBinding) accountManagementActivity.getMBinding()).tvDebugInfo.setVisibility(0);
            // The panel text is built line by line in one SpannableStringBuilder, and only the
            // server-environment value gets colored.
            TextView textView = ((AccountManagementBinding) accountManagementActivity.getMBinding()).tvDebugInfo;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) "正式版信息:").append('\n');
            spannableStringBuilder.append((CharSequence) " 版本：1.2.6 (26)").append('\n');
            spannableStringBuilder.append((CharSequence) "构建环境: VERSION_STATUS_RELEASE ").append('\n');
            spannableStringBuilder.append((CharSequence) "服务器环境:");
            // -65536 is 0xFFFF0000, opaque red. spanStart records where the colored value begins,
            // which is right after its label.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-65536);
            int spanStart = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) "生产").append('\n');
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The span covers the value and its newline, and
            // the exclusive end keeps the lines appended afterwards uncolored.
            spannableStringBuilder.setSpan(foregroundColorSpan, spanStart, spannableStringBuilder.length(), 17);
            spannableStringBuilder.append((CharSequence) ("Android 系统版本号: " + Build.VERSION.RELEASE)).append('\n');
            spannableStringBuilder.append((CharSequence) ("Android SDK 版本号: " + Build.VERSION.SDK_INT)).append('\n');
            textView.setText(new SpannedString(spannableStringBuilder));
            // The new job is kept in the activity so the next trigger can pass it a(null) before
            // starting another.
            accountManagementActivity.job = BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(accountManagementActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountManagementActivity$showReleaseInfo$1(accountManagementActivity, null));
            return unit;
        }
        if (mode == 1) {
            AccountManagementActivity accountManagementActivity2 = (AccountManagementActivity) baseActivity;
            AccountManagementActivity.Launcher companion = AccountManagementActivity.Launcher;
            // Avatar picker: selection mode 1 with at most one item, no camera tile, no GIFs, and
            // GIF and WEBP skipping crop. The result goes to AvatarPickCallback for upload.
            PictureSelector.create(accountManagementActivity2).openGallery(1).setSelectionMode(1).setImageEngine(imageEngine).setCompressEngine(new LubanCompressEngine()).setSandboxFileEngine(new SandboxFileEngine()).setPermissionDescriptionListener(new PermissionExplainListener()).setPermissionDeniedListener(new PermissionDeniedHandler()).setRecyclerAnimationMode(-1).isDisplayCamera(false).isPageStrategy(true).setMaxSelectNum(1).isGif(false).isMaxSelectEnabledMask(true).isPreviewImage(true).isPreviewZoomEffect(true).isPreviewFullScreenMode(true).isDirectReturnSingle(false).isOriginalControl(false).setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()).forResult(new AvatarPickCallback(accountManagementActivity2));
            return unit;
        }
        ComplaintAndReportActivity complaintAndReportActivity = (ComplaintAndReportActivity) baseActivity;
        ComplaintAndReportActivity.Companion companion2 = ComplaintAndReportActivity.Companion;
        // Complaint picker: the same settings as the avatar picker, except selection mode 2 and up
        // to two items. The result goes to ImagesSelectedCallback.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(complaintAndReportActivity).openGallery(1).setSelectionMode(2).setImageEngine(imageEngine).setCompressEngine(new LubanCompressEngine()).setSandboxFileEngine(new SandboxFileEngine()).setPermissionDescriptionListener(new PermissionExplainListener()).setPermissionDeniedListener(new PermissionDeniedHandler()).setRecyclerAnimationMode(-1).isDisplayCamera(false).isPageStrategy(true).setMaxSelectNum(2).isGif(false).isMaxSelectEnabledMask(true).isPreviewImage(true).isPreviewZoomEffect(true).isPreviewFullScreenMode(true).isDirectReturnSingle(false).isOriginalControl(false).setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());
        // The adapter's current images are passed back as selected data so the picker starts from
        // them. Entries whose LocalMedia is null, such as the add-image slot, are skipped. With no
        // adapter or no item list, null is passed.
        ReportImageAdapter actionTemplateAdapter = complaintAndReportActivity.imageAdapter;
        if (actionTemplateAdapter != null) {
            List list = actionTemplateAdapter.getItems();
            if (list != null) {
                selectedMedia = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LocalMedia localMedia = ((LocalImgInfo) it.next()).getLocalMedia();
                    if (localMedia != null) {
                        selectedMedia.add(localMedia);
                    }
                }
            }
        }
        pictureSelectionModel.setSelectedData(selectedMedia).forResult(new ImagesSelectedCallback(complaintAndReportActivity));
        return unit;
    }
}
