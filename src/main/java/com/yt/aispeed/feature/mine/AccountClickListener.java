/*
 * One click listener serves two controls on the account screen, and the constructor used decides
 * its mode. Mode 0 finishes the activity. Mode 1 records tap times in the shared list
 * SharedQueueState.pendingItems and runs ActivityAction mode 0 once five taps fall within three
 * seconds. The binding passed to the first constructor is not stored.
 */
package com.yt.aispeed.feature.mine;

import android.view.View;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

import app.databinding.AccountManagementBinding;

import device.SharedQueueState;

public final class AccountClickListener implements View.OnClickListener {

    public final int mode;
    public final AccountManagementActivity activity;

    public AccountClickListener(AccountManagementBinding binding, AccountManagementActivity activity) {
        this.mode = 0;
        this.activity = activity;
    }

    public AccountClickListener(AccountManagementActivity activity) {
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        AccountManagementActivity accountManagementActivity = this.activity;
        if (mode == 0) {
            AccountManagementActivity.Launcher companion = AccountManagementActivity.Launcher;
            accountManagementActivity.finish();
        } else {
            AccountManagementActivity.Launcher companion2 = AccountManagementActivity.Launcher;
            LinkedList queue = SharedQueueState.pendingItems;
            ActivityAction callback = new ActivityAction(accountManagementActivity, 0);
            // Five taps within three seconds trigger the callback.
            long currentTimeMillis = System.currentTimeMillis();
            LinkedList list = SharedQueueState.pendingItems;
            // Each new timestamp goes to the head of the list, so older entries sit toward the
            // tail where the trimming loop removes them. The list is static, so its state outlives
            // any one listener or activity.
            list.addFirst(Long.valueOf(currentTimeMillis));
            while (!list.isEmpty() && currentTimeMillis - ((Number) CollectionsKt.last(list)).longValue() > 3000) {
                list.removeLast();
            }
            // Clearing before the callback runs means a sixth quick tap starts a new count and
            // does not fire again at once.
            if (list.size() >= 5) {
                list.clear();
                callback.invoke();
            }
        }
    }
}
