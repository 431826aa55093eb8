/*
 * Builds PhoneEntryViewModel instances for Dagger from a single auth repository provider. Each
 * get() call reads the provider and passes the value to newInstance, the only place the
 * constructor is called.
 */
package com.talteto.online_bc_kunjkheda.auth;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhoneEntryViewModel_Factory implements Factory<PhoneEntryViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public PhoneEntryViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PhoneEntryViewModel get() {
    // The provider is read on every call. An unscoped binding can therefore give each view model
    // its own repository.
    return newInstance(authRepositoryProvider.get());
  }

  public static PhoneEntryViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider, so both overloads reach the
    // same constructor.
    return new PhoneEntryViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static PhoneEntryViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new PhoneEntryViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static PhoneEntryViewModel newInstance(AuthRepository authRepository) {
    return new PhoneEntryViewModel(authRepository);
  }
}
