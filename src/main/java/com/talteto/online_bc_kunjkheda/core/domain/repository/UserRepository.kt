/*
 * Declares user-record storage: a flow of one user by uid, and suspend calls to update the profile
 * and the stored FCM token.
 */
package com.talteto.online_bc_kunjkheda.core.domain.repository

import com.talteto.online_bc_kunjkheda.core.domain.Result
import com.talteto.online_bc_kunjkheda.core.domain.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun getUser(uid: String): Flow<Result<User>>
    suspend fun updateProfile(user: User): Result<Unit>
    suspend fun updateFcmToken(uid: String, token: String): Result<Unit>
}
