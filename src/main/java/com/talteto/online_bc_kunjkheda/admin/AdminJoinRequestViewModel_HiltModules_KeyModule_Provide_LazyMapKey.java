/*
 * Gives the class-name string that keys the KeyModule entry, and a typed field that keeps the view
 * model class referenced.
 */
package com.talteto.online_bc_kunjkheda.admin;

public final class AdminJoinRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdminJoinRequestViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.admin.AdminJoinRequestViewModel";
}
