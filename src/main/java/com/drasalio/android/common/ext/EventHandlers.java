/*
 * Mutable holder for the callbacks that EventCollector kind 0 calls for the loading, success and
 * error states.
 */
package com.drasalio.android.common.ext;


import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

/**
 * 事件回调封装
 */
public final class EventHandlers{

    public Function0 store;
    public Function3 onEvent;
    public Function0 onStart;
    public Function3 onEnd;
    public CallbackDispatcher onAction;

}
