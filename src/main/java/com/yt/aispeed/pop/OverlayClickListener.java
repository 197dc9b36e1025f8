/*
 * Click handler for VideoDownloadOverlayDialog. The mode picks one of three actions: an
 * outside-tap close that honours the dialog's dismissOnOutsideClick flag, an unconditional close,
 * or a close that first calls the callbacks.onDismiss hook.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.functions.Function0;

public final class OverlayClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoDownloadOverlayDialog dialog;

    public OverlayClickListener(VideoDownloadOverlayDialog dialog2, int mode2) {
        this.mode = mode2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        VideoDownloadOverlayDialog videoDownloadOverlayDialog = this.dialog;
        switch (i) {
            case 0:
                // Outside taps are ignored when dismissOnOutsideClick is false; otherwise a
                // message tagged VideoDownloadOverlayDialog is logged before smartDismiss.
                if (videoDownloadOverlayDialog.dismissOnOutsideClick) {
                    LogUtils.log(3, "VideoDownloadOverlayDialog", "点击空白区域关闭下载弹窗");
                    videoDownloadOverlayDialog.smartDismiss();
                    return;
                }
                return;
            case 1:
                VideoDownloadOverlayDialog videoDownloadOverlayDialog2 = videoDownloadOverlayDialog;
                VideoDownloadOverlayDialog.Companion companion = VideoDownloadOverlayDialog.Companion;
                videoDownloadOverlayDialog2.smartDismiss();
                return;
            default:
                VideoDownloadOverlayDialog videoDownloadOverlayDialog3 = videoDownloadOverlayDialog;
                // onDismiss runs before smartDismiss is called; a null hook is skipped and the
                // dialog still closes.
                Function0 zeroArgFunction = videoDownloadOverlayDialog3.callbacks.onDismiss;
                if (zeroArgFunction != null) {
                    zeroArgFunction.invoke();
                }
                videoDownloadOverlayDialog3.smartDismiss();
                return;
        }
    }
}
