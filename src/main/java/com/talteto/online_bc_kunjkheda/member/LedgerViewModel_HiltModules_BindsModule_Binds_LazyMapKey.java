/*
 * Holds LedgerViewModel's class name as the string key for the lazy map binding.
 */
package com.talteto.online_bc_kunjkheda.member;

public final class LedgerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LedgerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.member.LedgerViewModel";
}
