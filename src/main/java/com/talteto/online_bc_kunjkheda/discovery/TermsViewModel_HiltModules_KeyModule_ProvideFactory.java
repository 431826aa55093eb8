/*
 * Turns KeyModule's constant true into a Factory<Boolean>; get() and provide() both end in
 * KeyModule.provide(), and create() hands back a single shared instance.
 */
package com.talteto.online_bc_kunjkheda.discovery;

import dagger.internal.Factory;

public final class TermsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TermsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TermsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create() call, giving lazy one-time construction.
   */
  private static final class InstanceHolder {
    static final TermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
