/*
 * Applies the complaint screen's picker result to its image adapter. A null or empty result resets
 * the grid to a single add-image slot and starts no upload. Otherwise each picked item becomes a
 * LocalImgInfo, reusing an existing entry when its media equals the pick. An add-image slot is
 * appended when fewer than two were picked, the list is submitted, and a new upload job replaces
 * the old one. Cancelling leaves the adapter unchanged.
 */
package com.yt.aispeed.feature.mine;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yt.aispeed.data.entity.LocalImgInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter4.BaseDifferAdapter;

import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImagesSelectedCallback implements OnResultCallbackListener<LocalMedia> {

    public final ComplaintAndReportActivity activity;

    public ImagesSelectedCallback(ComplaintAndReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        ComplaintAndReportActivity complaintAndReportActivity = this.activity;
        List<LocalImgInfo> items;
        if (result == null || result.isEmpty()) {
            BaseDifferAdapter actionTemplateAdapter = complaintAndReportActivity.imageAdapter;
            if (actionTemplateAdapter != null) {
                // This is the same placeholder entry PreviewEventListener adds when no add-image
                // item remains. The grid ends with only that entry.
                actionTemplateAdapter.submitList(kotlin.collections.CollectionsKt.mutableListOf(new LocalImgInfo[]{new LocalImgInfo(null, true)}), null);
            }
        } else {
            ArrayList imageItem = new ArrayList();
            BaseDifferAdapter actionTemplateAdapter2 = complaintAndReportActivity.imageAdapter;
            ArrayList uploadedImage = null;
            // Collects the existing entries that carry media and are not the add-image slot. The
            // list stays null when there is no adapter or no item list, and the fresh-entry branch
            // below then handles every pick.
            if (actionTemplateAdapter2 != null && (items = actionTemplateAdapter2.getItems()) != null) {
                uploadedImage = new ArrayList();
                for (LocalImgInfo info : items) {
                    if (info.getLocalMedia() != null && !info.isAddImage()) {
                        uploadedImage.add(info);
                    }
                }
            }
            if (uploadedImage == null || uploadedImage.isEmpty()) {
                int index = 0;
                for (Object item : result) {
                    // The index is only counted here. The negative branch could be reached only if
                    // the int overflowed.
                    int nextIndex = index + 1;
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    LocalMedia localMedia = (LocalMedia) item;
                    imageItem.add(new LocalImgInfo(null, false, LocalImgInfo.UploadState.NONE, localMedia));
                    index = nextIndex;
                }
            } else {
                // Reuse already uploaded entries for media that was selected again.
                for (LocalMedia localMedia2 : (ArrayList<LocalMedia>) result) {
                    // Linear search for the first existing entry whose media equals this pick.
                    // Example: existing entries A and B with picks B and C give [existing B, new
                    // C], so A is dropped because it was deselected.
                    Iterator iterator = uploadedImage.iterator();
                    Object next;
                    while (true) {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                        LocalMedia localMedia3 = ((LocalImgInfo) next).getLocalMedia();
                        if (localMedia3 != null && localMedia3.equals(localMedia2)) {
                            break;
                        }
                    }
                    LocalImgInfo localImgInfo = (LocalImgInfo) next;
                    if (localImgInfo != null) {
                        imageItem.add(localImgInfo);
                    } else {
                        imageItem.add(new LocalImgInfo(null, false, LocalImgInfo.UploadState.NONE, localMedia2));
                    }
                }
            }

            // The picker allows at most two images, so fewer than two leaves room for the
            // add-image slot. One pick gives [pick, slot]; two picks give [pick, pick] with no
            // slot.
            if (result.size() < 2) {
                imageItem.add(new LocalImgInfo(null, true));
            }

            BaseDifferAdapter actionTemplateAdapter3 = complaintAndReportActivity.imageAdapter;
            if (actionTemplateAdapter3 != null) {
                actionTemplateAdapter3.submitList(imageItem, null);
            }

            // The previous upload job receives a(null) before being replaced. The new job is
            // launched only after the list has been submitted.
            Job job = complaintAndReportActivity.uploadJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            complaintAndReportActivity.uploadJob = complaintAndReportActivity.startUploadImages();
        }
    }
}
