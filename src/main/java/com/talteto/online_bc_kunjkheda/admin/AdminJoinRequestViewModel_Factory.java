/*
 * Builds AdminJoinRequestViewModel instances from four providers: the discovery, auth and member
 * repositories plus a FirebaseFirestore handle. A caller obtains the factory from a create
 * overload. Each get() then resolves all four providers and hands the results to newInstance in
 * constructor order. Because newInstance is public and static, a caller that already holds the
 * objects can skip the providers.
 */
package com.talteto.online_bc_kunjkheda.admin;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdminJoinRequestViewModel_Factory implements Factory<AdminJoinRequestViewModel> {
  /**
   * The four provider fields are final and set once, and their order matches the view model's
   * constructor parameters.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public AdminJoinRequestViewModel_Factory(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public AdminJoinRequestViewModel get() {
    // Resolution order is discovery, auth, member, then Firestore. If a provider throws, the build
    // stops before the constructor runs.
    return newInstance(discoveryRepositoryProvider.get(), authRepositoryProvider.get(), memberRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Overload for javax.inject providers; each is adapted with Providers.asDaggerProvider before
   * construction.
   */
  public static AdminJoinRequestViewModel_Factory create(
      javax.inject.Provider<DiscoveryRepository> discoveryRepositoryProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<MemberRepository> memberRepositoryProvider,
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    return new AdminJoinRequestViewModel_Factory(Providers.asDaggerProvider(discoveryRepositoryProvider), Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(memberRepositoryProvider), Providers.asDaggerProvider(firestoreProvider));
  }

  public static AdminJoinRequestViewModel_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AdminJoinRequestViewModel_Factory(discoveryRepositoryProvider, authRepositoryProvider, memberRepositoryProvider, firestoreProvider);
  }

  /**
   * Passes the four arguments straight to the constructor and performs no checks of its own.
   */
  public static AdminJoinRequestViewModel newInstance(DiscoveryRepository discoveryRepository,
      AuthRepository authRepository, MemberRepository memberRepository,
      FirebaseFirestore firestore) {
    return new AdminJoinRequestViewModel(discoveryRepository, authRepository, memberRepository, firestore);
  }
}
