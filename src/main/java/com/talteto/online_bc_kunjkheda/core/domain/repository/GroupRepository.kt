/*
 * Declares group storage: a flow that observes one group, plus suspend create, update and delete
 * calls.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Group
import kotlinx.coroutines.flow.Flow

interface GroupRepository {
    fun getGroup(groupId: String): Flow<Result<Group>>
    suspend fun createGroup(group: Group): Result<String>
    /**
     * MuteGroupChatUseCase reads a group through getGroup and writes a modified copy back through
     * this method.
     */
    suspend fun updateGroup(group: Group): Result<Unit>
    suspend fun deleteGroup(groupId: String): Result<Unit>
}
