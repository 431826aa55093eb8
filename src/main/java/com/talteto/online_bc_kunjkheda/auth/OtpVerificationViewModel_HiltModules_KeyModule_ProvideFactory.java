/*
 * Supplies the Boolean key-set entry for OtpVerificationViewModel. It holds no state and delegates
 * every call to KeyModule.provide.
 */
package com.talteto.online_bc_kunjkheda.auth;

import dagger.internal.Factory;

public final class OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single shared instance held by InstanceHolder. That instance is created once, when
   * InstanceHolder is first loaded, so repeated calls return the same object.
   */
  public static OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtpVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
