/*
 * Changes one member's payment status in a group by forwarding groupId, userId and the new
 * PaymentStatus to MemberRepository.updatePaymentStatus, returning its Result unchanged with no
 * validation here.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.PaymentStatus
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository
import javax.inject.Inject

class UpdatePaymentStatusUseCase @Inject constructor(
    private val memberRepository: MemberRepository
) {
    suspend operator fun invoke(
        groupId: String,
        userId: String,
        newStatus: PaymentStatus
    ): Result<Unit> {
        return memberRepository.updatePaymentStatus(groupId, userId, newStatus)
    }
}
