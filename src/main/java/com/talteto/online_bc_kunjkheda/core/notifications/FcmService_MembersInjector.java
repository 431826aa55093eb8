/*
 * Fills the userRepository field of an already constructed FcmService. injectMembers takes a
 * repository from the stored provider and hands it to injectUserRepository, which writes the field
 * directly; the javax.inject create overload first wraps its provider into Dagger's Provider type.
 */
package com.talteto.online_bc_kunjkheda.core.notifications;

import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FcmService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FcmService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FcmService_MembersInjector(userRepositoryProvider);
  }

  public static MembersInjector<FcmService> create(
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    return new FcmService_MembersInjector(Providers.asDaggerProvider(userRepositoryProvider));
  }

  @Override
  public void injectMembers(FcmService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(FcmService instance, UserRepository userRepository) {
    // Direct field access means userRepository cannot be private in FcmService, and it stays null
    // until injectMembers has run.
    instance.userRepository = userRepository;
  }
}
