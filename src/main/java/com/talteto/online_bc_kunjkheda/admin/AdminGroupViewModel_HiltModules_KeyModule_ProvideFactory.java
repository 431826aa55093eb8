/*
 * Exposes the KeyModule's constant true as a Boolean Factory, and get() simply forwards to
 * KeyModule.provide().
 */
package com.talteto.online_bc_kunjkheda.admin;

import dagger.internal.Factory;

public final class AdminGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminGroupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single stateless instance is created only when create() first touches this
   * nested class.
   */
  private static final class InstanceHolder {
    static final AdminGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
