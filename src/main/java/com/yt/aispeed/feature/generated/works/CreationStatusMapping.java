/*
 * Builds a table from CreationStatus ordinal to case number: CREATING gives 1, FAILED gives 2,
 * SUCCESS gives 3, and any other ordinal stays 0. Each store has its own try, so a constant
 * missing at run time leaves only its own slot at 0.
 */
package com.yt.aispeed.feature.generated.works;

import com.yt.aispeed.data.entity.works.CreationStatus;

/** Ordinal lookup table used by switches over {@link CreationStatus}. */
public abstract class CreationStatusMapping {

    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus;

    static {
        int[] ordinals = new int[CreationStatus.values().length];
        try {
            ordinals[CreationStatus.CREATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CreationStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CreationStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$data$entity$works$CreationStatus = ordinals;
    }
}
