/*
 * Mutable holder for the callbacks that EventCollector kind 0 calls for the loading, success and
 * error states.
 */
package com.drasalio.android.common.ext;

import androidx.room.c0_2;

import functions.TernaryCallback;
import functions.ZeroArgFunction;

/**
 * 事件回调封装
 */
public final class EventHandlers{

    public c0_2 store;
    public TernaryCallback onEvent;
    public ZeroArgFunction onStart;
    public TernaryCallback onEnd;
    public CallbackDispatcher onAction;

}
