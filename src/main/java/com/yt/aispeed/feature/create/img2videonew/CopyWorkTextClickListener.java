/*
 * Child-click listener that copies a work's text. It reads the MyWorks at the clicked position
 * and, if the text is non-null and non-empty, passes it to ClipboardUtils.copyText and shows the toast 复制成功. All
 * three type branches run the same steps and differ only in which activity companion they
 * reference.
 */
package com.yt.aispeed.feature.create.img2videonew;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.yt.aispeed.data.entity.works.MyWorks;

import app.util.CommonUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 复制Item中提示词点击监听
 */
public final class CopyWorkTextClickListener implements BaseQuickAdapter.OnItemChildLongClickListener<MyWorks> {
    public final int type;

    public CopyWorkTextClickListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<MyWorks, ?> adapter, View view, int position) {
        // Type 0 references Img2VideoNewActivity.companion; type 1 and any other value reference
        // Text2ImageActivity.Companion.
        switch (type) {
            case 0:
                // A null item or null text ends the click with no copy and no toast.
                MyWorks myWorks = adapter.getItem(position);
                if (myWorks != null) {
                    String text = myWorks.getText();
                    if (text != null) {
                        // Empty text is mapped to null, so a zero-length prompt is never copied
                        // and shows no toast.
                        if (text.length() <= 0) {
                            text = null;
                        }
                        if (text != null) {
                            ClipboardUtils.copyText(text);
                            CommonUtils.showToast("复制成功");
                        }
                    }
                }
                break;
            case 1:
                MyWorks myWorks1 = adapter.getItem(position);
                if (myWorks1 != null) {
                    String text2 = myWorks1.getText();
                    if (text2 != null) {
                        if (text2.length() <= 0) {
                            text2 = null;
                        }
                        if (text2 != null) {
                            ClipboardUtils.copyText(text2);
                            CommonUtils.showToast("复制成功");
                        }
                    }
                }
                break;
            default:
                MyWorks myWorks2 = adapter.getItem(position);
                if (myWorks2 != null) {
                    String text3 = myWorks2.getText();
                    if (text3 != null) {
                        if (text3.length() <= 0) {
                            text3 = null;
                        }
                        if (text3 != null) {
                            ClipboardUtils.copyText(text3);
                            CommonUtils.showToast("复制成功");
                        }
                    }
                }
                break;
        }
        return true;
    }
}
