/*
 * Provider whose get() chooses its result by the kind fixed at construction.
 * ViewModelComponentBuilderImpl creates it with 1, and ViewModelComponentImpl exposes it in its
 * view-model map.
 */
package com.yt.aispeed;

import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class SwitchProvider implements dagger.internal.Provider {
    public final int kind;

    public SwitchProvider(int kind) {
        this.kind = kind;
    }

    // 0 provides the activity-retained lifecycle, anything else a new view model.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            default:
                // Nothing is cached: with kind 1, two get() calls return two distinct
                // HiltEntryViewModel instances.
                return new HiltEntryViewModel();
        }
    }
}
