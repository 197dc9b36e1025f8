/*
 * Builds enum lookup tables that map enum ordinals to 1-based case numbers. Each entry is written
 * in its own try block, so a constant missing at runtime leaves its slot at 0, and only the
 * selection-mode table is published.
 */
package com.yt.aispeed.feature.pelravik.viewmodel;

import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType;

public abstract class PelraVikSaleSwitchMappings {
    public static final int[] $SwitchMap$com$yt$aispeed$feature$pelravik$viewmodel$PelraVikSaleAnchorViewModel$ClothingTemplateSelectionMode;

    static {
        int[] modeMap = new int[PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode mode = PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.DEFAULT;
            modeMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode mode = PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode.DEFAULT;
            modeMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // The table is indexed by ordinal: CLOTHING's slot holds 1 and GENERAL's slot holds 2. Any
        // other constant keeps 0, which matches no numbered case.
        int[] goodsTypeMap = new int[PelraVikSaleGoodsType.values().length];
        try {
            goodsTypeMap[PelraVikSaleGoodsType.CLOTHING.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            goodsTypeMap[PelraVikSaleGoodsType.GENERAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        // The field holds the selection-mode table; the goods-type table is not kept.
        $SwitchMap$com$yt$aispeed$feature$pelravik$viewmodel$PelraVikSaleAnchorViewModel$ClothingTemplateSelectionMode = modeMap;
    }
}
