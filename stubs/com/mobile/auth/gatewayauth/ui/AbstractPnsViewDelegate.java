// Stand-in for Aliyun's one-click number auth SDK: the app's delegate for its custom views on the SDK's login page
// (never shown here, as the SDK stand-in reports number auth unavailable).
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    /** The SDK sets the inflated custom layout, then calls onViewCreated with it. */
    public void setRootView(View view) {
        rootView = view;
    }

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
