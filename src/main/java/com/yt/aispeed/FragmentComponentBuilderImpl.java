/*
 * Collects the fragment for a fragment component, then builds a FragmentComponentWrapper under the
 * singleton, retained and activity components given at construction. fragment() must be called
 * before build(). The stored fragment goes to Preconditions.checkBuilderRequirement but is not
 * passed to the component.
 */
package com.yt.aispeed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentBuilderEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.hilt.android.internal.builders.FragmentComponentBuilder
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
        return this;
    }

    @Override // dagger.hilt.internal.GeneratedComponentBuilder
    public final FragmentComponent build() {
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentWrapper(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
