/*
 * Supplies the Boolean from KeyModule.provide(), which is always true, as a Dagger Factory; get()
 * boxes it.
 */
package com.talteto.online_bc_kunjkheda.member;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LedgerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, created on first use by the holder class's initialization, which
  // works because the factory has no state.
  public static LedgerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LedgerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LedgerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LedgerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
