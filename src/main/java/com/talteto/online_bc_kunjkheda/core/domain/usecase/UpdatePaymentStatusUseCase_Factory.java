/*
 * Builds UpdatePaymentStatusUseCase objects for Dagger. The factory holds one MemberRepository
 * provider, and each get() call takes a repository from it and passes it to the use case
 * constructor through newInstance.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase;

import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdatePaymentStatusUseCase_Factory implements Factory<UpdatePaymentStatusUseCase> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public UpdatePaymentStatusUseCase_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public UpdatePaymentStatusUseCase get() {
    // A new use case is built on every call; whether the repository instance is shared depends on
    // how the provider was bound.
    return newInstance(memberRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider into Dagger's Provider so both overloads feed the same
   * constructor.
   */
  public static UpdatePaymentStatusUseCase_Factory create(
      javax.inject.Provider<MemberRepository> memberRepositoryProvider) {
    return new UpdatePaymentStatusUseCase_Factory(Providers.asDaggerProvider(memberRepositoryProvider));
  }

  public static UpdatePaymentStatusUseCase_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new UpdatePaymentStatusUseCase_Factory(memberRepositoryProvider);
  }

  public static UpdatePaymentStatusUseCase newInstance(MemberRepository memberRepository) {
    return new UpdatePaymentStatusUseCase(memberRepository);
  }
}
