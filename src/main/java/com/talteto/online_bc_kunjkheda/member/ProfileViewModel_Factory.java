/*
 * Builds ProfileViewModel instances for Dagger from four providers, resolving them only inside
 * get(). The two create overloads differ only in whether they take javax.inject or Dagger
 * providers. newInstance holds the single constructor call.
 */
package com.talteto.online_bc_kunjkheda.member;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Keeps only final provider fields set once, so one factory can be reused across get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // A provider is kept instead of a value so each get() call resolves its dependency when it runs.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public ProfileViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call reads the four providers in newInstance's parameter order and returns a new
    // ProfileViewModel. A provider failure stops construction.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), groupRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider so the constructor always
  // receives Dagger providers.
  public static ProfileViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider,
      javax.inject.Provider<MemberRepository> memberRepositoryProvider) {
    return new ProfileViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider), Providers.asDaggerProvider(memberRepositoryProvider));
  }

  public static ProfileViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new ProfileViewModel_Factory(authRepositoryProvider, userRepositoryProvider, groupRepositoryProvider, memberRepositoryProvider);
  }

  // Static, so a caller with the four dependencies in hand can build a ProfileViewModel directly.
  public static ProfileViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, GroupRepository groupRepository,
      MemberRepository memberRepository) {
    return new ProfileViewModel(authRepository, userRepository, groupRepository, memberRepository);
  }
}
