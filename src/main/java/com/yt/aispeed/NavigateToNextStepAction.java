/*
 * Deferred action holding a splash activity and a step value. invoke() starts the next-step work
 * and returns UnitValue.INSTANCE.
 */
package com.yt.aispeed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import function.ZeroArgFunction;
import app.coroutine.UnitValue;

public final class NavigateToNextStepAction implements ZeroArgFunction {
    public final SplashActivity activity;
    public final String nextStepValue;

    public NavigateToNextStepAction(SplashActivity activity, String nextStepValue) {
        this.activity = activity;
        this.nextStepValue = nextStepValue;
    }

    @Override
    public final Object invoke() {
        SplashActivity.Companion companion = SplashActivity.Companion;
        SplashActivity activity = this.activity;
        // The activity's Lifecycle goes through androidx.lifecycle.LifecycleKt.getCoroutineScope. That result, along with
        // a block calling navigateToNextStep with the step value, goes to
        // BuildersKt.launch.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> activity.navigateToNextStep(this.nextStepValue, continuation));
        return UnitValue.INSTANCE;
    }
}
