/*
 * Same key name as BindsModule's entry, here paired with KeyModule's key-set contribution.
 */
package com.talteto.online_bc_kunjkheda.discovery;

public final class DiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.discovery.DiscoveryViewModel";

  static DiscoveryViewModel keepFieldType;
}
