/*
 * When invoked, launches MainActivity$getGuideMole$1 for the stored activity in a scope obtained
 * from the activity's Lifecycle through s_2.c. It then returns UnitValue.INSTANCE.
 */
package com.yt.aispeed.feature.main;

import androidx.lifecycle.s_2;

import app.coroutine.UnitValue;

import kotlinx.coroutines.j0_2;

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
        j0_2.l(s_2.c(mainActivity.getLifecycle()), null, new MainActivity$getGuideMole$1(mainActivity, null), 3);
        return UnitValue.INSTANCE;
    }
}
