/*
 * Sets MainActivity's authRepository and userRepository fields from two providers. injectMembers
 * calls get on each provider at injection time, auth first and then user, and passes the results
 * to the static setters, which other code can also call on their own.
 */
package com.talteto.online_bc_kunjkheda;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MainActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MainActivity_MembersInjector(authRepositoryProvider, userRepositoryProvider);
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // build the same injector.
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get runs once per injection, so each MainActivity instance receives whatever the provider
    // returns at that moment.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    // A direct field write from another class, so authRepository in MainActivity must stay
    // non-private and non-final; the same holds for userRepository below.
    instance.authRepository = authRepository;
  }

  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
