/*
 * Switch lookup table for SaleHotReplicaViewModel.ReferenceInputMode. It is sized to the enum's
 * value count and filled once when the class loads. Only slot 1 is set, to 1, and every other slot
 * stays 0. A NoSuchFieldError while resolving LOCAL is caught, which leaves slot 1 at 0 as well.
 */
package com.yt.aispeed.feature.salevideo;

import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel;

public abstract class ReferenceInputModeMapping {
    // Maps ReferenceInputMode ordinals to switch case indices
    public static final int[] $SwitchMap$com$yt$aispeed$feature$salevideo$viewmodel$SaleHotReplicaViewModel$ReferenceInputMode;

    static {
        int[] mapping = new int[SaleHotReplicaViewModel.ReferenceInputMode.values().length];
        try {
            SaleHotReplicaViewModel.ReferenceInputMode mode = SaleHotReplicaViewModel.ReferenceInputMode.LOCAL;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$feature$salevideo$viewmodel$SaleHotReplicaViewModel$ReferenceInputMode = mapping;
    }
}
