/*
 * Pairs the key-set entry's lazy key class name with a field typed to PhoneEntryViewModel,
 * matching the Binds key.
 */
package com.talteto.online_bc_kunjkheda.auth;

public final class PhoneEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.auth.PhoneEntryViewModel";

  static PhoneEntryViewModel keepFieldType;
}
