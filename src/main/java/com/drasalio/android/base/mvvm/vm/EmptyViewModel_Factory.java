/*
 * Dagger factory for HiltEntryViewModel: get builds a new HiltEntryViewModel on every call, and
 * create returns the one shared factory kept in ViewModelFactoryHolder.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EmptyViewModel_Factory implements Factory<HiltEntryViewModel> {
  @Override
  public HiltEntryViewModel get() {
    return newInstance();
  }

  public static EmptyViewModel_Factory create() {
    return ViewModelFactoryHolder.factory;
  }

  public static HiltEntryViewModel newInstance() {
    return new HiltEntryViewModel();
  }
}
