/*
 * Builds LedgerViewModel instances for Dagger from four providers. It reads them only inside
 * get(), so the dependencies are resolved when a ViewModel is asked for, not when the factory is
 * made. The two create overloads differ only in whether javax.inject or Dagger providers come in.
 * newInstance holds the single constructor call that get() reaches.
 */
package com.talteto.online_bc_kunjkheda.member;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetCurrentUserGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps only final provider references that are set once in the constructor, so a single factory
 * can be reused across get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LedgerViewModel_Factory implements Factory<LedgerViewModel> {
  // Stored as a provider so resolution is deferred; whether repeated get() calls share one
  // AuthRepository depends on how that binding is scoped.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider;

  public LedgerViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.getCurrentUserGroupUseCaseProvider = getCurrentUserGroupUseCaseProvider;
  }

  // Produces a new LedgerViewModel on every call and keeps no reference to it. A failure in any
  // provider stops construction before the constructor runs.
  @Override
  public LedgerViewModel get() {
    // Providers are read in auth, member, group, use case order, matching newInstance's parameters.
    return newInstance(authRepositoryProvider.get(), memberRepositoryProvider.get(), groupRepositoryProvider.get(), getCurrentUserGroupUseCaseProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider before passing all four to
  // the constructor.
  public static LedgerViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<MemberRepository> memberRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider,
      javax.inject.Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    return new LedgerViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(memberRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider), Providers.asDaggerProvider(getCurrentUserGroupUseCaseProvider));
  }

  public static LedgerViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    return new LedgerViewModel_Factory(authRepositoryProvider, memberRepositoryProvider, groupRepositoryProvider, getCurrentUserGroupUseCaseProvider);
  }

  // Static, so a caller holding the four dependencies directly can build a LedgerViewModel without
  // any providers.
  public static LedgerViewModel newInstance(AuthRepository authRepository,
      MemberRepository memberRepository, GroupRepository groupRepository, GetCurrentUserGroupUseCase getCurrentUserGroupUseCase) {
    return new LedgerViewModel(authRepository, memberRepository, groupRepository, getCurrentUserGroupUseCase);
  }
}
