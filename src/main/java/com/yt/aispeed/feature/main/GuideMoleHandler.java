/*
 * When invoked, launches MainActivity$getGuideMole$1 for the stored activity in a scope obtained
 * from the activity's Lifecycle through LifecycleKt.getCoroutineScope. It then returns UnitValue.INSTANCE.
 */
package com.yt.aispeed.feature.main;


import app.coroutine.UnitValue;

import androidx.lifecycle.LifecycleKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

public final class GuideMoleHandler implements Function0 {

    public final MainActivity activity;

    public GuideMoleHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity.Launcher launcher = MainActivity.launcher;
        MainActivity mainActivity = this.activity;
        BuildersKt.launch(LifecycleKt.getCoroutineScope(mainActivity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivity$getGuideMole$1(mainActivity, null));
        return UnitValue.INSTANCE;
    }
}
