/*
 * Holds ChatViewModel's class name as the string key for the lazy map binding.
 */
package com.talteto.online_bc_kunjkheda.member;

public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.talteto.online_bc_kunjkheda.member.ChatViewModel";
}
