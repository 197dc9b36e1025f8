/*
 * Holds optional dismiss, cancel and confirm callbacks, each null until assigned.
 */
package com.yt.aispeed.pop;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class OverlayCallbacks {
    public Function0 onDismiss;
    public Function1 onCancel;
    public Function1 onConfirm;
}
