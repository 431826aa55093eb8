/*
 * Finds the signed-in user's first active group id by taking the session uid and reading one
 * snapshot of that user's record.
 */
package com.talteto.online_bc_kunjkheda.core.domain.usecase

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetCurrentUserGroupUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): String? {
        // The session user carries no group ids; they live in the user's document.
        val uid = authRepository.currentUser()?.uid ?: return null
        // Only the first emission is read; a failed lookup becomes null, not an error.
        val user = (userRepository.getUser(uid).first() as? Result.Success)?.data
        // Null when the list is null or empty.
        return user?.activeGroupIds?.firstOrNull()
    }
}
