package com.talteto.online_bc_kunjkheda.core.data;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Empty: nothing in the app uses a network client of its own.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
  /**
   * Private and never called; the module declares no bindings.
   */
  private NetworkModule() {
  }
}
