package com.talteto.online_bc_kunjkheda.admin;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for the constant key-map entry of AdminMemberViewModel.
 */
public final class AdminMemberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same shared instance, created lazily by the holder.
   */
  public static AdminMemberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates so the module method stays the one place defining the value.
   */
  public static boolean provide() {
    return AdminMemberViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdminMemberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminMemberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
