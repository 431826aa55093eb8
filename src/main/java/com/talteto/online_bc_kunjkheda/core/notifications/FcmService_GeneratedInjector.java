/*
 * Declares the hook through which FcmService receives its injected fields.
 */
package com.talteto.online_bc_kunjkheda.core.notifications;

public interface FcmService_GeneratedInjector {
  void injectFcmService(FcmService fcmService);
}
