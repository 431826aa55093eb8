/*
 * Pairs the DiscoveryViewModel class name used as the lazy map key in BindsModule with a field of
 * that type.
 */
package com.talteto.online_bc_kunjkheda.discovery;

public final class DiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.discovery.DiscoveryViewModel";

  static DiscoveryViewModel keepFieldType;
}
