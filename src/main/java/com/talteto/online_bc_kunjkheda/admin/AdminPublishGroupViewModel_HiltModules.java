/*
 * Links AdminPublishGroupViewModel into Hilt's view-model maps. KeyModule contributes a true entry
 * to the HiltViewModelMap.KeySet map, and BindsModule binds the concrete view model as a ViewModel
 * in the HiltViewModelMap map. Both are keyed by LazyClassKey, which stores the class name as a
 * string instead of a Class object.
 */
package com.talteto.online_bc_kunjkheda.admin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdminPublishGroupViewModel_HiltModules {
  private AdminPublishGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdminPublishGroupViewModel.class)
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
    @LazyClassKey(AdminPublishGroupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdminPublishGroupViewModel viewModel);
  }
}
