/*
 * Exposes KeyModule's constant true as a Factory<Boolean>: get() delegates to provide(), which
 * calls KeyModule.provide(), and create() returns one shared instance.
 */
package com.talteto.online_bc_kunjkheda.discovery;

import dagger.internal.Factory;

public final class DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoveryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create() first touches it, so the single instance is
   * built lazily and once.
   */
  private static final class InstanceHolder {
    static final DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
