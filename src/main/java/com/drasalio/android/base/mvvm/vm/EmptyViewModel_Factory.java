/*
 * Dagger factory for b_2: get builds a new b_2 on every call, and create returns the one shared
 * factory kept in ViewModelFactoryHolder.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EmptyViewModel_Factory implements Factory<b_2> {
  @Override
  public b_2 get() {
    return newInstance();
  }

  public static EmptyViewModel_Factory create() {
    return ViewModelFactoryHolder.factory;
  }

  public static b_2 newInstance() {
    return new b_2();
  }
}
