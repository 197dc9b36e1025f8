/*
 * Item click listener for DeepSeekAiActivity whose behaviour is fixed at construction by type.
 * Type 0 passes the activity's headerListener to its adapterHelper through updateHeader, and does
 * nothing if either one is null. Any other type deletes the message at the clicked position
 * through deleteDeepSeekMessage.
 */
package com.yt.aispeed.feature.create.deepseek;

import android.view.View;

import app.gallavel.HeaderAdapter;

import helper.AdapterHelper;

import recycler.ActionTemplateAdapter;
import recycler.ItemClickListener;

/**
 * RV Item 点击事件监听
 */
public final class DeepSeekItemClickListener implements ItemClickListener {
    public final int type;
    public final DeepSeekAiActivity activity;

    public DeepSeekItemClickListener(DeepSeekAiActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionTemplateAdapter adapter, View view, int position) {
        switch (type) {
            case 0:
                DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.Companion;
                AdapterHelper adapterHelper = activity.adapterHelper;
                if (adapterHelper != null) {
                    HeaderAdapter headerAdapter = activity.headerListener;
                    if (headerAdapter != null) {
                        adapterHelper.updateHeader(headerAdapter);
                    }
                }
                break;
            default:
                DeepSeekAiActivity.Companion companion2 = DeepSeekAiActivity.companion;
                // The adapter and view arguments are not used here; only the clicked position
                // reaches the activity.
                activity.deleteDeepSeekMessage(position);
                break;
        }
    }
}
