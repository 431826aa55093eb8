/*
 * Registers AdminGroupViewModel with Hilt's view-model lookup through two map contributions keyed
 * by that class. KeyModule marks the class as a known key, and BindsModule binds the instance as a
 * ViewModel. Both use LazyClassKey, so the map key is the class name as a string rather than a
 * loaded Class.
 */
package com.talteto.online_bc_kunjkheda.admin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdminGroupViewModel_HiltModules {
  private AdminGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdminGroupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdminGroupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdminGroupViewModel viewModel);
  }
}
