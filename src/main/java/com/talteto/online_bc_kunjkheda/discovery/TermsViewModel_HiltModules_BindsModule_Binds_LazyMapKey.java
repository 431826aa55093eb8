/*
 * Class name used as the lazy map key for the TermsViewModel binding.
 */
package com.talteto.online_bc_kunjkheda.discovery;

public final class TermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.discovery.TermsViewModel";

  static TermsViewModel keepFieldType;
}
