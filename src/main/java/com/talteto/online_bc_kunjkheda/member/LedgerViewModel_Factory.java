package com.talteto.online_bc_kunjkheda.member;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LedgerViewModel_Factory implements Factory<LedgerViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public LedgerViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public LedgerViewModel get() {
    // Providers are read in auth, member, group order, matching newInstance's parameters.
    return newInstance(authRepositoryProvider.get(), memberRepositoryProvider.get(), groupRepositoryProvider.get());
  }

  // Overload for javax.inject providers; each is adapted before being stored.
  public static LedgerViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<MemberRepository> memberRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider) {
    return new LedgerViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(memberRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider));
  }

  public static LedgerViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    return new LedgerViewModel_Factory(authRepositoryProvider, memberRepositoryProvider, groupRepositoryProvider);
  }

  // Static so the view model can be built directly from plain instances, without providers.
  public static LedgerViewModel newInstance(AuthRepository authRepository,
      MemberRepository memberRepository, GroupRepository groupRepository) {
    return new LedgerViewModel(authRepository, memberRepository, groupRepository);
  }
}
