/*
 * Declares per-group chat storage: a flow of a group's messages and suspend calls to send one.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Message
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    fun getMessages(groupId: String): Flow<Result<List<Message>>>
    suspend fun sendMessage(groupId: String, message: Message): Result<Unit>
    /**
     * Sets or clears a single message's pinned flag.
     */
    suspend fun pinMessage(groupId: String, messageId: String, isPinned: Boolean): Result<Unit>
}
