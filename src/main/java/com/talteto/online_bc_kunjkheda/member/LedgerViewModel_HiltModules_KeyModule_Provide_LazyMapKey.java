/*
 * Holds LedgerViewModel's class name as the string key for the key-set entry.
 */
package com.talteto.online_bc_kunjkheda.member;

public final class LedgerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LedgerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.member.LedgerViewModel";
}
