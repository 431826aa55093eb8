/*
 * Carries the class-name string that keys the KeyModule entry, and a typed field that keeps the
 * class referenced.
 */
package com.talteto.online_bc_kunjkheda.admin;

public final class AdminGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdminGroupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.admin.AdminGroupViewModel";
}
