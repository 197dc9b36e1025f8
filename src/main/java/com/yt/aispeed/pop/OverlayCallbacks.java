/*
 * Holds optional dismiss, cancel and confirm callbacks, each null until assigned.
 */
package com.yt.aispeed.pop;

import functions.OneArgFunction;
import functions.ZeroArgFunction;

public final class OverlayCallbacks {
    public ZeroArgFunction onDismiss;
    public OneArgFunction onCancel;
    public OneArgFunction onConfirm;
}
