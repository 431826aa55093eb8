/*
 * Supplies TermsViewModel instances to Dagger from four providers: a SavedStateHandle plus the
 * discovery, auth and group repositories. get() resolves each provider and hands the results to
 * newInstance, which calls the constructor in that fixed order. Both create overloads produce the
 * same factory; the javax.inject variant first wraps each provider into Dagger's Provider type.
 */
package com.talteto.online_bc_kunjkheda.discovery;

import androidx.lifecycle.SavedStateHandle;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public TermsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public TermsViewModel get() {
    // All four providers are queried on every call, so each new view model gets whatever
    // SavedStateHandle and repositories the providers hand out at that moment.
    return newInstance(savedStateHandleProvider.get(), discoveryRepositoryProvider.get(), authRepositoryProvider.get(), groupRepositoryProvider.get());
  }

  public static TermsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<DiscoveryRepository> discoveryRepositoryProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider) {
    // Wrapping each provider separately keeps the order savedState, discovery, auth, group that
    // the constructor relies on.
    return new TermsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(discoveryRepositoryProvider), Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider));
  }

  public static TermsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new TermsViewModel_Factory(savedStateHandleProvider, discoveryRepositoryProvider, authRepositoryProvider, groupRepositoryProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, with no provider involved; the
   * argument order mirrors the TermsViewModel constructor.
   */
  public static TermsViewModel newInstance(SavedStateHandle savedStateHandle,
      DiscoveryRepository discoveryRepository, AuthRepository authRepository,
      GroupRepository groupRepository) {
    return new TermsViewModel(savedStateHandle, discoveryRepository, authRepository, groupRepository);
  }
}
