/*
 * Removes a member from a group by forwarding groupId and userId to MemberRepository.removeMember
 * and returning that Result without further checks.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import javax.inject.Inject

class RemoveGroupMemberUseCase @Inject constructor(
    private val memberRepository: MemberRepository
) {
    suspend operator fun invoke(groupId: String, userId: String): Result<Unit> {
        return memberRepository.removeMember(groupId, userId)
    }
}
