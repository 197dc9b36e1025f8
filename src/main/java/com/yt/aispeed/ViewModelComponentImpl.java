/*
 * Exposes the view-model provider maps. The assisted map is always empty, and the plain map holds
 * one entry, from the EmptyViewModel key name to switchProvider.
 */
package com.yt.aispeed;

import com.drasalio.android.base.mvvm.vm.EmptyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public SwitchProvider switchProvider;

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // switchProvider must already be assigned, as ViewModelComponentBuilderImpl.build() does,
        // because ImmutableMap.of throws NullPointerException on a null value.
        ImmutableMap map = ImmutableMap.of(EmptyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.switchProvider);
        return dagger.internal.LazyClassKeyMap.of(map);
    }
}
