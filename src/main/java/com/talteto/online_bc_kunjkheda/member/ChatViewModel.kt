/*
 * Drives the member chat screen by keeping a single ChatUiState in a StateFlow for the view to
 * read. On creation, if a user is signed in, it stores their id and name and, once the group
 * lookup resolves, merges that group's message stream with its group record into the state.
 * Sending builds a message, prepends it to the shown list and passes it to the send use case,
 * recording any failure as the error. Both paths await the same deferred group id, so a send made
 * before the lookup finishes waits for it.
 */
package com.talteto.online_bc_kunjkheda.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import com.talteto.online_bc_kunjkheda.core.domain.usecase.GetCurrentUserGroupUseCase
import com.talteto.online_bc_kunjkheda.core.domain.usecase.SendMessageUseCase

import java.util.Date
import java.util.UUID

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val groupRepository: GroupRepository,
    private val authRepository: AuthRepository,
    private val sendMessageUseCase: SendMessageUseCase,
    private val getCurrentUserGroupUseCase: GetCurrentUserGroupUseCase
) : ViewModel() {

    /**
     * Every change goes through update, which copies the current snapshot, so concurrent writers
     * do not drop each other's fields.
     */
    private val _uiState = MutableStateFlow(ChatUiState())
    val uiState: StateFlow<ChatUiState> = _uiState

    // The signed-in user's first active group, looked up once: the shown chat and every sent
    // message use it. Null with no signed-in user or no active group.
    private val chatGroupId = viewModelScope.async { getCurrentUserGroupUseCase() }

    init {
        // With no signed-in user nothing here runs, so the sender id and name keep their empty
        // defaults.
        authRepository.currentUser()?.let { user ->
            _uiState.update { it.copy(currentUserId = user.uid, currentUserName = user.displayName) }
            // The chat is that of the signed-in user's first active group; with none, nothing is observed.
            viewModelScope.launch { chatGroupId.await()?.let { observeChat(it) } }
        }
    }

    private fun observeChat(groupId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // combine emits once both flows have produced a value, then again whenever either
            // emits, each time pairing the latest of each; the bare collect only drives it, and
            // the coroutine lives until viewModelScope is cancelled.
            combine(
                chatRepository.getMessages(groupId),
                groupRepository.getGroup(groupId)
            ) { messagesResult, groupResult ->
                _uiState.update {
                    // Each field falls back on its own: messages Success with 3 items and group
                    // Error gives 3 messages, isMuted false, pinnedMessage null and error null, so
                    // a later message emission also clears an error set by sendMessage.
                    it.copy(
                        messages = (messagesResult as? Result.Success)?.data ?: emptyList(),
                        isMuted = (groupResult as? Result.Success)?.data?.chatMuted ?: false,
                        pinnedMessage = (groupResult as? Result.Success)?.data?.pinnedMessage,
                        isLoading = false,
                        error = (messagesResult as? Result.Error)?.exception?.message
                    )
                }
            }.collect()
        }
    }

    fun sendMessage(text: String) {
        viewModelScope.launch {
            // With no group the send is dropped with no list entry and no error.
            val currentGroupId = chatGroupId.await() ?: return@launch
            val newMessage = Message(
                id = UUID.randomUUID().toString(),
                senderId = _uiState.value.currentUserId,
                senderName = _uiState.value.currentUserName,
                text = text,
                timestamp = Date(),
                isPinned = false
            )
            // Show the message right away, before the send completes
            _uiState.update { it.copy(messages = listOf(newMessage) + it.messages) }

            // The prepended entry stays whatever the result, until the next message emission
            // replaces the whole list.
            val result = sendMessageUseCase(currentGroupId, newMessage)
            if (result is Result.Error) {
                _uiState.update { it.copy(error = result.exception.message) }
            }
        }
    }
}
