/*
 * Toggles the feature menu dropdown of a CommonTitleBar. The open popup is kept in the static
 * FeatureTitleBarBinder.currentMenuPopup, which every listener shares, so a tap either closes that
 * popup or opens a new one. Menus come from the cached AdditionalConfigResp; when fewer than two
 * are cached, it launches FeatureMenuHelper$fetchAndShowMenu$1 instead of showing anything itself.
 */
package com.yt.aispeed.pop;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.app.Activity;
import android.view.View;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.yt.aispeed.data.entity.FeatureMenuItem;
import com.yt.aispeed.data.response.AdditionalConfigResp;
import com.yt.aispeed.router.FeatureType;

import java.util.List;

import app.session.AccountManager;

public final class FeatureMenuDropdownListener implements CommonTitleBar.OnTitleDropdownClickListener {

    public final CommonTitleBar titleBar;
    public final FeatureType featureType;
    public final Activity activity;
    public final CharSequence title;
    public final boolean showDropdown;

    public FeatureMenuDropdownListener(CommonTitleBar commonTitleBar, FeatureType featureType, Activity activity, CharSequence title, boolean z) {
        this.titleBar = commonTitleBar;
        this.featureType = featureType;
        this.activity = activity;
        this.title = title;
        this.showDropdown = z;
    }

    @Override
    public final void onTitleDropdownClick(View view) {
        BasePopupView currentMenuPopup = FeatureTitleBarBinder.currentMenuPopup;
        CommonTitleBar commonTitleBar = this.titleBar;
        // A second tap closes the menu that is already open
        if (currentMenuPopup != null && currentMenuPopup.isShow()) {
            BasePopupView currentMenuPopup2 = FeatureTitleBarBinder.currentMenuPopup;
            if (currentMenuPopup2 != null) {
                currentMenuPopup2.smartDismiss();
            }
            // Clearing the shared reference after dismissing sends the next tap down the open
            // path; the arrow animation is called with false.
            FeatureTitleBarBinder.currentMenuPopup = null;
            CommonTitleBar.animateDropdownArrow(commonTitleBar, false);
            return;
        }
        // menus stays null when walletLiveData holds no response, and null goes down the fetch
        // path below.
        AdditionalConfigResp resp = AccountManager.INSTANCE.getWalletLiveData().getValue();
        List<FeatureMenuItem> menus;
        if (resp != null) {
            menus = resp.getMenus();
        } else {
            menus = null;
        }
        List sortedMenus = null;
        if (menus != null) {
            sortedMenus = CollectionsKt.sortedWith((Iterable) menus, java.util.Comparator.comparingInt(FeatureMenuItem::getTemplateType));
        }
        FeatureType featureType = this.featureType;
        Activity activity = this.activity;
        // Null, empty or single-entry lists are not shown from cache: one cached entry triggers a
        // fetch, while three entries are shown at once.
        if (sortedMenus == null || sortedMenus.isEmpty() || sortedMenus.size() <= 1) {
            androidx.lifecycle.LifecycleOwner owner = activity instanceof androidx.lifecycle.LifecycleOwner ? (androidx.lifecycle.LifecycleOwner) activity : null;
            // When the activity is not a LifecycleOwner there is no scope to launch in,
            // so the tap does nothing.
            if (owner != null) {
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FeatureMenuFetchKt.fetchAndShowMenu(commonTitleBar, featureType, activity, this.showDropdown, this.title, cont));
                return;
            }
            return;
        }
        // The arrow is animated open before showFeatureMenu, which receives the processed list,
        // the feature type, the activity and the title bar.
        CommonTitleBar.animateDropdownArrow(commonTitleBar, true);
        FeatureTitleBarBinder.showFeatureMenu(sortedMenus, featureType, activity, commonTitleBar);
    }
}
