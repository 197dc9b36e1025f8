/*
 * Maps ExampleItem.ExampleType ordinals to case numbers: OTHER gives 1, HOT gives 2 and NEW gives
 * 3.
 */
package com.yt.aispeed.feature.hot;

import com.yt.aispeed.data.entity.example.ExampleItem;

/** Ordinal lookup table used by switches over {@link ExampleItem.ExampleType}. */
public abstract class ExampleTypeMapping {

    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$example$ExampleItem$ExampleType;

    static {
        // The array is sized by values(), so every ordinal has a slot. Unmapped ordinals keep 0,
        // which no case number uses.
        int[] ordinals = new int[ExampleItem.ExampleType.values().length];
        try {
            ordinals[ExampleItem.ExampleType.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExampleItem.ExampleType.HOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExampleItem.ExampleType.NEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$data$entity$example$ExampleItem$ExampleType = ordinals;
    }
}
