/*
 * LiveData observer that delivers each Event's content at most once. The handled flag is flipped
 * atomically, and only the observation that wins the flip sees the content. Kind 0 then calls a
 * no-argument callback, and other kinds pass the content to a one-argument callback.
 */
package com.drasalio.android.common.ext;

import androidx.lifecycle.Observer;

import kotlin.Function;
import app.coroutine.UnitValue;

import event.Event;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class OnceObserver implements Observer {

    public final int kind;
    public final Function callback;

    public OnceObserver(final Function callbackBase, final int kind) {
        this.kind = kind;
        this.callback = callbackBase;
    }

    @Override
    public final void onChanged(final Object obj) {
        Object any;
        switch (this.kind) {
            case 0: {
                Function0 context = (Function0) this.callback;
                Event event = (Event) obj;
                // compareAndSet makes any later observation of the same Event yield null, so the
                // callback fires only once; a null event or null content fires nothing.
                if ((event != null ? (UnitValue) (!event.handled.compareAndSet(false, true) ? null : event.content) : null) != null) {
                    context.invoke();
                    return;
                }
                return;
            }
            default: {
                Function1 funEx = (Function1) this.callback;
                Event loadingState = (Event) obj;
                if (loadingState != null) {
                    if (loadingState.handled.compareAndSet(false, true)) {
                        any = loadingState.content;
                    } else {
                        any = null;
                    }
                    if (any != null) { //data
                        funEx.invoke(any);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
