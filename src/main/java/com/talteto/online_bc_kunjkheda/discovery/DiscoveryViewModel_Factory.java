/*
 * Supplies DiscoveryViewModel instances to Dagger. The factory keeps one provider each for the
 * discovery, auth and user repositories; get() resolves all three and passes them, in that order,
 * to the view model constructor through newInstance. The two create overloads differ only in the
 * provider type they accept, with the javax.inject form wrapped into Dagger's Provider first.
 */
package com.talteto.online_bc_kunjkheda.discovery;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DiscoveryViewModel_Factory(Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DiscoveryViewModel get() {
    // Every call resolves all three providers again and constructs a new view model, so the
    // factory itself keeps no view model state.
    return newInstance(discoveryRepositoryProvider.get(), authRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DiscoveryViewModel_Factory create(
      javax.inject.Provider<DiscoveryRepository> discoveryRepositoryProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    // Each javax.inject provider is wrapped separately, keeping the argument order the constructor
    // expects.
    return new DiscoveryViewModel_Factory(Providers.asDaggerProvider(discoveryRepositoryProvider), Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider));
  }

  public static DiscoveryViewModel_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DiscoveryViewModel_Factory(discoveryRepositoryProvider, authRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match the DiscoveryViewModel constructor: discovery, auth, then user
   * repository.
   */
  public static DiscoveryViewModel newInstance(DiscoveryRepository discoveryRepository,
      AuthRepository authRepository, UserRepository userRepository) {
    return new DiscoveryViewModel(discoveryRepository, authRepository, userRepository);
  }
}
