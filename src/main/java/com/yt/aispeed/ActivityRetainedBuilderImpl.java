/*
 * Builds the activity-retained component for one singleton component, once
 * savedStateHandleHolder() has been called. Each build() returns a new
 * ActivityRetainedComponentImpl that receives only the singleton component. The holder goes to
 * Preconditions.checkBuilderRequirement but is not stored in the result.
 */
package com.yt.aispeed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ActivityRetainedBuilderImpl implements ActivityRetainedBuilderEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedBuilderImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder throws NullPointerException here, before it can replace any earlier one.
        Objects.requireNonNull(savedStateHandleHolder);
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override // dagger.hilt.internal.GeneratedComponentBuilder
    public final ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(this.singletonComponent);
    }
}
