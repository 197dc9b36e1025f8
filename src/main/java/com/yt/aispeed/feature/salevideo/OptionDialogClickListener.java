/*
 * Opens the option picker on the sale hot replica screen: action 0 for target regions and any
 * other value for video languages. Each branch takes the RegionLangUiState from the view model's
 * regionLangState, using a freshly built one when that is null. It then picks the list and
 * current selection for its type. Both are passed to showOptionDialog together with an option
 * loader and a SaleHotReplicaCallback. Both branches share the same clickable and
 * ViewUtils.canClick gate.
 */
package com.yt.aispeed.feature.salevideo;

import android.view.View;
import android.widget.LinearLayout;

import com.yt.aispeed.feature.pelravik.ViewClickableRunnable;
import com.yt.aispeed.feature.salevideo.viewmodel.RegionLangUiState;
import com.yt.aispeed.pop.SaleHotReplicaOptionDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class OptionDialogClickListener implements View.OnClickListener {

    public final int action;

    public final LinearLayout layout;

    public final LoginGuard[] guards;

    public final SaleHotReplicaActivity activity;

    public OptionDialogClickListener(LinearLayout linearLayout, LoginGuard[] loginGuards, SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.action = i;
        this.layout = linearLayout;
        this.guards = loginGuards;
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public final void onClick(View clickedView) {
        int action = this.action;
        View target = this.layout;
        switch (action) {
            case 0:
                // Throttle clicks: disable the view and re-enable it after 500 ms
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 15), 500L);
                    target.getContext();
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
                    RegionLangUiState state = (RegionLangUiState) saleHotReplicaActivity.getViewModel().getRegionLangState()
                            .getValue();
                    // A null state is replaced by a new RegionLangUiState, so the dialog still
                    // opens using that object's regions and selectedRegion.
                    if (state == null) {
                        state = new RegionLangUiState();
                    }
                    SaleHotReplicaOptionDialog.OptionType type = SaleHotReplicaOptionDialog.OptionType.REGION;
                    List regions = state.getRegions();
                    String selectedRegion = state.getSelectedRegion();
                    // When StringsKt.isBlank treats the stored selection as empty, getRegionText supplies
                    // the preselected value instead. The region dialog loads its options through
                    // the view model's fetchRegionAndLang and reports to SaleHotReplicaCallback
                    // action 8.
                    saleHotReplicaActivity.showOptionDialog("\u9009\u62e9\u76ee\u6807\u5e02\u573a", type, regions,
                            StringsKt.isBlank(selectedRegion) ? saleHotReplicaActivity.getRegionText() : selectedRegion,
                            continuation -> saleHotReplicaActivity.getViewModel().fetchRegionAndLang(continuation),
                            (Function1) new SaleHotReplicaCallback(saleHotReplicaActivity, 8));
                }
                return;
            default:
                // This mirrors the region branch but reads languages and selectedLanguage, with
                // getDefaultLanguage as the fallback.
                if (clickedView.isClickable() && ViewUtils.canClick(clickedView)) {
                    clickedView.setClickable(false);
                    clickedView.postDelayed(new ViewClickableRunnable(clickedView, 16), 500L);
                    target.getContext();
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
                    RegionLangUiState state = (RegionLangUiState) saleHotReplicaActivity.getViewModel().getRegionLangState()
                            .getValue();
                    if (state == null) {
                        state = new RegionLangUiState();
                    }
                    SaleHotReplicaOptionDialog.OptionType type = SaleHotReplicaOptionDialog.OptionType.LANGUAGE;
                    List languages = state.getLangs();
                    String selectedLanguage = state.getSelectedLang();
                    // The language dialog reports to SaleHotReplicaCallback action 5, so its result
                    // takes a different path from the region dialog's.
                    saleHotReplicaActivity.showOptionDialog("\u9009\u62e9\u89c6\u9891\u8bed\u8a00", type, languages,
                            StringsKt.isBlank(selectedLanguage) ? saleHotReplicaActivity.getLanguageText() : selectedLanguage,
                            continuation -> saleHotReplicaActivity.getViewModel().fetchRegionAndLang(continuation),
                            (Function1) new SaleHotReplicaCallback(saleHotReplicaActivity, 5));
                }
                return;
        }
    }
}
