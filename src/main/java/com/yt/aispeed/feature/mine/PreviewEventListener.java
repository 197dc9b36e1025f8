/*
 * Handles events from the external image preview on the complaint screen. Long-press download does
 * nothing and returns false. Deleting in preview removes that position from the adapter. If the
 * deletion leaves fewer than two items, the add-image placeholder is appended unless one is
 * already present.
 */
package com.yt.aispeed.feature.mine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.yt.aispeed.data.entity.LocalImgInfo;

import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter4.BaseDifferAdapter;

public final class PreviewEventListener implements OnExternalPreviewEventListener {

    public final ComplaintAndReportActivity activity;

    public PreviewEventListener(ComplaintAndReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }

    @Override
    public final void onPreviewDelete(int position) {
        BaseDifferAdapter actionTemplateAdapter = this.activity.imageAdapter;
        if (actionTemplateAdapter != null) {
            actionTemplateAdapter.removeAt(position);
            // Example: [A, B] with B deleted leaves [A]. No add-image entry is found, so one is
            // appended, giving [A, slot]. [A, slot] with A deleted leaves [slot]; the slot is
            // found and nothing is added.
            if (actionTemplateAdapter.getItems().size() < 2) {
                // Make sure an "add image" slot is present again.
                List list = actionTemplateAdapter.getItems();
                Iterator it = list.iterator();
                Object next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    if (((LocalImgInfo) next).isAddImage()) {
                        break;
                    }
                }
                if (next == null) {
                    actionTemplateAdapter.add(new LocalImgInfo(null, true));
                }
            }
        }
    }
}
