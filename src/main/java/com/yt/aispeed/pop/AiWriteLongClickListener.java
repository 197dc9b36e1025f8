/*
 * Long-press handler that passes the AI-written text of SaleVideoAiWriteDialog to ClipboardUtils.copyText and shows
 * a toast. It does nothing when generation is still running or when StringsKt.isBlank rejects the text.
 */
package com.yt.aispeed.pop;

import kotlin.text.StringsKt;
import android.view.View;

import app.util.CommonUtils;

public final class AiWriteLongClickListener implements View.OnLongClickListener {
    public final SaleVideoAiWriteDialog dialog;

    public AiWriteLongClickListener(SaleVideoAiWriteDialog saleVideoAiWriteDialog) {
        this.dialog = saleVideoAiWriteDialog;
    }

    @Override
    public final boolean onLongClick(View view) {
        SaleVideoAiWriteDialog saleVideoAiWriteDialog = this.dialog;
        // While generating, a tip is shown and false leaves the long press unconsumed.
        if (saleVideoAiWriteDialog.isWriting) {
            SaleVideoAiWriteDialog.showWritingTip();
            return false;
        }
        String text = StringsKt.trim(saleVideoAiWriteDialog.getGeneratedPrompt()).toString();
        if (StringsKt.isBlank(text)) {
            return false;
        } else {
            com.blankj.utilcode.util.ClipboardUtils.copyText(text);
            CommonUtils.showToast("复制成功");
            return true;
        }
    }
}
