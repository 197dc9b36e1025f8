/*
 * Activity component that hands out fragment, view and view-model builders, all tied to the
 * singleton and retained components passed in. Its view-model factory pairs getViewModelKeys()
 * with a new ViewModelComponentBuilderImpl. FragmentComponentWrapper delegates its factory to the
 * activity component it holds, so an activity and its fragments share one setup.
 */
package com.yt.aispeed;

import com.drasalio.android.base.mvvm.vm.EmptyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent = this;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override // dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The activityComponent field is this, so the fragment builder receives this same
        // instance.
        return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every call builds a new key map and a new view-model builder; nothing is cached.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override // dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final Map getViewModelKeys() {
        // The single key, the EmptyViewModel key-module name, maps to TRUE. The map handed out is
        // that ImmutableMap wrapped by dagger.internal.LazyClassKeyMap.of.
        ImmutableMap map = ImmutableMap.of(EmptyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.TRUE);
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override // dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint
    public final ViewComponentBuilder viewComponentBuilder() {
        // Creates a new builder each time, and the builder carries no reference to this component.
        return new ViewComponentBuilderImpl();
    }
}
