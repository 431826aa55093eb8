/*
 * Builds AdminMemberViewModel instances from a MemberRepository provider and four use-case
 * providers: payment status update, add group member, remove group member and assign turn. Each
 * get() call resolves all five providers and passes the results through newInstance in the
 * constructor's parameter order. The two create overloads differ only in whether the providers
 * still need adapting from javax.inject. The factory holds no state besides its providers, so one
 * factory can serve many get() calls.
 */
package com.talteto.online_bc_kunjkheda.admin;

import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AddGroupMemberUseCase;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.AssignTurnUseCase;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.RemoveGroupMemberUseCase;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.UpdatePaymentStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdminMemberViewModel_Factory implements Factory<AdminMemberViewModel> {
  /**
   * Each provider field is final and assigned once in the constructor, so the set of dependencies
   * cannot change after the factory is built.
   */
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<UpdatePaymentStatusUseCase> updatePaymentStatusUseCaseProvider;

  private final Provider<AddGroupMemberUseCase> addGroupMemberUseCaseProvider;

  private final Provider<RemoveGroupMemberUseCase> removeGroupMemberUseCaseProvider;

  private final Provider<AssignTurnUseCase> assignTurnUseCaseProvider;

  public AdminMemberViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdatePaymentStatusUseCase> updatePaymentStatusUseCaseProvider,
      Provider<AddGroupMemberUseCase> addGroupMemberUseCaseProvider,
      Provider<RemoveGroupMemberUseCase> removeGroupMemberUseCaseProvider,
      Provider<AssignTurnUseCase> assignTurnUseCaseProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.updatePaymentStatusUseCaseProvider = updatePaymentStatusUseCaseProvider;
    this.addGroupMemberUseCaseProvider = addGroupMemberUseCaseProvider;
    this.removeGroupMemberUseCaseProvider = removeGroupMemberUseCaseProvider;
    this.assignTurnUseCaseProvider = assignTurnUseCaseProvider;
  }

  @Override
  public AdminMemberViewModel get() {
    // The five provider calls run left to right, from the repository first to turn assignment
    // last, and each call constructs a new view model. If any provider throws, no view model is
    // built.
    return newInstance(memberRepositoryProvider.get(), updatePaymentStatusUseCaseProvider.get(), addGroupMemberUseCaseProvider.get(), removeGroupMemberUseCaseProvider.get(), assignTurnUseCaseProvider.get());
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider and then delegates to the
   * constructor, so both overloads yield equivalent factories.
   */
  public static AdminMemberViewModel_Factory create(
      javax.inject.Provider<MemberRepository> memberRepositoryProvider,
      javax.inject.Provider<UpdatePaymentStatusUseCase> updatePaymentStatusUseCaseProvider,
      javax.inject.Provider<AddGroupMemberUseCase> addGroupMemberUseCaseProvider,
      javax.inject.Provider<RemoveGroupMemberUseCase> removeGroupMemberUseCaseProvider,
      javax.inject.Provider<AssignTurnUseCase> assignTurnUseCaseProvider) {
    return new AdminMemberViewModel_Factory(Providers.asDaggerProvider(memberRepositoryProvider), Providers.asDaggerProvider(updatePaymentStatusUseCaseProvider), Providers.asDaggerProvider(addGroupMemberUseCaseProvider), Providers.asDaggerProvider(removeGroupMemberUseCaseProvider), Providers.asDaggerProvider(assignTurnUseCaseProvider));
  }

  /**
   * Overload for providers that are already of Dagger's own type; they are passed through
   * unchanged.
   */
  public static AdminMemberViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdatePaymentStatusUseCase> updatePaymentStatusUseCaseProvider,
      Provider<AddGroupMemberUseCase> addGroupMemberUseCaseProvider,
      Provider<RemoveGroupMemberUseCase> removeGroupMemberUseCaseProvider,
      Provider<AssignTurnUseCase> assignTurnUseCaseProvider) {
    return new AdminMemberViewModel_Factory(memberRepositoryProvider, updatePaymentStatusUseCaseProvider, addGroupMemberUseCaseProvider, removeGroupMemberUseCaseProvider, assignTurnUseCaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold all five dependencies, bypassing the
   * providers entirely.
   */
  public static AdminMemberViewModel newInstance(MemberRepository memberRepository,
      UpdatePaymentStatusUseCase updatePaymentStatusUseCase,
      AddGroupMemberUseCase addGroupMemberUseCase,
      RemoveGroupMemberUseCase removeGroupMemberUseCase, AssignTurnUseCase assignTurnUseCase) {
    return new AdminMemberViewModel(memberRepository, updatePaymentStatusUseCase, addGroupMemberUseCase, removeGroupMemberUseCase, assignTurnUseCase);
  }
}
