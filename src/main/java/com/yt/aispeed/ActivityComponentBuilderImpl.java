/*
 * Collects the activity for an activity component, then builds an ActivityComponentImpl bound to
 * the singleton and retained components given at construction. activity() must be called before
 * build(). The stored activity goes to Preconditions.checkBuilderRequirement but is not passed to the
 * component.
 */
package com.yt.aispeed;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityBuilderEntryPoint {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;
    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // A null activity throws NullPointerException here, and a later call replaces an earlier
        // activity.
        Objects.requireNonNull(activity);
        this.activity = activity;
        return this;
    }

    @Override // dagger.hilt.internal.GeneratedComponentBuilder
    public final ActivityComponent build() {
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityComponentImpl(this.singletonComponent, this.activityRetainedComponent);
    }
}
