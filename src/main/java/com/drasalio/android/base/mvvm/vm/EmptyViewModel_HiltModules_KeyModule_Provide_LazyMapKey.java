/*
 * Holds the class-name string for the key module's lazy map entry, plus a HiltEntryViewModel field
 * marked so its type is kept.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EmptyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.drasalio.android.base.mvvm.vm.HiltEntryViewModel";

  @KeepFieldType
  static HiltEntryViewModel keepFieldType;
}
