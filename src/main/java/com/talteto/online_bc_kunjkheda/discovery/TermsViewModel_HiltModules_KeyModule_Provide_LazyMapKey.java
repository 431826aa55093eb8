/*
 * Key name matching the binds entry, paired with KeyModule's key-set contribution.
 */
package com.talteto.online_bc_kunjkheda.discovery;

public final class TermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.discovery.TermsViewModel";

  static TermsViewModel keepFieldType;
}
