/*
 * Switch lookup table for PaymentPlanType, built once when the class loads. Only slot 0 is set, to
 * 1, and a NoSuchFieldError while resolving PLAN_VIP leaves it at 0.
 */
package com.yt.aispeed.feature.pay;

public abstract class PaymentPlanTypeMapping {
    // Maps PaymentPlanType ordinals to switch case indices
    public static final int[] $SwitchMap$com$yt$aispeed$feature$pay$PaymentPlanType;

    static {
        int[] mapping = new int[PaymentPlanType.values().length];
        try {
            PaymentPlanType type = PaymentPlanType.PLAN_VIP;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$yt$aispeed$feature$pay$PaymentPlanType = mapping;
    }
}
