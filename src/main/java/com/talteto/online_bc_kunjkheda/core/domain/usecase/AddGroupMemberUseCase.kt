/*
 * Injectable wrapper that adds a member to a group by delegating straight to
 * MemberRepository.addMember and returning its Result unchanged, with no checks of its own.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import javax.inject.Inject

class AddGroupMemberUseCase @Inject constructor(
    private val memberRepository: MemberRepository
) {
    suspend operator fun invoke(groupId: String, member: Member): Result<Unit> {
        return memberRepository.addMember(groupId, member)
    }
}
