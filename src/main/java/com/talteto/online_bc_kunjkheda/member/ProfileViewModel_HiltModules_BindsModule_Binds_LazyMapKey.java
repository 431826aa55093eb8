/*
 * Holds ProfileViewModel's class name as the string key for the lazy map binding.
 */
package com.talteto.online_bc_kunjkheda.member;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.member.ProfileViewModel";
}
