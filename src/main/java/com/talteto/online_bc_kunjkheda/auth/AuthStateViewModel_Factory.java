/*
 * Builds AuthStateViewModel instances for Dagger from three providers: the auth repository, secure
 * storage and FirebaseAuth. The two static create overloads return a factory that holds those
 * providers. Each get() call reads one value from every provider and passes them to newInstance,
 * the only place the constructor is called.
 */
package com.talteto.online_bc_kunjkheda.auth;

import com.talteto.online_bc_kunjkheda.core.data.source.SecureStorage;
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthStateViewModel_Factory implements Factory<AuthStateViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public AuthStateViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SecureStorage> secureStorageProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public AuthStateViewModel get() {
    // The providers are read in constructor-argument order on every call. Unless a provider is
    // scoped, each call can hand the view model new dependency instances.
    return newInstance(authRepositoryProvider.get(), secureStorageProvider.get(), firebaseAuthProvider.get());
  }

  public static AuthStateViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SecureStorage> secureStorageProvider,
      javax.inject.Provider<FirebaseAuth> firebaseAuthProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, so both overloads
    // reach the same constructor with Dagger providers.
    return new AuthStateViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(secureStorageProvider), Providers.asDaggerProvider(firebaseAuthProvider));
  }

  public static AuthStateViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new AuthStateViewModel_Factory(authRepositoryProvider, secureStorageProvider, firebaseAuthProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through any provider.
   */
  public static AuthStateViewModel newInstance(AuthRepository authRepository,
      SecureStorage secureStorage, FirebaseAuth firebaseAuth) {
    return new AuthStateViewModel(authRepository, secureStorage, firebaseAuth);
  }
}
