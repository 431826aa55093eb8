/*
 * Sends a chat message only after a mute check: the group is read once, the send is refused when
 * chatMuted is set, and otherwise the message goes to ChatRepository.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class SendMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val groupRepository: GroupRepository
) {
    suspend operator fun invoke(groupId: String, message: Message): Result<Unit> {
        // Fetch group to check if chat is muted
        val groupResult = groupRepository.getGroup(groupId).first()
        // If the group lookup does not succeed, the mute check is skipped and the message is still
        // passed to sendMessage.
        if (groupResult is Result.Success) {
            if (groupResult.data.chatMuted) {
                // In this case the message is never handed to ChatRepository.
                return Result.Error(Exception("Chat is muted by admin"))
            }
        }

        return chatRepository.sendMessage(groupId, message)
    }
}
