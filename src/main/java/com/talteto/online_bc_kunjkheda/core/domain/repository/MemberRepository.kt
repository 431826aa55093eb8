/*
 * Declares per-group member storage: a flow of a group's members and suspend calls to add or
 * remove a member, change a payment status or assign a turn number.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import kotlinx.coroutines.flow.Flow

interface MemberRepository {
    fun getMembers(groupId: String): Flow<Result<List<Member>>>
    suspend fun addMember(groupId: String, member: Member): Result<Unit>
    suspend fun updatePaymentStatus(groupId: String, userId: String, status: PaymentStatus): Result<Unit>
    /**
     * AssignTurnUseCase passes turnNumber through unchanged, with no range check of its own.
     */
    suspend fun assignTurn(groupId: String, userId: String, turnNumber: Int): Result<Unit>
    suspend fun removeMember(groupId: String, userId: String): Result<Unit>
}
