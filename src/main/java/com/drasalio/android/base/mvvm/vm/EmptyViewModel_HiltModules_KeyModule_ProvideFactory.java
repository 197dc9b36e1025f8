/*
 * Dagger factory for a Boolean binding that is always true; create returns a single instance built
 * lazily by the nested holder class.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EmptyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmptyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The constant true is the whole binding; get autoboxes it, so every call returns Boolean.TRUE.
   */
  public static boolean provide() {
    return true;
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on first access to this class, so concurrent create
   * calls share one object without locking.
   */
  public static final class InstanceHolder {
    static final EmptyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
