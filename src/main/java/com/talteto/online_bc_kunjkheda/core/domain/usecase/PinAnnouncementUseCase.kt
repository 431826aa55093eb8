/*
 * Pins or unpins a message in a group chat by forwarding to ChatRepository.pinMessage; isPinned
 * chooses the state, and the Result passes back unchanged.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository
import javax.inject.Inject

class PinAnnouncementUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(groupId: String, messageId: String, isPinned: Boolean): Result<Unit> {
        return chatRepository.pinMessage(groupId, messageId, isPinned)
    }
}
