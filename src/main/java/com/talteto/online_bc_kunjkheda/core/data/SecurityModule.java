package com.talteto.online_bc_kunjkheda.core.data;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Empty: SecureStorage is bound through its own @Inject constructor as a @Singleton.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class SecurityModule {
  /**
   * Private and never called; the module declares no bindings.
   */
  private SecurityModule() {
  }
}
