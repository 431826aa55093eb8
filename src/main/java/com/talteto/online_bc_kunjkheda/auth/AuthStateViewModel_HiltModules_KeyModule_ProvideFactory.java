/*
 * Supplies the Boolean key-set entry for AuthStateViewModel. It holds no state and delegates every
 * call to KeyModule.provide.
 */
package com.talteto.online_bc_kunjkheda.auth;

import dagger.internal.Factory;

public final class AuthStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single shared instance held by InstanceHolder. That instance is created once, when
   * InstanceHolder is first loaded.
   */
  public static AuthStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthStateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AuthStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
