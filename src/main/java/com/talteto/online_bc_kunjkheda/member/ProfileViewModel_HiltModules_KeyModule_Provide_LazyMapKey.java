/*
 * Holds ProfileViewModel's class name as the string key for the key-set entry.
 */
package com.talteto.online_bc_kunjkheda.member;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.member.ProfileViewModel";
}
