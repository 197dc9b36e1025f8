/*
 * Forwards a title bar click to the wrapped listener. kind only picks a switch branch, and all
 * four branches behave the same way.
 */
package com.drasalio.android.common.widget;

import android.view.View;

/**
 * 标题栏点击事件转发
 */
public final class TitleClickListener implements View.OnClickListener {

    /**
     * Values 0, 1 and 2 have their own branches and any other value falls to default; the choice
     * changes nothing about the outcome.
     */
    public final int kind;
    public final View.OnClickListener listener;

    public TitleClickListener(int kind, View.OnClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int i = CommonTitleBar.DEFAULT_VALUE;
                // A null listener is allowed: the click is then dropped without an error, and the
                // same holds in every branch below.
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
            }
            case 1: {
                int i = CommonTitleBar.DEFAULT_VALUE;
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
            }
            case 2: {
                int i2 = CommonTitleBar.DEFAULT_VALUE;
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
            }
            default: {
                int i3 = CommonTitleBar.DEFAULT_VALUE;
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
            }
        }
    }

}
