/*
 * Wraps the KeyModule flag, which is always true, as a Boolean Factory whose get() delegates to
 * KeyModule.provide().
 */
package com.talteto.online_bc_kunjkheda.admin;

import dagger.internal.Factory;

public final class AdminJoinRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminJoinRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminJoinRequestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the one stateless instance; it is built on the first call to create() and shared
   * afterward.
   */
  private static final class InstanceHolder {
    static final AdminJoinRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminJoinRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
