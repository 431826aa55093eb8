/*
 * Builds AdminGroupViewModel instances from two providers, one for AuthRepository and one for
 * GroupRepository. A caller gets this factory through either create overload and calls get()
 * whenever it needs a view model. get() sends both resolved repositories into newInstance, which
 * runs the constructor.
 */
package com.talteto.online_bc_kunjkheda.admin;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdminGroupViewModel_Factory implements Factory<AdminGroupViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public AdminGroupViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public AdminGroupViewModel get() {
    // Each provider is asked at call time, auth first and then group, so every call to get()
    // constructs a new view model.
    return newInstance(authRepositoryProvider.get(), groupRepositoryProvider.get());
  }

  /**
   * Wraps plain javax.inject providers with Providers.asDaggerProvider, so callers holding that
   * type can still build the factory.
   */
  public static AdminGroupViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider) {
    return new AdminGroupViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider));
  }

  public static AdminGroupViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new AdminGroupViewModel_Factory(authRepositoryProvider, groupRepositoryProvider);
  }

  public static AdminGroupViewModel newInstance(AuthRepository authRepository,
      GroupRepository groupRepository) {
    return new AdminGroupViewModel(authRepository, groupRepository);
  }
}
