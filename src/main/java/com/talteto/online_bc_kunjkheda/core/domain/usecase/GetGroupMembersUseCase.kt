/*
 * Non-suspending wrapper that returns MemberRepository's members flow for a group untouched, so
 * collectors receive each emitted Result, success or failure, directly.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.Member
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGroupMembersUseCase @Inject constructor(
    private val memberRepository: MemberRepository
) {
    operator fun invoke(groupId: String): Flow<Result<List<Member>>> {
        return memberRepository.getMembers(groupId)
    }
}
