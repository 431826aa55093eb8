/*
 * Builds ChatViewModel instances for Dagger. It holds one provider per dependency and resolves all
 * five only when get() runs, so nothing is built until a ViewModel is asked for. Callers obtain
 * the factory through either create overload; the two differ only in the provider type they
 * accept. newInstance is the single place that calls the ChatViewModel constructor, and get()
 * funnels into it.
 */
package com.talteto.online_bc_kunjkheda.member;

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetCurrentUserGroupUseCase;
import com.talteto.online_bc_kunjkheda.core.domain.usecase.SendMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds no mutable state: the five provider fields are final and set once, so one factory can
 * serve any number of get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  // Providers are stored instead of resolved values so each get() asks for its dependencies anew.
  // Whether that returns a shared or a fresh object depends on how each binding is scoped.
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider;

  public ChatViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.getCurrentUserGroupUseCaseProvider = getCurrentUserGroupUseCaseProvider;
  }

  @Override
  public ChatViewModel get() {
    // Calls each provider once, in the same order as newInstance's parameters, and returns a new
    // ChatViewModel on every call. An exception from any provider stops construction.
    return newInstance(chatRepositoryProvider.get(), groupRepositoryProvider.get(), authRepositoryProvider.get(), sendMessageUseCaseProvider.get(), getCurrentUserGroupUseCaseProvider.get());
  }

  // Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so the
  // constructor always receives Dagger's Provider type.
  public static ChatViewModel_Factory create(
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      javax.inject.Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    return new ChatViewModel_Factory(Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(groupRepositoryProvider), Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(sendMessageUseCaseProvider), Providers.asDaggerProvider(getCurrentUserGroupUseCaseProvider));
  }

  public static ChatViewModel_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<GetCurrentUserGroupUseCase> getCurrentUserGroupUseCaseProvider) {
    return new ChatViewModel_Factory(chatRepositoryProvider, groupRepositoryProvider, authRepositoryProvider, sendMessageUseCaseProvider, getCurrentUserGroupUseCaseProvider);
  }

  // Static, so code that already holds the five dependencies can build a ChatViewModel without a
  // factory or any providers.
  public static ChatViewModel newInstance(ChatRepository chatRepository,
      GroupRepository groupRepository, AuthRepository authRepository,
      SendMessageUseCase sendMessageUseCase, GetCurrentUserGroupUseCase getCurrentUserGroupUseCase) {
    return new ChatViewModel(chatRepository, groupRepository, authRepository, sendMessageUseCase, getCurrentUserGroupUseCase);
  }
}
