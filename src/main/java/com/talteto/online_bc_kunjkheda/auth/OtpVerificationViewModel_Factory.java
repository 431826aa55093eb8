/*
 * Builds OtpVerificationViewModel instances for Dagger from two providers: the auth repository and
 * the user repository. The create overloads return a factory that holds those providers. Each
 * get() call reads both providers and passes the values to newInstance, which is the only place
 * the constructor is called.
 */
package com.talteto.online_bc_kunjkheda.auth;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OtpVerificationViewModel_Factory implements Factory<OtpVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OtpVerificationViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OtpVerificationViewModel get() {
    // The providers are read in constructor-argument order on every call. Unscoped bindings can
    // therefore give each new view model its own repository instances.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static OtpVerificationViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, so both overloads
    // reach the same constructor.
    return new OtpVerificationViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider));
  }

  public static OtpVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OtpVerificationViewModel_Factory(authRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the view model without using
   * providers.
   */
  public static OtpVerificationViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository) {
    return new OtpVerificationViewModel(authRepository, userRepository);
  }
}
