/*
 * Collects Flow values and handles each one according to kind, and owner must have a different
 * type for each kind. Kind 0 turns LoadState values into EventHandlers callbacks. Kind 1 passes
 * each value and the continuation to a two-argument block. Any other kind shows a countdown number
 * on a ReproductionStepTwoFragment. emit returns UnitValue.INSTANCE when it is finished, or the
 * coroutine suspension marker so that the collecting coroutine pauses.
 */
package com.drasalio.android.common.ext;

import android.widget.TextView;

import app.coroutine.UnitValue;

import app.databinding.TimbreReproductionStepTwoBinding;
import com.yt.aispeed.pop.ai_broadcast.fragment.ReproductionStepTwoFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import state.ErrorState;
import state.IdleListState;
import state.LoadState;
import state.LoadingState;
import state.SuccessState;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

/**
 * 按 kind 分派的 Flow 收集器
 */
public final class EventCollector implements FlowCollector {

    /**
     * Picks the branch in emit and also fixes the type owner must have; a mismatched owner makes
     * the cast in emit throw ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public EventCollector(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuationCallback) {
        switch (kind) {
            case 0: {
                final LoadState responseState = (LoadState) obj;
                EventHandlers handler = (EventHandlers) owner;
                if (responseState instanceof IdleListState) {
                    // 空闲
                } else if (responseState instanceof LoadingState) {
                    //加载中...
                    Function3 onEvent = handler.onEvent;
                    LoadingState loadingState = (LoadingState) responseState;
                    onEvent.invoke(loadingState.getType(), loadingState.isShowLoading(), loadingState.getLoadingText());
                } else if (responseState instanceof SuccessState) {
                    //成功
                    handler.onStart.invoke();
                } else {
                    // A LoadState subtype other than the four handled ones throws
                    // NoWhenBranchMatchedException instead of being skipped silently.
                    if (!(responseState instanceof ErrorState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    //失败
                    handler.onStart.invoke();
                    // On error, onStart runs first, and onEnd then receives the message, a fixed
                    // code of -1 and the cause.
                    Function3 onEnd = handler.onEnd;
                    ErrorState errorState = (ErrorState) responseState;
                    onEnd.invoke(errorState.getMessage(), -1, errorState.getThrowable());
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                Function2 block = (Function2) owner;
                //将块作为延续和接收到的值一起调用
                Object obj2 = block.invoke(obj, continuationCallback);
                // If the block suspended, the marker is passed back unchanged so that the
                // collector suspends too; any other result counts as done.
                if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // 倒计时显示
                int finishTime = ((Number) obj).intValue();
                TimbreReproductionStepTwoBinding binding = ((ReproductionStepTwoFragment) owner).get_binding();
                TextView textView = binding != null ? binding.second : null;
                if (textView != null) {
                    textView.setText(String.valueOf(finishTime - 1));
                }
                return UnitValue.INSTANCE;
            }

        }
    }
}
