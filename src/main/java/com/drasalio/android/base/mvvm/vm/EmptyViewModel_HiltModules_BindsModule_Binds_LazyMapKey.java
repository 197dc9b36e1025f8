/*
 * Holds the class-name string used as a lazy map key, and a HiltEntryViewModel field marked so
 * that its type is kept along with the key.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EmptyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.drasalio.android.base.mvvm.vm.HiltEntryViewModel";

  @KeepFieldType
  static HiltEntryViewModel keepFieldType;
}
