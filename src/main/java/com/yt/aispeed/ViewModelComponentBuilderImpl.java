/*
 * Builds a view-model component after both savedStateHandle() and viewModelLifecycle() have been
 * called. Each setter rejects null with NullPointerException and returns this for chaining. The
 * constructor stores neither component it receives, and neither collected value reaches the built
 * component.
 */
package com.yt.aispeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelBuilderEntryPoint {
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        // Kind 1 takes SwitchProvider's default branch, so every get() yields a new
        // HiltEntryViewModel. The provider must be in place before getHiltViewModelMap() runs.
        ViewModelComponentImpl component = new ViewModelComponentImpl();
        component.switchProvider = new SwitchProvider(1);
        return component;
    }
}
