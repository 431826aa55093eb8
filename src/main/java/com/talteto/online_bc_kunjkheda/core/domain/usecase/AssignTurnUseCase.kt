/*
 * Injectable wrapper that assigns a member's turn number in a group by forwarding all three
 * arguments to MemberRepository.assignTurn and returning its Result as is.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import javax.inject.Inject

class AssignTurnUseCase @Inject constructor(
    private val memberRepository: MemberRepository
) {
    suspend operator fun invoke(
        groupId: String,
        userId: String,
        turnNumber: Int
    ): Result<Unit> {
        return memberRepository.assignTurn(groupId, userId, turnNumber)
    }
}
