/*
 * Progress callback for uploads in SaleHotReplicaViewModel: it receives a done count and a total
 * count, turns them into a percentage and writes it into one UI state. Index 0 feeds the goods
 * image state, and any other index feeds the reference video state. Each callback carries the
 * request id it was created with and only writes while that id is still the current one.
 */
package com.yt.aispeed.feature.salevideo.viewmodel;

import app.coroutine.UnitValue;
import kotlin.jvm.functions.Function2;

public final class ReplicaProgressCallback implements Function2 {
    public final int index;
    public final long $requestId;
    public final SaleHotReplicaViewModel this$0;

    public ReplicaProgressCallback(long j, SaleHotReplicaViewModel saleHotReplicaViewModel, int i) {
        this.index = i;
        this.$requestId = j;
        this.this$0 = saleHotReplicaViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                long longValue = (Long) obj;
                long longValue2 = (Long) obj2;
                SaleHotReplicaViewModel saleHotReplicaViewModel = this.this$0;
                // A callback from an older request no longer matches currentSaleRequestId, so late
                // progress cannot overwrite the state of a newer upload.
                if (this.$requestId == saleHotReplicaViewModel.getCurrentSaleRequestId()) {
                    // A total of 0 or less gives 0; otherwise, for example, 3,000,000 of
                    // 12,000,000 is 0.25 × 100 = 25, and the min/max keeps the result within
                    // 0–100.
                    int progress = longValue2 > 0 ? Math.min(Math.max((int) ((((float) longValue) / longValue2) * 100), 0), 100) : 0;
                    GoodsImageUiState goodsImageUiState = saleHotReplicaViewModel.getGoodsImageState().getValue();
                    // When the state holds nothing yet, a new GoodsImageUiState is built and then
                    // copied with the new progress.
                    GoodsImageUiState state = goodsImageUiState == null ? new GoodsImageUiState(null, null, null, false, false, null) : goodsImageUiState;
                    saleHotReplicaViewModel.updateGoodsImageState(state.copy(state.getPreviewPath(), state.getSelectedGoodsImageUrl(), state.getSelectedAiExampleDetailId(), state.isLocalSelection(), state.isUploading(), progress));
                }
                // Both branches return UnitValue.INSTANCE whether or not the state was written.
                return UnitValue.INSTANCE;
            }
            default: {
                long longValue3 = (Long) obj;
                long longValue4 = (Long) obj2;
                SaleHotReplicaViewModel saleHotReplicaViewModel2 = this.this$0;
                // The stale-request check here uses currentHotRequestId, and the percentage
                // follows the same rule as case 0.
                if (this.$requestId == saleHotReplicaViewModel2.getCurrentHotRequestId()) {
                    int progress = longValue4 > 0 ? Math.min(Math.max((int) ((((float) longValue3) / longValue4) * 100), 0), 100) : 0;
                    ReferenceVideoUiState referenceVideoUiState = saleHotReplicaViewModel2.getReferenceVideoState().getValue();
                    ReferenceVideoUiState state = referenceVideoUiState == null ? new ReferenceVideoUiState() : referenceVideoUiState;
                    saleHotReplicaViewModel2.updateReferenceVideoState(state.copy(state.getInputMode(), state.getPreviewPath(), state.getSelectedRefVideoUrl(), state.getShortUrl(), state.isLocalSelection(), state.isUploading(), progress));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
