package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import javax.inject.Inject

class GetCurrentUserGroupUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Returns the first of the signed-in user's active group ids. It is null when no one is signed
     * in or the user has no active groups.
     */
    operator fun invoke(): String? {
        return authRepository.currentUser()?.activeGroupIds?.firstOrNull()
    }
}
