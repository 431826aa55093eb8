/*
 * Provides the string name of AdminPublishGroupViewModel used as the BindsModule map key, and a
 * field that keeps its type referenced.
 */
package com.talteto.online_bc_kunjkheda.admin;

public final class AdminPublishGroupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AdminPublishGroupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.admin.AdminPublishGroupViewModel";
}
