/*
 * Builds AdminPublishGroupViewModel instances from providers of AuthRepository, GroupRepository
 * and FirebaseFirestore. The factory comes from one of two create overloads, one of which first
 * adapts javax.inject providers. Every get() then resolves the three providers and forwards the
 * results to newInstance, which invokes the constructor. The only state is the three final
 * provider fields.
 */
package com.talteto.online_bc_kunjkheda.admin;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdminPublishGroupViewModel_Factory implements Factory<AdminPublishGroupViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public AdminPublishGroupViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public AdminPublishGroupViewModel get() {
    // Resolves auth, then group, then Firestore in argument order, and returns a new view model on
    // each call. A failing provider stops construction.
    return newInstance(authRepositoryProvider.get(), groupRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Converts javax.inject providers via Providers.asDaggerProvider and then builds the factory.
   */
  public static AdminPublishGroupViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider,
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    return new AdminPublishGroupViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider), Providers.asDaggerProvider(firestoreProvider));
  }

  public static AdminPublishGroupViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AdminPublishGroupViewModel_Factory(authRepositoryProvider, groupRepositoryProvider, firestoreProvider);
  }

  /**
   * Static shortcut that constructs the view model from ready dependencies without touching any
   * provider.
   */
  public static AdminPublishGroupViewModel newInstance(AuthRepository authRepository,
      GroupRepository groupRepository, FirebaseFirestore firestore) {
    return new AdminPublishGroupViewModel(authRepository, groupRepository, firestore);
  }
}
