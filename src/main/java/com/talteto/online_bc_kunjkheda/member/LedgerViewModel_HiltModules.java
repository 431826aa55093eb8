/*
 * Registers LedgerViewModel with Hilt's ViewModel support: BindsModule adds it to the ViewModel
 * map, and KeyModule adds its key to the key set.
 */
package com.talteto.online_bc_kunjkheda.member;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LedgerViewModel_HiltModules {
  private LedgerViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static abstract class BindsModule {
    private BindsModule() {
    }

    // Exposes LedgerViewModel as a ViewModel map entry whose class key is resolved lazily by name
    // instead of by loading the class.
    @Binds
    @IntoMap
    @LazyClassKey(LedgerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LedgerViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Contributes the key-set entry for LedgerViewModel; the returned true is a marker value.
    @Provides
    @IntoMap
    @LazyClassKey(LedgerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
