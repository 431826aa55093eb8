/*
 * Sets a group's chatMuted flag by reading the group once and writing back a copy in which only
 * that field changes.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class MuteGroupChatUseCase @Inject constructor(
    private val groupRepository: GroupRepository
) {
    suspend operator fun invoke(groupId: String, isMuted: Boolean): Result<Unit> {
        val groupResult = groupRepository.getGroup(groupId).first()
        // Any non-Success first emission is reported as group not found, and the original error is
        // dropped.
        if (groupResult !is Result.Success) return Result.Error(Exception("Group not found"))

        val group = groupResult.data
        val updatedGroup = group.copy(
            chatMuted = isMuted
        )
        return groupRepository.updateGroup(updatedGroup)
    }
}
