/*
 * Fragment-level component that keeps only the activity component it was created under. The
 * singleton and retained components passed to the constructor are not stored. View-model factories
 * come from that activity component, and each view-with-fragment builder request returns a fresh
 * ViewComponentBuilderImpl.
 */
package com.yt.aispeed;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentWrapper extends FragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentWrapper(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating here gives fragments the same view-model key map and builder setup as their
        // activity.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
