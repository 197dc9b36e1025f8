/*
 * When invoked, runs getGuideMole for the stored activity, which launches the guide request in
 * the activity's lifecycle scope. It then returns UnitValue.INSTANCE.
 */
package com.yt.aispeed.feature.main;


import app.coroutine.UnitValue;


import kotlin.jvm.functions.Function0;

public final class GuideMoleHandler implements Function0 {

    public final MainActivity activity;

    public GuideMoleHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        MainActivityGetGuideMoleKt.getGuideMole(mainActivity);
        return UnitValue.INSTANCE;
    }
}
